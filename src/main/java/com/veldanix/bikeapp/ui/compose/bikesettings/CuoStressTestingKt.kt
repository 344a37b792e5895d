/*
 * Runs a connect/disconnect stress test against the selected bike and shows its progress. Pressing
 * the button launches a coroutine that loops over the requested number of cycles. Each cycle
 * connects through the connection service, polls the connection state once per second, and can
 * optionally validate the connection. It then removes the Bluetooth bond or disconnects, waits
 * until the state leaves CONNECTED, and can optionally drop the saved entry from encrypted
 * preferences. The remembered state values are shared by the loop and the UI, so the counters and
 * labels recompose while the loop runs, and the options are hidden while a run is active.
 */
package com.veldanix.bikeapp.ui.compose.bikesettings

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.ui.compose.global.AppButton
import com.veldanix.bikeapp.ui.compose.global.Screen
import com.veldanix.bikeapp.ui.compose.global.TextInput
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mobsdk.getConnectionService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Prepended to every log message this screen writes.
 */
private val logPrefix = "[CUOStressTesting]"

/**
 * Uses commit rather than apply, so the write happens synchronously and the entry is gone before
 * the next cycle connects; the returned boolean is ignored.
 */
private fun removeSavedAddress(context: Context, deviceAddress: String) {
	getSecurePreferences(context).edit().remove(deviceAddress).commit()
}

/**
 * Builds the master key and opens the encrypted preferences each time it is called, with no
 * caching. AES256_SIV encrypts key names deterministically, so the same address always maps to the
 * same stored key, which is what lets remove find it.
 */
private fun getSecurePreferences(context: Context): SharedPreferences {
	val masterKey = MasterKey.Builder(context)
		.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
		.build()
	return EncryptedSharedPreferences.create(
		context,
		"secureAuthKeys",
		masterKey,
		EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
		EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
	)
}

/**
 * bondedDevices needs Bluetooth permission, and this function does not check it.
 */
@SuppressLint("MissingPermission")
private fun removeBondOfBike(bluetoothManager: BluetoothManager, selectedBike: Bike, logger: AppLogger?) {
	try {
		val pairedDevices = bluetoothManager.adapter.bondedDevices
		// If no bonded device matches the paired address, result becomes false and is logged as
		// unsuccessful.
		val device = pairedDevices.firstOrNull { it.address == selectedBike.getPairedDevice().getAddress() }
		// removeBond is a hidden BluetoothDevice API, so it is called via reflection
		val result = if (device != null) device.javaClass.getMethod("removeBond").invoke(device) as Boolean else false
		if (!result) {
			logger?.error("$logPrefix remove bond was not successful")
		}
	} catch (e: Exception) {
		// Every exception, including a missing removeBond method, is logged and swallowed, so the
		// test loop keeps running.
		logger?.error("$logPrefix remove bond failed: ${e.message}")
	}
}

