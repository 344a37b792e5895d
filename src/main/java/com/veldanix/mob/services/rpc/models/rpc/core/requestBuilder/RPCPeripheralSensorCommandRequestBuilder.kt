/*
 * Builds the opcode 10 request. It sends a little-endian short command, optionally followed by a
 * MAC address parsed from colon-separated hex text.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

class RPCPeripheralSensorCommandRequestBuilder(
    private val cmd: Short,
    private val macAddress: String?
) : RPCRequestBuilder(10) {
    override fun build(sid: Byte): ByteArray {
        //the mac address is optional, pass null to send only the command
        val macParts: List<Byte>? = macAddress?.split(":")?.map { it.toInt(16).toByte() }

        // Each part is parsed as hex, so a non-hex part makes toInt throw NumberFormatException
        // first. Any count other than six is rejected here.
        if (macAddress != null && (macParts?.count() != 6)) throw IllegalArgumentException("invalid mac address format")

        // With a MAC the payload length is 6 + 1 + 2 = 9, so one zero byte stays at the end after
        // the address. Without a MAC it is 2.
        val payloadLength = if (macAddress != null) macParts?.count()!! + 1 + 2 else 2

        val req = ByteBuffer.allocate(RPC_HEADER_LENGTH + payloadLength)
        req.order(ByteOrder.LITTLE_ENDIAN)

        addRpcHeaderTo(req, opCode, sid, payloadLength.toByte())

        req.putShort(cmd)

        if (macParts != null) {
            // The address is written in reverse: AA:BB:CC:DD:EE:FF goes out as FF EE DD CC BB AA.
            req.put(macParts[5])
                .put(macParts[4])
                .put(macParts[3])
                .put(macParts[2])
                .put(macParts[1])
                .put(macParts[0])
        }

        val data = ByteArray(req.capacity())
        (req as Buffer).position(0)
        req.get(data)

        return data
    }

}
