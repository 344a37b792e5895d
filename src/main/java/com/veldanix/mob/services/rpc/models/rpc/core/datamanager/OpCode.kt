/*
 * Describes one opcode from the master JSON, with its ID, parameters and error codes. getErrorCode
 * returns the first error code whose code matches, or null when none does.
 */
package com.veldanix.mob.services.rpc.models.rpc.core.datamanager

class OpCode(
    val opcode: Short,
    val name: String,
    val description: String,
    val params: Array<Param>,
    val errorcodes: ArrayList<ErrorCode>
) {

    fun getID() = opcode

    fun expectsParams(): Boolean {
        return params.isNotEmpty()
    }

    fun getErrorCode(code: Int): ErrorCode? {
        return errorcodes.stream().filter { c -> c.getCode() == code }
            .findFirst().orElse(null)
    }

    fun getErrorCodes(): Array<ErrorCode> {
        return errorcodes.toTypedArray()
    }
}
