/*
 * An error code of an RPC operation of the master contract.
 */
package com.veldanix.mobsdk.transport.ble.models.rpc

import com.veldanix.mobsdk.transport.ble.models.rpc.core.models.Error

class MyErrorCode(
    override val code: Int = 0,
    override val name: String = "",
    override val description: String = ""
) : Error
