/*
 * Uploads an engine map's user settings to the bike and records the result. `dispatch` saves the
 * map, then checks the selected bike from app state, builds `UstParams` from the bike model's
 * profiles, and picks a `UstService`. It then uploads the parameters in a nested coroutine. A
 * success stamps the map as uploaded, writes a history entry, starts a garage sync and logs
 * analytics. A failure is sorted by exception type into an app error and an analytics event. All
 * user-facing feedback goes through the shared `BikeScreenState` error state, and all async work
 * runs on the injected `coroutineScope`, which defaults to the main dispatcher.
 */
package com.veldanix.bikeapp.actions.engine

import com.veldanix.bikeapp.ApiException
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.CcuDevice2
import com.veldanix.bikeapp.actions.GarageSyncAction
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.model.impl.MapMode
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.EngineMapHistoryEntry
import com.veldanix.bikeapp.model.realm.EngineMapLastUploaded
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.realm.EngineMapRepository
import com.veldanix.bikeapp.services.ccuservices.CcuServiceException
import com.veldanix.bikeapp.services.ccuservices.CcuUstService
import com.veldanix.bikeapp.state.BikeScreenState
import com.veldanix.bikeapp.state.EngineMapState
import com.veldanix.bikeapp.state.LastUploadedMap
import com.veldanix.bikeapp.util.EngineMapUtils
import com.veldanix.bikeapp.util.encodeEngineMapState
import com.veldanix.bikeapp.util.formatRpcError
import com.veldanix.bikeapp.util.toMapMode
import com.veldanix.bikeapp.util.toProfileType
import com.veldanix.bikeapp.util.toResponseCodeString
import com.veldanix.kmrc.request_response.Result
import com.veldanix.mob.MobResponseCodes
import com.veldanix.mob.ccu.CcuServiceError
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.UstService
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.services.ust.exceptions.UstProfileException
import com.veldanix.mob.services.ust.params.UstLevel
import com.veldanix.mob.services.ust.params.UstParams
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getUstService
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Every collaborator except `getBikeModelDataByArticleId` is nullable, and each one is called with
 * `?.`. A null collaborator silently skips its step (saving, syncing, storing, history or
 * analytics) rather than failing the upload.
 */
