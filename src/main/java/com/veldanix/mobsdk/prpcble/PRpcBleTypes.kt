/*
 * Hooks BleRpcTransport runs on every outgoing request, incoming response and notification (the
 * bCCU client frames and encrypts there), and the failure it reports.
 */
package com.veldanix.mobsdk.prpcble

interface IRpcTransportInterceptor {
    fun onRequest(request: ByteArray): Result<ByteArray>
    fun onResponse(response: ByteArray): Result<ByteArray>
    fun onNotification(notification: ByteArray): Result<ByteArray>
}

class BleRpcTransportException(message: String?, val connectionError: Boolean = false, cause: Throwable? = null) :
    Exception(message, cause)
