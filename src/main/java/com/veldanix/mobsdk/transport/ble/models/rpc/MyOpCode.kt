/*
 * Holds one RPC operation's id, parameters and error codes, and answers the OpCode queries from
 * them.
 */
package com.veldanix.mobsdk.transport.ble.models.rpc

import com.veldanix.mobsdk.transport.ble.models.rpc.core.models.Error
import com.veldanix.mobsdk.transport.ble.models.rpc.core.models.OpCode

class MyOpCode(
    val opcode : Short,
    val name : String,
    val description : String,
    val params : Array<MyOpCodeParam>,
    val errorcodes : ArrayList<MyErrorCode>
) : OpCode
{
    override fun expectsParams(): Boolean {
        return !params.isEmpty()
    }

    override fun getID(): Short {
        return opcode
    }

    override fun getErrorCode(code: Int): Error? {
        // The first error code with a matching number wins; null when none matches.
        return errorcodes.find { it.code == code }
    }

    override fun getErrorCodes(): Array<Error> {
        return errorcodes.toTypedArray()
    }

}