class UploadMapAction(
    private val saveMapAction: SaveEngineMapAction? = null,
    private val garageSyncAction: GarageSyncAction? = null,
    private val setLastUploadedMapAction: EngineStateStore? = null,
    private val engineMapRepository: EngineMapRepository? = null,
    private val getBikeModelDataByArticleId: (articleId: String) -> BikeModelData?,
    private val analyticsLogger: FirebaseEventLogger? = null,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {

    /**
     * Returns at once. The work runs in a coroutine on `coroutineScope`, and results reach the
     * user only through `appErrorState` calls, never through a return value.
     */
    fun dispatch(engineMap: EngineMapState) {
        Timber.tag(LOG_TAG).i("dispatch")
        // The outer coroutine does the validation. Each early `return@launch` below ends only this
        // coroutine, after a failure has been reported to `appErrorState`.
        coroutineScope.launch {
            // Runs before any check on the bike, so the save is requested even when the upload is
            // later abandoned for a missing bike, an unsupported unit or missing parameters.
            saveMapAction?.saveEngineMap(
                garageEntryId = engineMap.garageId,
                engineMap = engineMap,
            )

            // The bike is read from the shared app container each time. With no selected bike
            // there is nothing to upload to, so this reports `uploadDataMissing`.
            val bikeInAppState = AppContainer.getInstance().currentBike
            if (bikeInAppState == null) {
                BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.appErrorState.reportFailure(
                    ApiException(AppErrors.ErrorCodes.uploadDataMissing())
                )
                Timber.tag(LOG_TAG)
                    .e("Selected Bike in AppState is null")
                return@launch
            } else {

                // Upload needs either an RPC-capable bike or a CCU2 connectivity unit. If either
                // holds, the bike passes; if neither, `connectivityNotSupported` is reported.
                val isRPC = bikeInAppState.isRpc
                val isCCU2 = bikeInAppState.connectivityUnit().value == ConnectivityUnit.CCU2

                if (!isRPC && !isCCU2) {
                    BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.appErrorState.reportFailure(
                        ApiException(AppErrors.ErrorCodes.connectivityNotSupported())
                    )
                    return@launch
                } else {
                    val deviceParams = bikeInAppState.deviceParams
                    val selectedBike = bikeInAppState.bikeModel
                    // The `articleId` lookup supplies model data such as quick-shifter
                    // availability and transmission. If it returns null, `ustParams` is null too,
                    // because `buildUstParams` is only reached through `let`.
                    val bikeModelDataResponse = getBikeModelDataByArticleId(selectedBike.articleId)
                    // `buildUstParams` can also return null when the bike model has no UST
                    // profiles or the profile lookup throws `UstProfileException`. All of these
                    // cases land in the missing-data branch below.
                    val ustParams = bikeModelDataResponse?.let {
                        buildUstParams(selectedMap = engineMap, bikeModel = selectedBike, bikeModelData = it)
                    }
                    // Missing device parameters and unbuildable UST parameters both produce the
                    // same `uploadDataMissing` error, so the log line is the only hint of which
                    // case occurred.
                    if (deviceParams == null || ustParams == null) {
                        BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.appErrorState.reportFailure(
                            ApiException(AppErrors.ErrorCodes.uploadDataMissing())
                        )

                        Timber.tag(LOG_TAG)
                            .e("DeviceParams or UstParams are null")
                        return@launch
                    } else {

                        // This can return null. That only happens when the device params offer no
                        // UST service and the bike is not a CCU2 with a `ccuDevice`. In that case
                        // the upload call below is skipped through `?.`.
                        val ustService = createUstService(
                            deviceParams = deviceParams,
                            cuType = bikeInAppState.connectivityUnit().value,
                            ccuDevice = bikeInAppState.ccuDevice
                        )
                        Timber.tag(LOG_TAG)
                            .i("Applying ust params")

                        // Loading is started before the inner coroutine is launched. It is
                        // expected to end through `reportSuccess` or `reportFailure` on the same
                        // error state.
                        BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.appErrorState.startLoading()
                        // The upload runs in a second coroutine on the same scope, so the outer
                        // one continues straight to its final log line without waiting for the
                        // result.
                        coroutineScope.launch {

                            // A null service makes `result` null. The `let` below then does
                            // nothing, and no success or failure is reported after `startLoading`.
                            val result = ustService?.uploadUstParams(ustParams)

                            result?.let {

                                // On success the error state reports the success, and
                                // the post-upload bookkeeping is started in yet another coroutine.
                                if (result.isSuccess) {
                                    BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.appErrorState.reportSuccess()
                                    logUploadSuccess(engineMap)
                                }

                                // Only a failed `Result` carries an exception. Each branch below
                                // reports its own error code and fills `reason`, which is then
                                // logged and sent to analytics as a string.
                                result.exceptionOrNull()?.let {
                                    // Stays empty only if a branch assigns nothing, for example
                                    // when the exception has no message in the last two branches.
                                    var reason = ""
                                    it.printStackTrace()
                                    when (it) {
                                        is RPCClient.RPCErrorException -> {
                                            val error = it.rpcResponse
                                            val opCode = it.opCode
                                            // The RPC response and opcode are turned into a string
                                            // code, which is compared literally against two fixed
                                            // values. Any other value falls through to the generic
                                            // `ustUploadFailed`.
                                            reason = error.formatRpcError(opCode.toShort())

                                            // This code gets its own analytics event keyed by VIN,
                                            // sent only when the bike has a VIN, and is reported
                                            // as `ecuUpdateRequired` rather than a generic
                                            // failure.
                                            if (reason == "4074") {

                                                Timber.tag(LOG_TAG)
                                                    .w("engine break value for given bike cannot be applied. customer needs to get the ECU updated by the dealer!")
                                                bikeInAppState.vinState.value?.let { vin ->
                                                    analyticsLogger?.log(
                                                        message = "ust_wrong_ecu_file",
                                                        params = hashMapOf("vin" to vin),
                                                    )
                                                }
                                                BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.appErrorState.reportFailure(
                                                    ApiException(
                                                        AppErrors.ErrorCodes.ecuUpdateRequired(),
                                                        Throwable(reason)
                                                    )
                                                )
                                            } else if (reason == "4077") {
                                                BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.appErrorState.reportFailure(
                                                    ApiException(
                                                        AppErrors.ErrorCodes.ustUploadRejected(),
                                                        Throwable(reason)
                                                    )
                                                )
                                            } else {
                                                BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.appErrorState.reportFailure(
                                                    ApiException(
                                                        AppErrors.ErrorCodes.ustUploadFailed(),
                                                        Throwable(reason)
                                                    )
                                                )
                                            }
                                        }

                                        is CcuServiceException -> {
                                            // `ccuResult` is a local copy of the reference so that
                                            // the incorrect-password case can be re-expressed as a
                                            // `login_failed` result. The exception's own result
                                            // stays unchanged.
                                            var ccuResult = it.result
                                            // When the password is wrong, `ccuLoginFailed` is
                                            // reported first. The `ustUploadFailed` report that
                                            // follows then carries the `login_failed` code.
                                            if (ccuResult.responseCode == MobResponseCodes.INCORRECT_PASSWORD) {
                                                ccuResult = Result(CcuServiceError.login_failed)
                                                BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.appErrorState.reportFailure(
                                                    ApiException(
                                                        AppErrors.ErrorCodes.ccuLoginFailed(),
                                                        Throwable(ccuResult.responseCode.toResponseCodeString())
                                                    )
                                                )
                                            }
                                            // This runs for every `CcuServiceException`, whether
                                            // or not the password branch above fired.
                                            BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.appErrorState.reportFailure(
                                                ApiException(
                                                    AppErrors.ErrorCodes.ustUploadFailed(),
                                                    Throwable(ccuResult.responseCode.toResponseCodeString())
                                                )
                                            )
                                            // Taken from the exception's original result, not from
                                            // `ccuResult`, so analytics gets the CCU response code
                                            // even when the login mapping was applied.
                                            reason = it.result.responseCode.name()
                                        }

                                        is UstProfileException -> {
                                            BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.appErrorState.reportFailure(
                                                ApiException(
                                                    AppErrors.ErrorCodes.ustProfileError(),
                                                    Throwable(it.result().responseCode.toResponseCodeString())
                                                )
                                            )
                                            // As in the CCU branch, the profile exception's
                                            // response code becomes the analytics reason.
                                            reason = it.result().responseCode.name()
                                        }

                                        is IllegalArgumentException -> {
                                            BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.appErrorState.reportFailure(
                                                ApiException(
                                                    AppErrors.ErrorCodes.invalidUstParams(),
                                                    Throwable(it.message)
                                                )
                                            )
                                            // This can come from parameter validation in the
                                            // service. An exception without a message gives an
                                            // empty reason.
                                            reason = it.message ?: ""
                                        }

                                        else -> {
                                            BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.appErrorState.reportFailure(
                                                ApiException(
                                                    AppErrors.ErrorCodes.ustUploadFailed(),
                                                    Throwable(it.message)
                                                )
                                            )
                                            reason = it.message ?: ""
                                        }
                                    }

                                    // Runs for every failure branch, after `reason` has been set.
                                    Timber.tag(LOG_TAG)
                                        .e("UST Upload failed - reason: $reason")

                                    // The article id is read from the bike captured at dispatch
                                    // time, not re-read from app state.
                                    analyticsLogger?.log(
                                        message = "ust_upload_failed",
                                        params = hashMapOf(
                                            "reason" to reason,
                                            "article_id" to bikeInAppState.bikeModel.articleId
                                        ),
                                    )
                                }
                            }
                        }
                        // Logged as soon as the upload coroutine has been launched, so it marks
                        // the end of validation, not the end of the upload.
                        Timber.tag(LOG_TAG)
                            .i("dispatch finished")
                    }
                }
            }
        }
    }

    // Level 0 is not accepted, so it is replaced by the DEFAULT level.
    private fun validateUstLevel(level: Int): Int {
        // Any non-zero value passes through unchanged. For example, 2 stays 2, and no upper bound
        // is checked here. Only 0 becomes `DEFAULT.position()` before `UstLevel.fromPosition` is
        // called.
        if (level == 0) {
            Timber.tag(LOG_TAG)
                .w("tried to apply unsupported UstLevel Mode (0), " +
                    "applied DEFAULT value instead")
            return UstLevel.DEFAULT.position()
        }

        return level
    }

    /**
     * Turns a stored engine map into `UstParams` from the bike model's UST profiles. It returns
     * null when the model has no profiles or the lookup throws `UstProfileException`, and it
     * throws `IllegalArgumentException` for any map mode other than BASIC or ADVANCED.
     */
    private fun buildUstParams(
        selectedMap: EngineMapState,
        bikeModel: BikeModel,
        bikeModelData: BikeModelData?
    ): UstParams? {
        // Profiles come from the bike model's plugin settings, not from `bikeModelData`. A model
        // without them cannot be uploaded.
        val ustProfiles = bikeModel.plugins.userSettings.ustprofiles
        if (ustProfiles == null) return null

        Timber.tag(LOG_TAG).d("ustProfiles for bike ${bikeModel.articleDescription} from backend = $ustProfiles")
        val isQuickShifterAvailable = isQuickShifterAvailable(bikeModelData = bikeModelData)

        // Falls back to the five-gear transmission when model data or its transmission is missing.
        // For example, a null `bikeModelData` gives "5GEAR" and no quick shifter.
        val transmission = bikeModelData?.transmission ?: TRANSMISSION_FIVE_GEAR
        // The mode decides which levels come from the map. BASIC sends DEFAULT for engine brake,
        // throttle response and launch control. ADVANCED sends all levels stored in the map.
        when (selectedMap.mappingMode.toMapMode()) {
            MapMode.BASIC -> {
                // Writes into the caller's `EngineMapState` object. The success analytics read
                // these fields later and will report 3, although the upload sends DEFAULT for
                // them.
                selectedMap.engineBrakePos = 3
                selectedMap.throttleResponsePos = 3
                selectedMap.launchControlPos = 3
                try {
                    val profileType = selectedMap.engineStyle.toProfileType()
                    // Positional arguments: profile, track type, track condition, then engine
                    // brake, traction control, throttle response and launch control levels. These
                    // are followed by quick-shifter availability, transmission and the gear 2 to 5
                    // quick-shift levels.
                    return ustProfiles.getUstParamsByProfile(
                        profileType,
                        EngineMapUtils.intToTrackType(selectedMap.trackType),
                        EngineMapUtils.intToTrackCondition(selectedMap.trackCondition),
                        UstLevel.DEFAULT,
                        UstLevel.fromPosition(validateUstLevel(selectedMap.tractionControlPos)),
                        UstLevel.DEFAULT,
                        UstLevel.DEFAULT,
                        isQuickShifterAvailable,
                        transmission,
                        UstLevel.fromPosition(validateUstLevel(selectedMap.quickShiftGear2Pos)),
                        UstLevel.fromPosition(validateUstLevel(selectedMap.quickShiftGear3Pos)),
                        UstLevel.fromPosition(validateUstLevel(selectedMap.quickShiftGear4Pos)),
                        UstLevel.fromPosition(validateUstLevel(selectedMap.quickShiftGear5Pos))
                    )
                } catch (e: UstProfileException) {
                    Timber.tag(LOG_TAG)
                        .e("MapMode Beginner - error getting Ust params: $e")
                    // Swallowing the exception here makes `dispatch` report `uploadDataMissing`,
                    // not `ustProfileError`, for profile lookups that fail while building the
                    // parameters.
                    return null
                }
            }

            MapMode.ADVANCED -> {
                try {
                    val profileType = selectedMap.engineStyle.toProfileType()
                    // Same argument order as the BASIC call, but every level comes from the map
                    // after the zero check.
                    return ustProfiles.getUstParamsByProfile(
                        profileType,
                        EngineMapUtils.intToTrackType(selectedMap.trackType),
                        EngineMapUtils.intToTrackCondition(selectedMap.trackCondition),
                        UstLevel.fromPosition(validateUstLevel(selectedMap.engineBrakePos)),
                        UstLevel.fromPosition(validateUstLevel(selectedMap.tractionControlPos)),
                        UstLevel.fromPosition(validateUstLevel(selectedMap.throttleResponsePos)),
                        UstLevel.fromPosition(validateUstLevel(selectedMap.launchControlPos)),
                        isQuickShifterAvailable,
                        transmission,
                        UstLevel.fromPosition(validateUstLevel(selectedMap.quickShiftGear2Pos)),
                        UstLevel.fromPosition(validateUstLevel(selectedMap.quickShiftGear3Pos)),
                        UstLevel.fromPosition(validateUstLevel(selectedMap.quickShiftGear4Pos)),
                        UstLevel.fromPosition(validateUstLevel(selectedMap.quickShiftGear5Pos))
                    )
                } catch (e: UstProfileException) {
                    Timber.tag(LOG_TAG)
                        .e("MapMode Advanced - error getting Ust params: $e")
                    return null
                }
            }

            else -> throw IllegalArgumentException("Not supported mode")
        }
    }

    /**
     * Reads quick-shifter support from the model data and logs the values used. With no model data
     * it returns false, so the upload tells the profile lookup there is no quick shifter.
     */
    private fun isQuickShifterAvailable(
        bikeModelData: BikeModelData?
    ): Boolean {

        return if (bikeModelData == null) {
            Timber.tag(LOG_TAG).w("bikeModel is null")
            false
        } else {

            val isQuickShifterAvailable = bikeModelData.quickShifterAvailable

            Timber.tag(LOG_TAG).i(
                "bikeModel articleId = ${bikeModelData.articleId}, " +
                    "motorType = ${bikeModelData.motorType}, " +
                    "isQuickShifterAvailable = $isQuickShifterAvailable"
            )

            isQuickShifterAvailable
        }
    }

    /**
     * Chooses the transport for the upload from the device params and connectivity unit.
     */
    private fun createUstService(
        deviceParams: DeviceParams,
        cuType: ConnectivityUnit?,
        ccuDevice: CcuDevice2?
    ) : UstService? {

        val deviceId = deviceParams.deviceId

        // A `CcuUstService` is built only for a CCU2 bike with a known `ccuDevice`, using the
        // container's current CCU credentials and the device id.
        val service = if (cuType == ConnectivityUnit.CCU2 && ccuDevice != null) {
            CcuUstService(
                ccuDevice,
                AppContainer.getInstance().ccuProvider.credentials,
                deviceId
            )
        } else {
            null
        }

        // A service supplied by the device params always wins. The CCU service is only a fallback,
        // and both may be null.
        return deviceParams.getUstService() ?: service
    }

    /**
     * Runs every success step in a fresh coroutine, so the caller has already returned by the time
     * they happen.
     */
    private fun logUploadSuccess(selectedMap: EngineMapState) {
        coroutineScope.launch {

            // Order matters for readers of the last-uploaded marker. It is stored and the map is
            // stamped before history is written and the garage sync starts, so the sync sees the
            // new upload time.
            recordUploadTimestamp(selectedMap)
            saveEngineMapHistory(selectedMap)
            garageSyncAction?.launchSync()

            val bike = AppContainer.getInstance().currentBike
            val unit = bike?.connectivityUnit()?.value

            // Values come from the same state object that `buildUstParams` may have changed. For a
            // BASIC map this reports 3 for engine brake, throttle response and launch control.
            val values = hashMapOf(
                "mapMode" to selectedMap.mappingMode.toMapMode().name,
                "profileType" to selectedMap.engineStyle.toProfileType().name,
                "engineBrake" to selectedMap.engineBrakePos.toString(),
                "throttleResponse" to selectedMap.throttleResponsePos.toString(),
                "tractionControl" to selectedMap.tractionControlPos.toString(),
                "launchControl" to selectedMap.launchControlPos.toString(),
                "quickShiftPost" to selectedMap.quickShiftPos.toString(),
                "quickShiftGear2Pos" to selectedMap.quickShiftGear2Pos.toString(),
                "quickShiftGear3Pos" to selectedMap.quickShiftGear3Pos.toString(),
                "quickShiftGear4Pos" to selectedMap.quickShiftGear4Pos.toString(),
                "quickShiftGear5Pos" to selectedMap.quickShiftGear5Pos.toString(),
            )

            // The bike is re-read from app state here, so if none is selected the article id is
            // sent as an empty string.
            val articleId = bike?.bikeModel?.articleId ?: ""
            values["article_id"] = articleId

            // CCU2 uploads use a separate success event name, while every other unit, including a
            // missing bike, uses the generic one.
            if (unit == ConnectivityUnit.CCU2) {
                analyticsLogger?.log("ust_CCU2_upload_success", values)
            } else {
                analyticsLogger?.log("ust_upload_success", values)
            }
        }
    }

    /**
     * Records the map both as the device's last upload and on its own row, with the current time
     * as upload time.
     */
    private fun recordUploadTimestamp(selectedMap: EngineMapState) {
        saveLastUploaded(selectedMap)
        engineMapRepository?.updateUploadedTs(selectedMap.id, Date())
    }

    private fun saveEngineMapHistory(engineMapState: EngineMapState) {
        // History stores only the levels the upload actually used. In BASIC mode engine brake,
        // throttle and launch control are recorded as 0 instead of the 3 written earlier.
        val advanced = engineMapState.mappingMode.toMapMode() == MapMode.ADVANCED
        // The entry is always marked as non-default.
        val historyInput = EngineMapHistoryEntry(
            engineMapName = engineMapState.name,
            engineStyle = engineMapState.engineStyle,
            trackType = engineMapState.trackType,
            trackCondition = engineMapState.trackCondition,
            engineBrakePos = if (advanced) engineMapState.engineBrakePos else 0,
            throttleResponsePos = if (advanced) engineMapState.throttleResponsePos else 0,
            tractionControlPos = engineMapState.tractionControlPos,
            launchControlPos = if (advanced) engineMapState.launchControlPos else 0,
            quickShiftPos = engineMapState.quickShiftPos,
            quickShiftGear2Pos = engineMapState.quickShiftGear2Pos,
            quickShiftGear3Pos = engineMapState.quickShiftGear3Pos,
            quickShiftGear4Pos = engineMapState.quickShiftGear4Pos,
            quickShiftGear5Pos = engineMapState.quickShiftGear5Pos,
            isFactoryDefault = false
        )
        // Appended to the map's garage entry.
        engineMapRepository?.addHistoryEntry(engineMapState.garageId, historyInput)
    }

    /**
     * Updates three places that track the last upload: the repository, the in-memory list entry
     * with the same `mapId`, and the engine state store.
     */
    private fun saveLastUploaded(engineMapState: EngineMapState) {
        val lastUploaded = EngineMapLastUploaded(
            mapId = engineMapState.id,
            mapHash = engineMapState.encodeEngineMapState(),
        )
        engineMapRepository?.setLastUploaded(engineMapState.garageId, lastUploaded)
        // Mark the in-memory entry of the uploaded map (matched by mapId) as uploaded now.
        BikeScreenState.getInstance().items.items.find {
            it.value?.id == engineMapState.id
        }?.value?.uploadedTs = Date()
        // The store receives the same `mapId` and hash that were written to the repository, which
        // keeps the two in step.
        setLastUploadedMapAction?.store(
            LastUploadedMap(
                mapId = lastUploaded.mapId,
                mapHash = lastUploaded.mapHash
            )
        )
    }

    companion object {
        const val LOG_TAG = "[UploadMapAction]"
        /**
         * Used only when the bike model data gives no transmission.
         */
        private const val TRANSMISSION_FIVE_GEAR = "5GEAR"
    }
}
