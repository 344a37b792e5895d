/*
 * Builds a configure request: the shared header from addRpcHeaderTo, then datapointId as a
 * little-endian short and samplingRate as a little-endian int.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

class RPCConfigureRequestBuilder(
    override val opCode: Short,
    private val datapointId: Short,
    private val samplingRate: Int
) : RPCRequestBuilder(opCode) {
    override fun build(sid: Byte): ByteArray {
        // Six payload bytes: two for datapointId and four for samplingRate.
        val req = ByteBuffer.allocate(RPC_HEADER_LENGTH + 6)
        req.order(ByteOrder.LITTLE_ENDIAN)

        addRpcHeaderTo(req, opCode, sid, 6.toByte())

        req.putShort(datapointId)
        req.putInt(samplingRate)

        val data = ByteArray(req.capacity())
        (req as Buffer).position(0)
        req.get(data)
        return data
    }
}
