/*
 * Builds a control request: the header, then the two-byte command id for the op code given.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder

import java.nio.ByteBuffer
import java.nio.ByteOrder

class RPCControlRequestBuilder(override val opCode: Short, private val commandId: Short) :
    RPCRequestBuilder(opCode) {
    override fun build(sid: Byte): ByteArray {
        val req = ByteBuffer.allocate(RPC_HEADER_LENGTH + 2)
        req.order(ByteOrder.LITTLE_ENDIAN)
        addRpcHeaderTo(req, opCode, sid, 2.toByte())
        req.putShort(commandId)
        return req.array()
    }
}
