/*
 * Pushes turn-by-turn state to a connected device as eight encrypted characteristic writes. The
 * first update, and the first after a disconnect, writes every characteristic; later updates write
 * only characteristics whose comparable bytes differ from those of the last sent state.
 * lastSentState is the shared baseline: the send methods set it, and the connection-status
 * collector started in init clears it on disconnect.
 */
package com.veldanix.mobsdk.bccu.tbt

import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.bt.BtCharacteristic
import com.veldanix.mob.cuo.authentication.util.encodeHex
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mobsdk.bccu.BCcuClient
import com.veldanix.mobsdk.services.TbtService
import com.veldanix.mobsdk.services.initTbtState
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class BCcuTbtService(
  private val bCcuClient: BCcuClient,
  private val logger: BaseLogger?,
  private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) : TbtService {
  private val TAG = "[BCcuTbt][device=${bCcuClient.deviceAddress}]"

  /**
   * Holds the latest requested state; tryEmit on a MutableStateFlow always succeeds, so it changes
   * even when no write follows.
   */
  override val state = MutableStateFlow(initTbtState)
  /**
   * Null means nothing has been sent since creation, the last disconnect or the last send with a
   * skipped write, which makes updateTbtState send everything.
   */
  private var lastSentState: TbtService.State? = null
  private var writeSkipped = false

  init {
    scope.launch {
      bCcuClient.connectionStatus.collect {
        when (it.connectionState) {
          ConnectionState.DISCONNECTED -> lastSentState = null
          else -> Unit
        }
      }
    }
  }

  /**
   * fullValue is the byte payload that gets written; comparableValue is what is compared to decide
   * whether a write is needed.
   */
  private data class CharacteristicDef(
    val name: String,
    val uuid: String,
    val valueProducer: (TbtService.State) -> TbtCharacteristicFormatUtils.Value
  )

  /**
   * List order is the order in which sendFullState writes the characteristics.
   */
  private fun getCharacteristics() = listOfNotNull(
    CharacteristicDef("TBT_NAVIGATION_STATE_CHARACTERISTIC", "71ced1ac-0703-44f5-9454-806ff70b3e02", TbtCharacteristicFormatUtils::navigationStateCharacteristicValue),
    CharacteristicDef("TBT_TURN_ICON_CHARACTERISTIC", "71ced1ac-0704-44f5-9454-806ff70b3e02", TbtCharacteristicFormatUtils::turnIconCharacteristicValue),
    CharacteristicDef("TBT_TURN_DISTANCE_CHARACTERISTIC", "71ced1ac-0705-44f5-9454-806ff70b3e02", TbtCharacteristicFormatUtils::turnDistanceCharacteristicValue),
    CharacteristicDef("TBT_TURN_INFO_CHARACTERISTIC", "71ced1ac-0706-44f5-9454-806ff70b3e02", TbtCharacteristicFormatUtils::turnInfoCharacteristicValue),
    CharacteristicDef("TBT_TURN_ROAD_CHARACTERISTIC", "71ced1ac-0707-44f5-9454-806ff70b3e02", TbtCharacteristicFormatUtils::turnRoadCharacteristicValue),
    CharacteristicDef("TBT_EST_ARRIVAL_TIME_CHARACTERISTIC", "71ced1ac-0708-44f5-9454-806ff70b3e02", TbtCharacteristicFormatUtils::estArrivalTimeCharacteristicValue),
    CharacteristicDef("TBT_DISTANCE_TO_DESTINATION_CHARACTERISTIC", "71ced1ac-0709-44f5-9454-806ff70b3e02", TbtCharacteristicFormatUtils::distanceToDestinationCharacteristicValue),
    CharacteristicDef("TBT_NOTIFICATION_TEXT_CHARACTERISTIC", "71ced1ac-070a-44f5-9454-806ff70b3e02", TbtCharacteristicFormatUtils::notificationTextCharacteristicValue)
  )

  /**
   * Maps the current state to every characteristic's value and keeps only those whose
   * comparableValue differs from the value produced from lastSentState; equal states skip the work
   * entirely.
   */
  private fun sendChangedState() {
    val lastSentState = this.lastSentState
    val state = this.state.value
    val modifiedCharacteristics = if(lastSentState == state){
      emptyList()
    }
    else {
      val charsWithValue = getCharacteristics().map { chars -> Pair(chars, chars.valueProducer(state)) }

      charsWithValue.filter {
        if (lastSentState == null) {
          return@filter true;
        }
        val lastSentStateValue = it.first.valueProducer(lastSentState)
        // contentEquals compares bytes; == on arrays would compare references and mark every
        // characteristic as changed.
        val result = !lastSentStateValue.comparableValue.contentEquals(it.second.comparableValue)
        result
      }
    }

    if (modifiedCharacteristics.isEmpty()) {
      logger?.debug("$TAG sendChangedState: no changes")
      return
    }

    logger?.info(
      "$TAG sendChangedState: send changed characteristics" +
      "\nlastSentState=$lastSentState" +
      "\nstate=$state" +
      "\n-> changed=${modifiedCharacteristics.map { it.first.name }}"
    )

    val timestamp = Date().time;

    writeSkipped = false
    modifiedCharacteristics.forEach {
      sendCharacteristic(it.first.uuid, state, it.second.fullValue)
    }

    val took = Date().time - timestamp;
    logger?.debug("$TAG sendChangedState: send took $took ms")
    // Recorded once the writes are issued, or cleared if any write was skipped; the completion
    // callbacks only log and do not touch the baseline.
    this.lastSentState = if (writeSkipped) null else state
  }


  private fun sendCharacteristic(
    characteristicUUID: String,
    state: TbtService.State,
    newValue: ByteArray
  ) {
    // first throws if the UUID is not in the list, so callers pass UUIDs from getCharacteristics
    // only; the lookup just supplies the name for logs.
    val characteristicDef = getCharacteristics().first { it.uuid == characteristicUUID }
    logger?.info(
      "$TAG sendCharacteristic ${characteristicDef.name}:" +
      "\ntbt-state=${state}" +
      "\n->value=${newValue.encodeHex()}"
    )
    val encryptedValue = bCcuClient.tryEncrypt(newValue)
    // On encryption failure the value is dropped and this characteristic's write is skipped.
    if (encryptedValue == null) {
      logger?.error("$TAG Failed to encrypt characteristic value for ${characteristicDef.name} (${bCcuClient.getStateSummary()})")
      writeSkipped = true
      return
    }

    // All characteristics are written under the same service UUID; the callback only logs
    // completion.
    bCcuClient.transport.write(
      BtCharacteristic("71ced1ac-0700-44f5-9454-806ff70b3e02", characteristicUUID).also { it.value = encryptedValue }
    ) { logger?.info("$TAG sendCharacteristic ${characteristicDef.name} finished") }
  }

  /**
   * Writes every characteristic unconditionally, used when there is no baseline to diff against.
   */
  private fun sendFullState() {
    val state = this.state.value
    logger?.info("$TAG sendFullState:" + "\nstate=${state}")

    val timestamp = Date().time;

    writeSkipped = false
    getCharacteristics().forEach {
      sendCharacteristic(it.uuid, state, it.valueProducer(state).fullValue)
    }

    val took = Date().time - timestamp;
    logger?.debug("$TAG sendFullState: send took $took ms")
    lastSentState = if (writeSkipped) null else state
  }

  override fun updateTbtState(newState: TbtService.State) {
    // Must run before sending, since both send paths read state.value rather than newState.
    state.tryEmit(newState)
    if (lastSentState == null) {
      sendFullState()
    } else {
      sendChangedState()
    }
  }
}
