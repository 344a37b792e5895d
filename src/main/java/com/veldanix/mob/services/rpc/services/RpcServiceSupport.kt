/*
 * Shared reads of the CUO services: data points are named in the master contract, looked up in
 * DataManager by name and read through the client's getValue.
 */
package com.veldanix.mob.services.rpc.services

import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.services.rpc.RPCGetValueResponse
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager

internal fun datapointId(name: String): Short =
    DataManager.dataPoints.firstOrNull { it.name == name }?.id
        ?: throw IllegalStateException("data point $name is not in the master contract")

internal suspend fun RPCClient.readValue(name: String): Result<RPCGetValueResponse> =
    runCatching { datapointId(name) }.fold(onSuccess = { getValue(it) }, onFailure = { Result.failure(it) })

/** A T_CHAR value as text, without its terminating zeros. */
internal fun RPCGetValueResponse.asText(): String =
    String(valueAsBytes, Charsets.US_ASCII).trimEnd('\u0000').trim()

internal fun RPCGetValueResponse.asNumbers(): List<Double> =
    value.map { (it as? Number)?.toDouble() ?: it.toString().toDoubleOrNull() ?: 0.0 }
