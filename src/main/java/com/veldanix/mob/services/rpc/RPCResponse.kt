/*
 * Wraps a raw RPC reply whose first four bytes are a header holding the session id, length,
 * operation error and RPC error, followed by an optional payload. The constructor rejects arrays
 * shorter than the header, so the header getters can index without further checks. Error bytes are
 * turned into readable names by looking them up in the DataManager tables, and errorString
 * combines both names only when either byte is non-zero.
 */
package com.veldanix.mob.services.rpc

import com.veldanix.mob.cuo.authentication.util.encodeHex
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager

open class RPCResponse(val byteData: ByteArray) {

    init {
        if (byteData.size < 4) {
            throw IllegalArgumentException("invalid RPC response (${encodeHex(byteData)})")
        }
    }

    fun hasErrors(): Boolean {
        // Both checks use the non-short-circuit `or`, so both header bytes are always read; either
        // being non-zero counts as an error.
        return (operationError.toInt() != 0) or (rpcError.toInt() != 0)
    }

    fun errorString(opCodeId: Short): String {
        if (hasErrors()) {
            val rpcErrorText = getRPCErrorText()
            val opError = getOperationErrorText(opCodeId)

            return "RpcError=$rpcErrorText, OpError=$opError"
        }
        return ""
    }

    val sessionID: Byte get() {
        return byteData[0]
    }

    val length: Byte get() {
        return byteData[1]
    }

    val operationError: Byte get() {
        return byteData[2]
    }

    fun getOperationErrorText(opCodeId: Short): String {

        // An unknown opcode throws instead of producing text, so callers must pass an opcode that
        // DataManager knows.
        val opCode = DataManager.opCodes.firstOrNull { opCodeId == it.opcode }
            ?: throw java.lang.IllegalArgumentException("opCode $opCodeId does not exist")

        val errorCode = opCode.errorcodes.firstOrNull { it.code.toByte() == operationError }
        errorCode?.let {
            return errorCode.name
        }

        // An error byte with no entry in that opcode's list gives this placeholder text instead of
        // throwing.
        return "[error code ${operationError} not specified]"
    }

    val rpcError: Byte get() {
        return byteData[3]
    }

    fun getRPCErrorText(): String {
        // `first` throws NoSuchElementException when no entry matches, and toString also calls
        // this.
        return DataManager.rpcErrorCodes.first { it.code == rpcError }.name
    }

    val payload: ByteArray get() {
        // A reply that is exactly the four-byte header has no payload.
        if (byteData.size == 4) {
            return ByteArray(0)
        }

        return byteData.copyOfRange(4, byteData.size)
    }

    // returns the value of the operation. If there is no, returns empty byte array
    val payloadValue: ByteArray get() {
        // RPC Header is:
        // 1 byte session id
        // 1 byte size of response payload
        // 1 byte operation error
        // 1 byte RPC error
        val payload = payload
        if (payload.isNotEmpty()) {
            return payload.copyOfRange(2, payload.size)
        }
        return ByteArray(0)
    }

    override fun toString(): String {
        var result = ""

        // bytes
        result += "  bytes: " + byteData.toTypedArray().toRpcString() + "\n"

        // header
        result += "  sessionID: " + sessionID + "\n"

        // length
        result += "  len: " + length + "\n"

        // generalError
        result += "  generalError: " + operationError + "\n"

        result += "  rpcError: " + rpcError + " (" + getRPCErrorText() + ")"

        return "\nRPC header:\n$result\n"
    }
}
