/*
 * Runs one RPC request as a queued BLE task: execute stamps the start time, marks the task active
 * and writes the request bytes to a fixed service and characteristic. Any exception goes to
 * errorCallback and marks the task inactive and completed.
 */
package com.veldanix.mob.services.rpc

import com.veldanix.mob.bt.BtCharacteristic
import com.veldanix.mob.bt.IBLETransport

/**
 * Represents a single queued BLE write containing an [RPCRequest] and a callback for error handling.
 */
open class RPCExecution(
    val name: String,
    private val bleTransport: IBLETransport,
    val request: RPCRequest,
    val errorCallback: (Throwable) -> Unit
) : BleTask() {

    /**
     * Starts timing and writes the request to the BLE peripheral.
     */
    override fun execute() {
        startTime = System.currentTimeMillis()
        isActive = true
        try {
            val btCharacteristic = BtCharacteristic(
                "71ced1ac-0600-44f5-9454-806ff70b3e02",
                "71ced1ac-0601-44f5-9454-806ff70b3e02",
                request.getRequest()
            )

            // The completion lambda is empty, so this method marks the task completed only on
            // failure.
            bleTransport.write(btCharacteristic) {}
        } catch (e: Exception) {
            errorCallback(e)

            isActive = false
            isCompleted = true
        }
    }

    override fun toString(): String {
        return "\"$name\" (session id ${request.getSessionId().toInt()})"
    }
}
