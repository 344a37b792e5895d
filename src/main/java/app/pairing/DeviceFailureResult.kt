/*
 * A Result whose message is the per-device failure texts joined with commas; a null map gives a
 * null message.
 */
package app.pairing

import android.bluetooth.BluetoothDevice
import com.veldanix.kmrc.request_response.ResponseCode
import com.veldanix.kmrc.request_response.Result

class DeviceFailureResult(responseCode: ResponseCode, val failuresPerDevice: Map<BluetoothDevice, String>? = null) :
	Result(responseCode, failuresPerDevice?.map { it.value }?.joinToString(","))
