/*
 * Splits a payload into numbered frames and builds each one as an RPC request made of a
 * little-endian header carrying the length, one frame-number byte, then the chunk. Chunk size
 * comes from the shared CURRENT_MTU_SIZE, so set it before calling generateFromPayload.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.authentication

import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCRequestBuilder
import java.nio.ByteBuffer
import java.nio.ByteOrder

class RPCFramedPayloadRequestBuilder(override val opCode: Short, val frameNo: Byte, val payload: ByteArray): RPCRequestBuilder(opCode) {

    override fun build(sid: Byte): ByteArray {
        // Length counts the frame-number byte plus the payload bytes.
        val length = payload.size + 1

        val buffer = ByteBuffer.allocate(RPC_HEADER_LENGTH + length)
        buffer.order(ByteOrder.LITTLE_ENDIAN)

        addRpcHeaderTo(buffer, this.opCode, sid, length.toByte())
        buffer.put(frameNo)
        buffer.put(payload)
        val bytes = ByteArray(buffer.capacity())
        buffer.position(0)
        buffer.get(bytes)
        return bytes
    }

    companion object {
        private const val FRAME_OVERHEAD = 5
        var CURRENT_MTU_SIZE = 185
            set(value) {
                // A value of 5 or less stores 6 and still throws.
                if (value <= FRAME_OVERHEAD) throw IllegalArgumentException("MTU_SIZE must be at least greater than $FRAME_OVERHEAD").also {
                    field = FRAME_OVERHEAD + 1
                }
                else field = value
            }

        fun generateFromPayload(opCode: Short, payload: ByteArray): List<RPCFramedPayloadRequestBuilder> {
            // The default chunk is 185 - 5 = 180 bytes, so a 400-byte payload gives chunks of 180,
            // 180 and 40, numbered 2, 1 and 0. An empty payload gives no builders.
            val chunks = payload.asList().chunked(CURRENT_MTU_SIZE - FRAME_OVERHEAD)
            var frameNo = chunks.size - 1
            return chunks.map { RPCFramedPayloadRequestBuilder(opCode, frameNo--.toByte(), it.toByteArray())  }
        }

    }
}
