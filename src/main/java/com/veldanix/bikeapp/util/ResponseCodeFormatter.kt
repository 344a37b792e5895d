/*
 * Formats response codes as strings prefixed 2 for success and 4 for errors.
 */
package com.veldanix.bikeapp.util

import com.veldanix.kmrc.request_response.ResponseCode
import com.veldanix.mob.services.rpc.RPCResponse

fun ResponseCode.toResponseCodeString(): String {
    return String.format("2%s", this.name())
}

fun RPCResponse.formatRpcError(opCode: Short): String {
    return if (rpcError > 0) {
        String.format("400%s", rpcError.toString())
    } else {
        // Example: opCode 5 and operationError 7 give "4057".
        String.format("4%02d%s", opCode.toInt(), operationError.toString())
    }
}
