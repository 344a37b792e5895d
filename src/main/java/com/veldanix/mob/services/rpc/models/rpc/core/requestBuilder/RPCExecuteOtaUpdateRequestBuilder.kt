/*
 * Builds the opcode 18 request whose payload is a file name, placed after the shared header. The
 * whole buffer is returned as one byte array.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder

import com.veldanix.mob.services.rpc.models.rpc.core.utils.stringToAsciiBytes0
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

class RPCExecuteOtaUpdateRequestBuilder(val fileName: String) :
    RPCRequestBuilder(18) {
    override fun build(sid: Byte): ByteArray {
        //for this request type, the payload is the file name as zero-terminated ascii string
        val payloadLength: Byte = (fileName.length + 1).toByte()
        // The payload length counts one extra byte for the terminating zero.
        val payload = fileName.stringToAsciiBytes0()

        // For "fw.bin" the payload length is 7, so the request is RPC_HEADER_LENGTH + 7 bytes
        // long.
        val req = ByteBuffer.allocate(RPC_HEADER_LENGTH + payloadLength)
        req.order(ByteOrder.LITTLE_ENDIAN)

        addRpcHeaderTo(req, opCode, sid, payloadLength)

        req.put(payload)

        val data = ByteArray(req.capacity())
        (req as Buffer).position(0)
        req.get(data)

        return data
    }

}
