/*
 * An RPC execution whose request is encrypted with the session's application key before it is
 * written; it runs only once authentication succeeded.
 */
package com.veldanix.mob.services.rpc

import com.veldanix.mob.bt.BtCharacteristic
import com.veldanix.mob.bt.IBLETransport

class RPCEncryptedExecution(
    name: String,
    private val transport: IBLETransport,
    private val authenticationService: AuthenticationService,
    request: RPCRequest,
    errorCallback: (Throwable) -> Unit
) : RPCExecution(name, transport, request, errorCallback) {

    override fun execute() {
        startTime = System.currentTimeMillis()
        isActive = true
        try {
            val encrypted = authenticationService.appEncrypt(request.getRequest())
            transport.write(
                BtCharacteristic(
                    "71ced1ac-0600-44f5-9454-806ff70b3e02",
                    "71ced1ac-0601-44f5-9454-806ff70b3e02",
                    encrypted
                )
            ) {}
        } catch (e: Exception) {
            errorCallback(e)
            isActive = false
            isCompleted = true
        }
    }
}
