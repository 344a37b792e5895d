/*
 * Builds the opcode 12 request that carries a single state byte after the shared header. The
 * length field is therefore 1, and the array is RPC_HEADER_LENGTH + 1 bytes.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

class RPCSetCanRawLoggingRequestBuilder(val state: Byte) : RPCRequestBuilder(12) {
    override fun build(sid: Byte): ByteArray {
        val req = ByteBuffer.allocate(RPC_HEADER_LENGTH + 1)
        req.order(ByteOrder.LITTLE_ENDIAN)

        addRpcHeaderTo(req, opCode, sid, 1.toByte())

        req.put(state)

        val data = ByteArray(req.capacity())
        (req as Buffer).position(0)
        req.get(data)

        return data
    }

}
