/*
 * The UST service of a CUO, one per RPC client.
 */
@file:JvmName("UstServiceLookup")

package com.veldanix.mobsdk

import com.veldanix.mob.services.UstService
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.services.rpc.services.RpcUstService
import java.util.WeakHashMap

/**
 * One UST service per RPC client, kept in this map. The only access, getOrPut below, runs while
 * holding the map's own lock.
 */
private val ustServices = WeakHashMap<RPCClient, RpcUstService>()

/**
 * Returns null whenever rpcClientOf does, meaning a non-CUO device or an uninitialised registry.
 * Otherwise it returns the client's cached service, which is built on first request with that
 * client's own loggers.
 */
fun getUstService(deviceParams: DeviceParams): UstService? = rpcClientOf(deviceParams)?.let { client ->
    synchronized(ustServices) {
        ustServices.getOrPut(client) { RpcUstService(client, client.logger, client.eventLogger) }
    }
}

/**
 * Java callers see this extension as ustServiceOf.
 */
@JvmName("ustServiceOf")
fun DeviceParams.getUstService(): UstService? = getUstService(this)
