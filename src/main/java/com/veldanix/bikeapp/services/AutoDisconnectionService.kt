/*
 * Schedules one delayed disconnect per connected device, keyed by deviceId, on a coroutine scope
 * that defaults to the main dispatcher. startDisconnectionTimer registers the launched Job in
 * timers. When its delay ends, the job either reschedules itself for one minute if the unit is
 * ready, or disconnects and records the id in disconnectedDevices. cancelTimer stops and
 * unregisters a pending job, while isDisconnected and clearDisconnected query and reset that
 * record.
 */
package com.veldanix.bikeapp.services

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mob.services.isConnected
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getConnectionService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AutoDisconnectionService(
  private val logger: AppLogger?,
  private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job()),
) {
  class DisconnectionTimer(
    val deviceId: String,
    val timer: Job,
  )

  /**
   * Holds at most one entry per deviceId, because startDisconnectionTimer returns early when a
   * matching entry exists.
   */
  private val timers: MutableList<DisconnectionTimer> = mutableListOf()

  /**
   * Ids are added only when a timer expires and disconnects, and are removed only through
   * clearDisconnected.
   */
  private val disconnectedDevices: MutableList<String> = mutableListOf()

  companion object {
    private const val LOG_TAG = "[AutoDisconnectionService]"
  }

  // True when the unit reports all three values, which postpones the auto-disconnection
  private fun isUnitReady(deviceId: String): Boolean {
    val connectivityUnit = AppContainer
      .appState
      .bikeStates
      .find { it.deviceParams?.deviceId == deviceId }

    if (connectivityUnit != null) {
      return connectivityUnit.temperature != null && connectivityUnit.voltage != null && connectivityUnit.pressure != null
    }

    logger?.warning("DeviceParams not found in appState Connectivity Units")
    return false
  }

  fun cancelTimer(deviceId: String, message: String? = null) {
    val timer = timers
      .find { it.deviceId == deviceId }
    if (timer != null) {
      logger?.info("$LOG_TAG Cancelling auto-disconnection timer for device $deviceId")
      // A cancelled job throws CancellationException out of delay, so it never reaches the
      // disconnect branch.
      timer.timer.cancel(message ?: "")
      timers.remove(timer)
    } else {
      logger?.warning("$LOG_TAG Tried to cancel nonexistent auto-disconnection timer")
    }
  }

  fun clearDisconnected(deviceId: String) {
    disconnectedDevices.remove(deviceId)
  }

  fun isDisconnected(deviceId: String): Boolean {
    return disconnectedDevices.contains(deviceId)
  }

  fun startDisconnectionTimer(deviceParams: DeviceParams, minutes: Long = 30) {
    if (timers.find { it.deviceId == deviceParams.deviceId } != null) {
      logger?.info("$LOG_TAG Timer for device ${deviceParams.deviceId} already running")
      return
    }
    // No timer is created when there is no connection service or it reports not connected.
    getConnectionService(deviceParams)?.let { connection ->
      if (!connection.isConnected) {
        return
      }

      // The job is added to timers right after launch returns, before its delay can finish.
      coroutineScope.launch {
        logger?.info("$LOG_TAG Starting disconnection timer for device ${deviceParams.deviceId} for $minutes minutes")
        // The default of 30 minutes becomes 1,800,000 ms.
        delay(TimeUnit.MINUTES.toMillis(minutes))

        if (isUnitReady(deviceParams.deviceId)) {
          logger?.info("$LOG_TAG Exception for auto-disconnect found, retrying in 1 minute")

          // Drop the finished timer so the restart is not seen as already running
          timers.removeAll { it.deviceId == deviceParams.deviceId }
          // This starts a new one-minute job and repeats every minute for as long as the unit
          // stays ready.
          startDisconnectionTimer(deviceParams, 1)
        } else {
          logger?.info("$LOG_TAG Auto-disconnection timer has run out, disconnecting device ${deviceParams.deviceId}")
          // The connection service is fetched again here rather than reusing the captured
          // connection.
          getConnectionService(deviceParams)?.disconnectService()

          disconnectedDevices.add(deviceParams.deviceId)

          timers.removeAll { it.deviceId == deviceParams.deviceId }
        }
      }.let { timers.add(DisconnectionTimer(deviceParams.deviceId, it)) }
    }
  }
}
