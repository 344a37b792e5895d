/*
 * Builds the header-only opcode 7 request by writing the little-endian opcode, the sid byte and a
 * zero payload length directly into a buffer of RPC_HEADER_LENGTH bytes.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

class RPCApplyRequestBuilder : RPCRequestBuilder(7) {

    override fun build(sid: Byte): ByteArray {
        val buffer = ByteBuffer.allocate(RPC_HEADER_LENGTH)

        buffer.order(ByteOrder.LITTLE_ENDIAN)
        buffer.putShort(opCode)
        buffer.put(sid)
        buffer.put(0x00.toByte())
        // The buffer is rewound and read in full. The cast makes position bind to
        // java.nio.Buffer's method.
        val data = ByteArray(buffer.capacity())
        (buffer as Buffer).position(0)
        buffer.get(data)

        return data
    }
}
