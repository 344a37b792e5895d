/*
 * Builds the byte frame of one RPC request at construction and exposes its parts by fixed offsets:
 * a little-endian two-byte opcode, the session id, the payload length, then the payload.
 */
package com.veldanix.mobsdk.transport.ble.models.rpc.core

import com.veldanix.mobsdk.transport.ble.models.rpc.core.models.OpCode
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class RPCServiceRequest(
    opCode: OpCode,
    sessionId: Byte,
    byteData: ByteArray? = null
): RPCService() {

    var rpcRequest : ByteArray

    /**
     * Only the low byte of the two-byte opcode, since the frame is little-endian.
     */
    val opCode : Byte
        get() = rpcRequest[0]

    override val sessionID : Byte
        get() = rpcRequest[2]

    override val length: Byte
        get() = rpcRequest[3]

    override val header: ByteArray
        get() = rpcRequest.copyOfRange(0,4)

    override val data: ByteArray
        get() = rpcRequest.copyOfRange(4,rpcRequest.size)

    override val request: ByteArray
        get() = rpcRequest

    init {
        val rawData = byteData
        // We add 4 Bytes for the header
        val messageLength = (rawData?.size ?: 0) +  4
        val returnArray = ByteBuffer.allocate(messageLength)
        // this guarantees that we send the bytes in little indian format
        returnArray.order(ByteOrder.LITTLE_ENDIAN)
        returnArray.putShort(opCode.getID())

        returnArray.put(sessionId)

        // Without payload the fourth header byte stays zero from allocation, so length reads 0;
        // sizes beyond one byte keep only their low 8 bits, e.g. 300 becomes 44.
        if (rawData != null)
        {
            returnArray.put(rawData.size.toByte())
            returnArray.put(rawData)
        }
        this.rpcRequest = ByteArray(returnArray.capacity())
        // we set the position back to zero after we completed
        returnArray.position(0)
        returnArray.get(rpcRequest)
    }
}
