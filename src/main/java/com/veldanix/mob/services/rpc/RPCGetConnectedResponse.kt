/*
 * Decodes a getConnected reply: count is the first payload byte, and sensors splits the bytes from
 * index 5 onward into colon-joined hex addresses, recomputed from byteData on each read.
 */
package com.veldanix.mob.services.rpc

import com.veldanix.mob.cuo.authentication.util.encodeHex

/**
 * Represents the response for the "getConnected" RPC command. Provides methods to interpret
 * sensor count and sensor addresses from the byte payload.
 */
class RPCGetConnectedResponse : RPCResponse {

    constructor(rawResponse: ByteArray) : super(rawResponse)
    constructor(rpcResponse: RPCResponse) : this(rpcResponse.byteData)

    private val peripheralsPayload: ByteArray
        get() = if (byteData.size == 4) ByteArray(0) else byteData.copyOfRange(5, byteData.size)

    /**
     * Returns a byte representing how many sensors are connected.
     */
    val count: Byte
        get() = payload[0]

    /**
     * Returns a list of 6-byte sensor addresses, each formatted as a colon-delimited hex string.
     */
    val sensors: List<String>
        get() {
            val count = count
            // Reversing flips both the byte order inside each address and the order of addresses;
            // 13 bytes give chunks of 6, 6 and 1, and the lone byte and any all-zero slot are
            // dropped.
            return peripheralsPayload.reversedArray()
                .toList()
                .chunked(6)
                .filter { it.size == 6 }
                .filter { !it.all { b -> b.toInt() == 0 } }
                .map { byteArray ->
                    byteArray.toByteArray().encodeHex().replace(" ", ":")
                }
        }
}
