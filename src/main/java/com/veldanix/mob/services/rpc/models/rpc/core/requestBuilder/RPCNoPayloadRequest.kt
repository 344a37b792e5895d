/*
 * Builds a header-only request for any opcode given at construction, with a payload length of
 * zero, so the result is exactly RPC_HEADER_LENGTH bytes.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

class RPCNoPayloadRequest(override val opCode: Short) : RPCRequestBuilder(opCode) {

    override fun build(sid: Byte): ByteArray {
        val req = ByteBuffer.allocate(RPC_HEADER_LENGTH)
        req.order(ByteOrder.LITTLE_ENDIAN)

        addRpcHeaderTo(req, opCode, sid, 0x00.toByte())

        val data = ByteArray(req.capacity())
        (req as Buffer).position(0)
        req.get(data)

        return data
    }

}
