/*
 * Holds a decoded response, with its session, length, two error codes and optional data bytes.
 */
package com.veldanix.mobsdk.prpc

data class PRpcResponse(
    val sessionId: Byte,
    val length: Byte,
    val errorCode: Byte,
    val rpcErrorCode: Byte,
    val data: ByteArray?
) {

    /**
     * Any nonzero byte in either error code counts as an error.
     */
    fun hasErrors(): Boolean {
        return errorCode != 0.toByte() || rpcErrorCode != 0.toByte()
    }

    override fun toString(): String {
        return "[$sessionId, $length, $errorCode, $rpcErrorCode, ${data?.contentToString()}]"
    }
}
