/*
 * Pushes tuning values to a connected unit over RPC. Each value is matched by name to a
 * DataManager data point, written with setValue as a comma-separated string, and then
 * executeUSTSetting is called, whose result is returned. The JSON path writes whatever it can
 * match. The UstParams path first reads the current value of every known point, then writes either
 * the supplied value or, when it is missing or has the wrong length, the current one. factoryReset
 * only forwards to resetEcuProfile.
 */
package com.veldanix.mob.services.rpc.services

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.veldanix.kmrc.platform.BaseLogger
import com.veldanix.mob.services.UstService
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager
import com.veldanix.mob.services.ust.params.UstParams
import com.veldanix.mob.utils.EventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class RpcUstService(
    private val rpcClient: RPCClient,
    private val logger: BaseLogger?,
    private val eventLogger: EventLogger?,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) : UstService {

    /**
     * The device address in the tag tells apart log lines from different units.
     */
    private val TAG = "[RpcUstService][${rpcClient.deviceAddress}]"

    /**
     * JSON keys with no data point of the same name are skipped. setValue results are not checked
     * on this path, so the returned Result comes from executeUSTSetting alone.
     */
    suspend fun uploadUstParams(profileAsJson: String): Result<Unit> {
        // Gson throws here if the text is not a JSON object.
        val profileAsJsonObject = JsonParser().parse(profileAsJson).asJsonObject
        profileAsJsonObject.entrySet().mapNotNull { (name, value) ->
            DataManager.dataPoints.find { it.name == name } to value
        }.filter { (dataPoint, _) -> dataPoint != null }.forEach { (dataPoint, value) ->
            rpcClient.setValue(dataPoint!!.id, getValueOf(value).joinToString(","))
        }
        return rpcClient.executeUSTSetting().map { Unit }
    }

    override suspend fun uploadUstParams(ustParams: UstParams): Result<Unit> {
        // In knownParams below, adjust points are read column by column: [[1,2,3],[4,5,6]] becomes
        // [1,4,2,5,3,6]. The width comes from the first row, so an empty list gives an empty
        // array. A null entry always falls back to the current unit value. speedHold is truncated
        // to a whole number.
        logger?.apply { info("$TAG # applyUstParams") }

        // adjust points are transposed (column by column) before being flattened
        val knownParams: Map<String, Array<Double>?> = mapOf(
            "fcParamsAcceleration" to ustParams.fcParams.acceleration,
            "fcParamsAdjustPoints" to (ustParams.fcParams.adjustPoints.let { points ->
                Array(points.getOrNull(0)?.size ?: 0) { column ->
                    Array(points.size) { row -> points[row][column] }
                }
            }.flatten().toTypedArray()),
            "icParamsAdjustPointsLevels" to (ustParams.icParams.adjustPoints.let { points ->
                Array(points.getOrNull(0)?.size ?: 0) { column ->
                    Array(points.size) { row -> points[row][column] }
                }
            }.flatten().toTypedArray()),
            "igncIdle" to null,
            "igncAll" to null,
            "lcParamsLevels" to arrayOf(ustParams.lcParams().speedHold.toInt().toDouble()),
            "tcParamIgnitionTimingLevels" to arrayOf(
                ustParams.tcParam.ignitionTiming.toDouble()
            ),
            "injcIdle" to null,
            "injcAll" to null,
            "ignAcc" to arrayOf(ustParams.icParams.acceleration.toDouble())
        )

        // The gear arrays are concatenated in order gear1 to gear5 into one array.
        val knownParamsWithQsParams = if (ustParams.qs != null) {
            logger?.info("$TAG adding quick shift values")
            knownParams
                .plus("qsIGCut" to ustParams.qs.qsIGCut)
                .plus("qsGPADJudgementWidth" to ustParams.qs.gear1 + ustParams.qs.gear2 + ustParams.qs.gear3 + ustParams.qs.gear4 + ustParams.qs.gear5)
        } else {
            logger?.info("$TAG skipping quick shift UST values")
            knownParams
        }

        knownParamsWithQsParams.entries
            .forEach { (key, value) ->
                logger?.debug("$TAG value from param for \"$key\" = ${value?.joinToString(", ", "[", "]")}")
            }

        logger?.apply { info("$TAG fetching current UST values from CUO ...") }

        val startTime = System.currentTimeMillis()
        // One getValue call is made per key, in turn. first throws if a name has no data point. A
        // failed read returns from uploadUstParams at once, before anything is written.
        val knownCurrentParams = knownParamsWithQsParams.keys.associateWith { key ->
            val point = DataManager.dataPoints.first { it.name == key }
            val value = rpcClient.getValue(point.id).getOrElse { return Result.failure(it) }
            value.value as Array<Double>
        }

        logger?.info("$TAG fetched current UST values from CUO in ${System.currentTimeMillis() - startTime}ms...")
        knownCurrentParams.entries.forEach { (key, value) ->
            logger?.debug("$TAG current value for \"$key\" = ${value.joinToString(", ", "[", "]")}")
        }

        // A supplied value is used only if its length equals the data point size. For example, if
        // a point has size 3 and 2 values are supplied, the current unit value is sent instead. If
        // that value is not size 3 either, the whole upload fails with nothing written.
        val resultParams =
            knownParamsWithQsParams.keys.associateWith {
                val datapoint = DataManager.dataPoints.first { dp -> dp.name == it }
                val datapointSize = datapoint.size
                val value = knownParamsWithQsParams[it]
                if (value != null && datapointSize == value.size) {
                    value
                } else {
                    if (value != null) {
                        logger?.debug("$TAG value $it has an invalid size (has size ${value.size}, must be size $datapointSize)")
                    }
                    // The !! holds because knownCurrentParams was built from the same key set.
                    val cuoValue = knownCurrentParams[it]!!
                    if (cuoValue.size != datapointSize) return Result.failure(
                        IllegalStateException("current CUO value for datapoint $it has invalid size (has size ${cuoValue.size}, must be size $datapointSize)")
                    )
                    logger?.debug("$TAG setting $it with current cuo value (${cuoValue.joinToString(", ", "[", "]")})")
                    cuoValue
                }
            }

        resultParams.entries.forEach { (key, value) ->
            logger?.debug("$TAG new value for \"$key\" = ${value.joinToString(", ", "[", "]")}")
        }

        // Writes follow the insertion order of the maps and stop at the first failure. Points
        // already written are left as written.
        resultParams.entries.forEach { (key, value) ->
            DataManager.dataPoints.find { it.name == key }?.let { datapoint ->
                rpcClient.setValue(datapoint.id, value.joinToString(",")).getOrElse { return Result.failure(it) }
            }
        }
        logger?.info("$TAG applied all UST values successfully")
        // executeUSTSetting runs only after every write has succeeded.
        return rpcClient.executeUSTSetting().map { Unit }
    }

    /**
     * Flattens a JSON value into number strings. The kind of an array is judged from its first
     * element, so an empty array throws. Nested arrays are read row by row, not transposed:
     * [[1,2],[3,4]] gives 1,2,3,4. Object members are read in entry order. A lone object
     * contributes only its SpeedHold number.
     */
    private fun getValueOf(element: JsonElement): List<String> {
        val result = arrayListOf<Number>()
        if (element.isJsonArray) {
            element.asJsonArray.let {
                when {
                    it.first().isJsonArray -> result.addAll(it.flatMap { element ->
                        element.asJsonArray.map {
                            it.asNumber
                        }
                    })
                    it.first().isJsonPrimitive -> result.addAll(it.map { it.asNumber })
                    it.first().isJsonObject -> result.addAll(it.flatMap { element ->
                        element.asJsonObject.entrySet().map {
                            it.value.asNumber
                        }
                    })
                }
            }
        } else if (element.isJsonPrimitive) {
            result.add(element.asNumber)
        } else if (element.isJsonObject) {
            element.asJsonObject.let {
                if (it.has("SpeedHold")) result.add(it.get("SpeedHold").asNumber)
            }
        }
        return result.map { it.toString() }
    }

    /**
     * Only a failure from the client is passed on; on success its value is replaced by Unit.
     */
    override suspend fun factoryReset(): Result<Unit> {
        rpcClient.resetEcuProfile().getOrElse { return Result.failure(it) }
        return Result.success(Unit)
    }
}
