/*
 * The bCCU contract read from CUKT_bCCU.json: subjects with their data points, and op codes.
 */
package com.veldanix.mobsdk.contractjson

import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.OpCode

class ContractJson(
    val version: String? = null,
    val subjects: List<ContractJsonSubject> = emptyList(),
    val opCodes: List<OpCode> = emptyList()
)

class ContractJsonSubject(val name: String = "", val datapoints: List<ContractJsonDatapoint> = emptyList())

class ContractJsonDatapoint(
    val id: Short = 0,
    val name: String = "",
    val type: String = "",
    val size: Int = 1,
    val attributes: List<String> = emptyList(),
    val appType: String? = null,
    val sampleRates: ContractJsonSampleRates? = null
)

/** The telemetry sample rates a data point accepts, bounds included. */
class ContractJsonSampleRates(val min: Int = 0, val max: Int = 0)
