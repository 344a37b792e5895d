/*
 * An RPC frame: 4 header bytes (op code, session id, length) and the data after them.
 */
package com.veldanix.mobsdk.transport.ble.models.rpc.core

internal abstract class RPCService {
    abstract val sessionID: Byte
    abstract val length: Byte
    abstract val header: ByteArray
    abstract val data: ByteArray
    abstract val request: ByteArray
}
