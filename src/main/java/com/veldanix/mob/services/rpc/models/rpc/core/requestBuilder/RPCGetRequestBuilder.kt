/*
 * Builds a get-value request (op code 1): the header, then the two-byte data point id.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder

import java.nio.ByteBuffer
import java.nio.ByteOrder

class RPCGetRequestBuilder(private val datapointId: Short) : RPCRequestBuilder(1) {
    override fun build(sid: Byte): ByteArray {
        val req = ByteBuffer.allocate(RPC_HEADER_LENGTH + 2)
        req.order(ByteOrder.LITTLE_ENDIAN)
        addRpcHeaderTo(req, opCode, sid, 2.toByte())
        req.putShort(datapointId)
        return req.array()
    }
}
