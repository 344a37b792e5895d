/*
 * An RPC operation: its id, whether it takes parameters, and the errors it can answer with.
 */
package com.veldanix.mobsdk.transport.ble.models.rpc.core.models

interface OpCode {
    fun expectsParams(): Boolean

    fun getID(): Short

    fun getErrorCode(code: Int): Error?

    fun getErrorCodes(): Array<Error>
}
