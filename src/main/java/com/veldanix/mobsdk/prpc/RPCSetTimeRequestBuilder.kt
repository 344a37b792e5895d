/*
 * Builds a packet that carries the current clock. It concatenates the op code as a short, the
 * session id followed by a fixed byte, a fixed short and the millisecond time as a long, in that
 * order. The byte layout of each part comes from the utils converters.
 */
package com.veldanix.mobsdk.prpc

import com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder.RPCRequestBuilder
import com.veldanix.mobsdk.transport.ble.models.rpc.core.utils.bytesToByteArray
import com.veldanix.mobsdk.transport.ble.models.rpc.core.utils.longsToByteArray
import com.veldanix.mobsdk.transport.ble.models.rpc.core.utils.shortsToByteArray

class RPCSetTimeRequestBuilder(override val opCode: Short): RPCRequestBuilder(opCode) {
    // opCode comes from caller

    override fun build(sid: Byte): ByteArray {
        // current time in milliseconds
        val time = System.currentTimeMillis()
        val opCodePacket = shortsToByteArray(arrayOf(this.opCode))
        val sessionIDPacket = bytesToByteArray(arrayOf(sid, 0x0A))
        val timePacket = shortsToByteArray(arrayOf(200))
        val clockPacket = longsToByteArray(arrayOf(time))

        return opCodePacket.plus(sessionIDPacket).plus(timePacket).plus(clockPacket)
    }
}
