/*
 * Base of every outgoing RPC request. The header is four bytes: the op code as a little-endian
 * short, the session id, and the payload length; build(sid) returns header plus payload.
 * Authentication requests are sent in clear text before a session is established.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder

import java.nio.ByteBuffer

abstract class RPCRequestBuilder(open val opCode: Short) {

    open val isAuthentication: Boolean = false

    abstract fun build(sid: Byte): ByteArray

    fun addRpcHeaderTo(buffer: ByteBuffer, opCode: Short, sid: Byte, length: Byte) {
        buffer.putShort(opCode)
        buffer.put(sid)
        buffer.put(length)
    }

    companion object {
        const val RPC_HEADER_LENGTH = 4
    }
}