@Composable
fun CuoStressTesting(
	selectedBike: Bike,
	onDismiss: () -> Unit = {},
	logger: AppLogger? = null
) {
	// Defaults to 10 cycles; the loop reads this value each time it checks whether to stop.
	val totalCycles = remember { mutableStateOf(10) }
	val isExecuting = remember { mutableStateOf(false) }
	val executedConnectionsNumber = remember { mutableStateOf(0) }
	val failures = remember { mutableStateOf(0) }
	val failOnConnectionError = remember { mutableStateOf(false) }
	// Set only while the connect poll is sleeping; the status label shows WAITING instead of the
	// real state while it is true.
	val isWaiting = remember { mutableStateOf(false) }
	val deleteBonding = remember { mutableStateOf(false) }
	val resetAuthentication = remember { mutableStateOf(false) }
	val cuoValidation = remember { mutableStateOf(false) }
	// Read once per composition for the status label; the loop reads selectedBike.getConnection()
	// again on every check.
	val connection = selectedBike.getConnection()
	val connectivityParameters = selectedBike.getDeviceParams()
	// Null when the bike has no device params; every cycle then skips its body but is still
	// counted toward the total.
	val connectionService = connectivityParameters?.let { getConnectionService(it) }
	val coroutineScope = rememberCoroutineScope()

	// Back is ignored while a run is active, so the coroutine cannot be left running behind a
	// dismissed screen through this path.
	Screen("CuoStressTesting", "CUO Stress Test", onBack = { if (!isExecuting.value) onDismiss() }) {
		Spacer(modifier = Modifier.height(20.dp))
		// The options are hidden during a run, so the values the loop reads stay fixed until it
		// ends.
		if (!isExecuting.value) {
			TextInput(
				value = "${totalCycles.value}",
				label = "Connect & Disconnect Cycles",
				enabled = !isExecuting.value,
				keyboardType = KeyboardType.Number,
				onValueChange = { totalCycles.value = it.toIntOrNull() ?: 0 }
			)
			Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
				Checkbox(
					checked = failOnConnectionError.value,
					onCheckedChange = { failOnConnectionError.value = it },
					modifier = Modifier.padding(16.dp),
				)
				Text(
					text = "Fail on connection error",
					style = MaterialTheme.typography.body2.copy(fontSize = 17.sp),
				)
			}
			Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
				Checkbox(
					checked = deleteBonding.value,
					onCheckedChange = { deleteBonding.value = it },
					modifier = Modifier.padding(16.dp),
				)
				Text(
					text = "Delete bonding after each cycle (needs manual bonding request accepting on reconnect!)",
					style = MaterialTheme.typography.body2.copy(fontSize = 17.sp),
				)
			}
			Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
				Checkbox(
					checked = resetAuthentication.value,
					onCheckedChange = { resetAuthentication.value = it },
					modifier = Modifier.padding(16.dp),
				)
				Text(
					text = "Reset authentication after each cycle (full authentication needs to be done each time)",
					style = MaterialTheme.typography.body2.copy(fontSize = 17.sp),
				)
			}
			Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
				Checkbox(
					checked = cuoValidation.value,
					onCheckedChange = { cuoValidation.value = it },
					modifier = Modifier.padding(16.dp),
				)
				Text(
					text = "CUO Validation",
					style = MaterialTheme.typography.body2.copy(fontSize = 17.sp),
				)
			}
		}
		Column(modifier = Modifier.padding(horizontal = 16.dp)) {
			val context = LocalContext.current
			// Fetched on every composition; the click handler's coroutine captures this instance
			// and the context.
			val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
			AppButton(
				text = "\uD83D\uDE80 LET'S GO",
				enabled = !isExecuting.value,
				isLoading = isExecuting.value,
				modifier = Modifier.fillMaxWidth(),
				onClick = {
					if (totalCycles.value <= 0) return@AppButton
					isExecuting.value = true
					executedConnectionsNumber.value = 0
					failures.value = 0
					coroutineScope.launch {
						// Counts loop iterations; it only appears in the timeout log.
						var tries = 0
						while (true) {
							logger?.debug("$logPrefix ${executedConnectionsNumber.value} of ${totalCycles.value}")
							tries++
							val deviceParams = selectedBike.getDeviceParams()
							if (deviceParams != null && connectionService != null) {
								logger?.debug("$logPrefix connect")
								connectionService.connect()
								// The loop checks the state, then increments waitTime, and it
								// breaks at 15 before sleeping. That gives 15 state checks and 14
								// one-second delays, about 14 seconds in total.
								val maxWaitTime = 15
								var waitTime = 0
								var connectionSuccess = false
								while (!connectionSuccess) {
									val state = selectedBike.getConnection()?.getConnectionState()
									if (state == ConnectionState.CONNECTED) {
										connectionSuccess = true
										break
									}
									// Without this option, CONNECT_FAILED keeps polling until the
									// timeout, so the cycle fails later instead of right away.
									if (failOnConnectionError.value && state == ConnectionState.CONNECT_FAILED) {
										break
									}
									waitTime++
									if (waitTime >= maxWaitTime) {
										break
									}
									isWaiting.value = true
									logger?.debug("$logPrefix waiting for connect success ($waitTime)")
									delay(1000L)
								}
								isWaiting.value = false
								// A timeout and an early CONNECT_FAILED break both count as one
								// failure, and validation is skipped for that cycle.
								if (!connectionSuccess) {
									logger?.debug("$logPrefix attempt: $tries connection timeout!")
									failures.value++
								} else if (cuoValidation.value) {
									// A null connection is treated as a failed validation.
									val validationSuccess = selectedBike.getConnection()?.validateCuo() == true
									if (validationSuccess) {
										logger?.debug("$logPrefix CuO validation succeeded")
									} else {
										logger?.debug("$logPrefix CuO validation failed")
										failures.value++
									}
								}
								// With bond deletion on, the bond is removed first; disconnect is
								// called in every cycle.
								if (deleteBonding.value) {
									logger?.debug("$logPrefix deleting bond")
									removeBondOfBike(bluetoothManager, selectedBike, logger)
								}
								logger?.debug("$logPrefix disconnecting")
								connectionService.disconnect()
								// Polls every 50 ms with no timeout until the state is anything
								// other than CONNECTED; a null connection ends the wait at once.
								while (selectedBike.getConnection()?.getConnectionState() == ConnectionState.CONNECTED) {
									delay(50L)
								}
								if (resetAuthentication.value) {
									logger?.debug("$logPrefix forgetting address")
									// Deletes the entry keyed by the paired address, after the
									// link is no longer connected.
									removeSavedAddress(context, selectedBike.getPairedDevice().getAddress())
								}
							}
							// The post-increment compares the old value. With 10 cycles the old
							// values 0 through 8 continue, and 9 >= 9 stops the run with the count
							// at 10.
							if (executedConnectionsNumber.value++ >= totalCycles.value - 1) {
								isExecuting.value = false
								return@launch
							}
						}
					}
				}
			)
			if (isExecuting.value) {
				// Shows how many cycles have finished, not which one is currently running.
				Text(text = "\uD83D\uDEE0  Executing ${executedConnectionsNumber.value} of ${totalCycles.value}")
			}
			Spacer(modifier = Modifier.height(20.dp))
			if (isExecuting.value) {
				Text(text = "\uD83D\uDFE2 EXECUTION ACTIVE", style = MaterialTheme.typography.h5)
			} else {
				Text(text = "\uD83D\uDD34 EXECUTION NOT ACTIVE", style = MaterialTheme.typography.h5)
			}
			// WAITING takes priority, then the missing connection, then the connection's own
			// state.
			val connectionState = when {
				isWaiting.value -> "\uD83D\uDD70\uFE0F WAITING"
				connection == null -> "\uD83D\uDD34 NO CUO CLAIMED"
				else -> when (connection.getConnectionState()) {
					ConnectionState.NOT_CONNECTED -> "\uD83D\uDD34 NOT CONNECTED"
					ConnectionState.CONNECTED -> "\uD83D\uDFE2 CONNECTED"
					ConnectionState.DISCONNECTED -> "\uD83D\uDD34 DISCONNECTED"
					ConnectionState.TRYING_TO_CONNECT -> "\uD83D\uDFE0 TRYING TO CONNECT"
					ConnectionState.CONNECTING -> "\uD83D\uDFE1 CONNECTING"
					ConnectionState.DISCONNECTING -> "\uD83D\uDFE3 DISCONNECTING"
					// Appends the message for the connection's stored error below the failed
					// label.
					ConnectionState.CONNECT_FAILED -> "\uD83D\uDEA8 CONNECT FAILED\n${connection.getConnectionError() ?: ""}"
				}
			}
			Text(text = connectionState, style = MaterialTheme.typography.h5)
			// The value reads the same either way; only the leading marker changes once any
			// failure has been counted.
			Text(text = failures.value.takeIf { it > 0 }?.let { "\uD83D\uDD34 ${failures.value} failures" } ?: "\uD83D\uDFE2 ${failures.value} failures", style = MaterialTheme.typography.h5)
			Spacer(modifier = Modifier.height(20.dp))
		}
	}
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun CuoStressTestingPreview() {
	// Uses a default Bike, so the preview renders without a real connection.
	CuoStressTesting(Bike())
}
