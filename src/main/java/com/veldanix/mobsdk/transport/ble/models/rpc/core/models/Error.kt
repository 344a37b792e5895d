/*
 * An error an RPC operation can answer with.
 */
package com.veldanix.mobsdk.transport.ble.models.rpc.core.models

interface Error {
    val code: Int
    val name: String
    val description: String
}
