/*
 * Builds the request that sends a Wi-Fi SSID, password and IP address. Each string is written as a
 * length byte followed by its ASCII bytes, and the IP follows as a 4-byte little-endian integer,
 * all behind an RPC header.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.requestBuilder

import com.veldanix.mob.services.rpc.models.rpc.core.utils.convertIpToInt
import com.veldanix.mob.services.rpc.models.rpc.core.utils.stringToAsciiBytes
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class RPCWriteWifiConfigRequestBuilder(
    private val ssid: String,
    private val pwd: String,
    private val ip: String
) : RPCRequestBuilder(8) {

    override fun build(sid: Byte): ByteArray {
        // Payload size is one length byte plus the characters of each string, plus 4 bytes for the
        // IP. SSID "net" and password "pass1234" give 4 + 9 + 4 = 17.
        val length = (1 + ssid.length) + (1 + pwd.length) + 4
        val ssidLength = ssid.length.toByte()
        val ssidBytes = stringToAsciiBytes(ssid)
        val pwdLength = pwd.length.toByte()
        val pwdBytes = stringToAsciiBytes(pwd)
        // octets are reversed before conversion
        val ipNativeBytes = ip.split(".").asReversed().joinToString(".")

        val ipInt = convertIpToInt(ipNativeBytes)

        val bb = ByteBuffer.allocate(RPC_HEADER_LENGTH + length)
        bb.order(ByteOrder.LITTLE_ENDIAN)
        addRpcHeaderTo(bb, opCode, sid, length.toByte())
        bb.put(ssidLength)
        bb.put(ssidBytes)
        bb.put(pwdLength)
        bb.put(pwdBytes)
        bb.putInt(ipInt)
        val arr = ByteArray(bb.capacity())
        bb.position(0)
        bb.get(arr)
        return arr
    }
}
