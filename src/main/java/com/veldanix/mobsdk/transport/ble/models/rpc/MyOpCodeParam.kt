/*
 * A parameter of an RPC operation of the master contract.
 */
package com.veldanix.mobsdk.transport.ble.models.rpc

class MyOpCodeParam(val name: String = "", val type: String = "")
