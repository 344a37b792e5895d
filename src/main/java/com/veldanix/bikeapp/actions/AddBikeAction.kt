/*
 * Registers a bike in the user's garage: dispatch launches a coroutine that authenticates, fetches
 * the bike model for the article id, and takes VIN and connectivity-unit data either from the
 * pairing state or from a manually entered VIN. It then rejects missing data, duplicate VINs,
 * wrong brands and VIN/article mismatches, adds the bike in the backend, persists model and garage
 * entry locally and appends a new Bike to the container. Each backend call first gets a fresh
 * token from authenticate. Progress and errors go to the shared device-setup state, and every
 * reported failure ends the launch, mostly after disconnecting the connecting device.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.model.impl.ArticleBrand
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.services.backend.AuthenticationFailure
import com.veldanix.bikeapp.util.ConnectivityUnitMapper
import com.veldanix.bikeapp.util.DateUtils2
import com.veldanix.bikeapp.util.logResult
import com.veldanix.bikeapp.util.resolveConnectivityUnit
import com.veldanix.bikeapp.util.toKotlinResult
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.resolver.exceptions.ResolverException
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.DeviceType
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * By default the whole flow runs on Dispatchers.Main, and the backend work happens in the
 * suspending collaborators. The logger is optional, and all logging is skipped when it is null.
 */
class AddBikeAction(
    private val authenticate: suspend () -> Result<String>,
    private val addBikeInBackend: AddBikeInBackend,
    private val fetchBikeModelFromBackend: FetchBikeModelFromBackend,
    private val fetchBikeModelLocallyOrNew: FetchBikeModelLocallyOrNew,
    private val persistBikeModelLocally: BikeModelPersister,
    private val persistGarageEntryLocally: GarageEntryPersister,
    private val getAppBranding: AppBrandingProvider,
    private val disconnectConnectingBikeAction: DisconnectConnectingBikeAction,
    private val claimCuAction: ClaimCuAction,
    private val validateCuAction: BikeConnectivityValidateAction,
    private val getArticleIdForVin: ArticleIdProvider,
    private val logger: AppLogger?,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) : AddBikeActions {
    // gscreens: the Compose bike list adds the chosen model, with the VIN entered or none.
    override fun addBike(bikeModel: BikeModel, details: String?) {
        AppContainer.getInstance().setAddBikeContext(bikeModel)
        dispatch(bikeModel.articleId, manualVin = details)
    }


    /**
     * Returns at once; the outcome reaches callers only through the device-setup state. paired
     * chooses where VIN, device id and device type come from, and autoLoggingConsentGiven is only
     * stored on the garage entry and the Bike.
     */
    fun dispatch(
        articleId: String,
        paired: Boolean = false,
        manualVin: String? = null,
        autoLoggingConsentGiven: Boolean = false
    ) {
        coroutineScope.launch {
            // Locale.ROOT keeps the uppercasing independent of the device locale, so "vin" becomes
            // "VIN" even where a locale maps i to a dotted capital.
            val enteredVin = manualVin?.uppercase(Locale.ROOT)
            logger?.info("$LOG_TAG dispatch articleId=$articleId, paired=$paired, manualVin=$enteredVin")

            val appContainer = AppContainer.getInstance()
            val deviceSetupState = appContainer.getDeviceSetupState()
            deviceSetupState.startLoading()

            logger?.info("$LOG_TAG authenticate for fetchBikeModelFromBackend")
            // The inner getOrElse returns from launch on a fetch failure, so map always yields a
            // BikeModel and the outer getOrElse only handles authentication failures. This model
            // is fetched for the given articleId whether or not a VIN was entered.
            val detectedBikeModel: BikeModel =
                authenticate().logResult(logger, "$LOG_TAG authenticate for fetchBikeModelFromBackend").map { token ->
                    logger?.info("$LOG_TAG fetchBikeModelFromBackend")
                    fetchBikeModelFromBackend.fetchBikeModel(
                        token = token,
                        articleId = articleId
                    ).toKotlinResult().logResult(logger, "$LOG_TAG fetchBikeModelFromBackend").getOrElse { e ->
                        disconnectConnectingBikeAction.disconnectConnectingDevice()
                        logger?.info("$LOG_TAG entered VIN: $enteredVin AppError: ${AppErrors.ErrorCodes.fetchBikeModelFailed()}")
                        deviceSetupState.reportError(AppErrors.ErrorCodes.fetchBikeModelFailed(), e)
                        return@launch
                    }
                }.getOrElse { e ->
                    disconnectConnectingBikeAction.disconnectConnectingDevice()
                    logger?.info("$LOG_TAG entered VIN: $enteredVin AppError: ${AppErrors.ErrorCodes.authenticationFailed()}")
                    deviceSetupState.reportError(AppErrors.ErrorCodes.authenticationFailed(), e)
                    return@launch
                }

            // Persisted before any checks below, so it stays stored even when a later check
            // rejects the bike.
            persistBikeModelLocally.persistBikeModel(bikeModel = detectedBikeModel)

            // The registration state is read only when paired, so an unpaired dispatch leaves cuId
            // and cuType null and takes the VIN from manualVin instead.
            val bikeRegistrationState = if (paired) {
                appContainer.bikeAppState()
            } else {
                null
            }

            val cuId = if (paired) {
                bikeRegistrationState?.deviceParams?.deviceId
            } else {
                null
            }

            val cuType: DeviceType? = if (paired) {
                bikeRegistrationState?.deviceParams?.deviceType
            } else {
                null
            }

            val vin: String? = if (paired) {
                // When paired, the VIN is the statusText of the bike matched by the current device
                // params.
                bikeRegistrationState?.findBikeByDeviceParams()?.statusText
            } else {
                manualVin?.uppercase(Locale.ROOT)
            }

            // A paired dispatch needs all three values. An unpaired dispatch may have a null VIN,
            // and then the duplicate check and the VIN checks below are skipped.
            if (paired && (vin == null || cuId == null || cuType == null)) {
                logger?.error("$LOG_TAG information missing: vin = $vin, deviceId = $cuId, deviceType = $cuType")
                disconnectConnectingBikeAction.disconnectConnectingDevice()
                deviceSetupState.reportFailure(
                    AppErrors.ErrorCodes.missingDeviceInformation()
                )
                return@launch
            }

            // Exact string comparison against every bike in the container; the first match reports
            // vinAlreadyInUse and ends the launch.
            if (vin != null) {
                val bikes = AppContainer.getInstance().getBikes()
                if (!bikes.isNullOrEmpty()) {
                    bikes.forEach { bike ->
                        if (bike.vinState.get() == vin) {
                            logger?.info("$LOG_TAG entered vin: $enteredVin, vin already in use")
                            disconnectConnectingBikeAction.disconnectConnectingDevice()
                            deviceSetupState.reportFailure(
                                AppErrors.ErrorCodes.vinAlreadyInUse()
                            )
                            return@launch
                        }
                    }
                }
            }

            // Only for a manual VIN: resolve it to an article id, fetch that article's model and
            // check it against the app brand and the chosen article.
            if (!paired && vin != null) {
                logger?.info("$LOG_TAG authenticate for getArticleIdForVin")
                val articleIdForVin: String =
                    authenticate().logResult(logger, "$LOG_TAG authenticate for getArticleIdForVin").map { token ->
                        logger?.info("$LOG_TAG getArticleIdForVin enteredVin: $enteredVin")
                        // A failed lookup reports articleIdForVinFailed; the kittinunf result is
                        // converted first so getOrElse can be used.
                        getArticleIdForVin.getArticleId(
                            token = token,
                            vin = vin
                        ).toKotlinResult().logResult(logger, "$LOG_TAG getArticleIdForVin").getOrElse { e ->
                            deviceSetupState.reportError(AppErrors.ErrorCodes.articleIdForVinFailed(), e)
                            return@launch
                        }
                    }.getOrElse { e ->
                        disconnectConnectingBikeAction.disconnectConnectingDevice()
                        logger?.info("$LOG_TAG entered VIN: $enteredVin AppError: ${AppErrors.ErrorCodes.authenticationFailed()}")
                        deviceSetupState.reportError(AppErrors.ErrorCodes.authenticationFailed(), e)
                        return@launch
                    }

                logger?.info("$LOG_TAG authenticate for fetchBikeModelFromBackend")
                val detectedVinBikeModel: BikeModel =
                    authenticate().logResult(logger, "$LOG_TAG authenticate for fetchBikeModelFromBackend").map { token ->
                        logger?.info("$LOG_TAG fetchBikeModelFromBackend")
                        fetchBikeModelFromBackend.fetchBikeModel(
                            token = token,
                            articleId = articleIdForVin
                        ).toKotlinResult().logResult(logger, "$LOG_TAG fetchBikeModelFromBackend").getOrElse { e ->
                            deviceSetupState.reportError(AppErrors.ErrorCodes.vinBikeModelFetchFailed(), e)
                            return@launch
                        }
                    }.getOrElse { e ->
                        disconnectConnectingBikeAction.disconnectConnectingDevice()
                        logger?.info("$LOG_TAG entered VIN: $enteredVin AppError: ${AppErrors.ErrorCodes.authenticationFailed()}")
                        deviceSetupState.reportError(AppErrors.ErrorCodes.authenticationFailed(), e)
                        return@launch
                    }

                // The brand arrives as a string and is compared as an Int. A non-numeric brand
                // gives null, which always counts as a mismatch. For example, "3" with app brand 3
                // passes, while "x" falls through to wrongBrandUnknown.
                val detectedbrand = detectedVinBikeModel.brand
                val detectedArticleBrand = detectedbrand.toIntOrNull()
                val appbrand = getAppBranding.getAppBrandingId()

                if (detectedArticleBrand == null || detectedArticleBrand != appbrand) {
                    // The failure code names the brand the VIN belongs to, so the user learns
                    // which app fits the bike.
                    when (detectedArticleBrand) {
                        ArticleBrand.KTM.id -> deviceSetupState.reportFailure(AppErrors.ErrorCodes.wrongBrandKtm())
                        ArticleBrand.HQV.id -> deviceSetupState.reportFailure(AppErrors.ErrorCodes.wrongBrandHqv())
                        ArticleBrand.GASGAS.id -> deviceSetupState.reportFailure(AppErrors.ErrorCodes.wrongBrandGasGas())
                        else -> deviceSetupState.reportFailure(AppErrors.ErrorCodes.wrongBrandUnknown())
                    }
                    logger?.info("$LOG_TAG wrong brand")
                    return@launch
                } else if (articleIdForVin != articleId) {
                    logger?.info("$LOG_TAG vin: $enteredVin, does not match with articleId")
                    deviceSetupState.reportFailure(AppErrors.ErrorCodes.vinArticleMismatch())  //Vin does not match
                    AppContainer.getInstance().setVinBikeModel(detectedVinBikeModel)
                    return@launch
                }
            }

            // addBike needs a garage id. Without one the launch reports addBikeFailed and ends.
            val garageId = appContainer.getGarageId()

            if (garageId == null) {
                logger?.warning("$LOG_TAG garageId null")
                disconnectConnectingBikeAction.disconnectConnectingDevice()
                deviceSetupState.reportFailure(AppErrors.ErrorCodes.addBikeFailed())
                return@launch
            }

            logger?.info("$LOG_TAG addBikeInBackend")

            // When paired, the connectivity unit is mapped from the device type; otherwise it is
            // resolved from the article's model and the set of selected markets. An
            // AuthenticationFailure from addBike is reported as authenticationFailed, and any
            // other error as addBikeFailed.
            val addBikeResultValue: AddBikeResult =
                authenticate().logResult(logger, "$LOG_TAG authenticate for addBikeInBackend").map { token ->
                    addBikeInBackend.addBike(
                        token = token,
                        garageId = garageId,
                        articleId = articleId,
                        connectivityUnit = cuType?.let { ConnectivityUnitMapper.fromDeviceType(it) }
                            ?: detectedBikeModel.resolveConnectivityUnit(
                                appContainer.featureFlags().enabledFeatures.value
                            ),
                        vin = vin,
                        deviceId = cuId
                    ).logResult(logger, "$LOG_TAG addBikeInBackend").getOrElse { e ->
                        val error = if (e is AuthenticationFailure) {
                            AppErrors.ErrorCodes.authenticationFailed()
                        } else {
                            AppErrors.ErrorCodes.addBikeFailed()
                        }
                        deviceSetupState.reportError(error, e)
                        disconnectConnectingBikeAction.disconnectConnectingDevice()
                        return@launch
                    }
                }.getOrElse { e ->
                    disconnectConnectingBikeAction.disconnectConnectingDevice()
                    deviceSetupState.reportError(AppErrors.ErrorCodes.authenticationFailed(), e)
                    return@launch
                }

            // Recomputes the same unit that was sent to the backend, for use in the garage entry
            // and on the Bike.
            val cuTypeMappedFromDevice = cuType?.let { ConnectivityUnitMapper.fromDeviceType(it) }
                ?: detectedBikeModel.resolveConnectivityUnit(appContainer.featureFlags().enabledFeatures.value)

            logger?.info("$LOG_TAG authenticate for fetchBikeModelLocallyOrNew")
            // The model stored in the garage entry and on the Bike comes from this local-or-new
            // lookup, not from detectedBikeModel.
            val bikeModel = authenticate().logResult(logger, "$LOG_TAG authenticate for fetchBikeModelLocallyOrNew").map { token ->
                logger?.info("$LOG_TAG fetchBikeModelLocallyOrNew")
                fetchBikeModelLocallyOrNew.fetchBikeModelLocally(
                    token = token,
                    articleId = articleId
                ).logResult(logger, "$LOG_TAG fetchBikeModelLocallyOrNew").getOrElse { e ->
                    deviceSetupState.reportError(AppErrors.ErrorCodes.localBikeModelFetchFailed(), e)
                    return@launch
                }
            }.getOrElse { e ->
                disconnectConnectingBikeAction.disconnectConnectingDevice()
                deviceSetupState.reportError(AppErrors.ErrorCodes.authenticationFailed(), e)
                return@launch
            }

            persistBikeModelLocally.persistBikeModel(bikeModel = bikeModel)

            // Returns the garage entry id, which links the Bike to its local record.
            val garageEntryId = persistGarageEntryLocally.persistGarageEntry(
                updatedAt = addBikeResultValue.updatedAt,
                bikeId = addBikeResultValue.bikeId,
                articleId = bikeModel.articleId,
                deviceId = cuId,
                vin = vin,
                cuType = cuTypeMappedFromDevice,
                autoLoggingConsentGiven = autoLoggingConsentGiven
            )

            val bike = Bike()
            bike.id = addBikeResultValue.bikeId
            bike.garageEntryId = garageEntryId
            bike.vinState.set(vin)
            // The backend's updatedAt string is parsed here. A null result from parseDate throws a
            // NullPointerException inside the launch.
            val date = DateUtils2.parseDate(addBikeResultValue.updatedAt)!!
            bike.updatedAt = date
            bike.connectivityUnit().set(cuTypeMappedFromDevice)
            bike.deviceIdState.set(cuId)
            bike.model = bikeModel
            bike.getAutoLoggingConsent().set(autoLoggingConsentGiven)

            // Once added, the bike's VIN is seen by the duplicate check of any later dispatch.
            appContainer.getBikes().add(bike)

            AppContainer.getInstance().setAddBikeContext(null)

            // Only a paired bike is claimed; validation is requested for every added bike.
            val isClaiming = paired
            claimCuAction.claimBike(bike.id, isClaiming)
            validateCuAction.validateBike(bike.id)

            // The success path ends by reporting the success on the setup state.
            deviceSetupState.reportSuccess()

            logger?.info("$LOG_TAG dispatch finished")
        }
    }

    /**
     * Resolves a VIN to its article id and returns a kittinunf Result that dispatch converts with
     * toKotlinResult.
     */
    interface ArticleIdProvider {
        suspend fun getArticleId(
            token: String,
            vin: String
        ): com.github.kittinunf.result.Result<String, ResolverException>
    }

    /**
     * Gives the numeric brand id that the VIN's model brand must equal.
     */
    interface AppBrandingProvider {
        suspend fun getAppBrandingId(): Int
    }

    /**
     * updatedAt is later parsed by DateUtils2.parseDate, and bikeId goes into both the garage
     * entry and the Bike.
     */
    data class AddBikeResult(val updatedAt: String, val bikeId: String)

    /**
     * connectivityUnit is never null here. vin and deviceId are null for unpaired bikes, and vin
     * is also null when no VIN was entered.
     */
    interface AddBikeInBackend {
        suspend fun addBike(
            token: String,
            garageId: String,
            articleId: String,
            connectivityUnit: ConnectivityUnit,
            vin: String?,
            deviceId: String?
        ): Result<AddBikeResult>
    }

    /**
     * Returns a kittinunf Result, which dispatch converts before its failure handling.
     */
    interface FetchBikeModelFromBackend {
        suspend fun fetchBikeModel(
            token: String,
            articleId: String
        ): com.github.kittinunf.result.Result<BikeModel, Throwable>
    }

    /**
     * Returns a Kotlin Result, so dispatch applies getOrElse to it without conversion.
     */
    interface FetchBikeModelLocallyOrNew {
        suspend fun fetchBikeModelLocally(token: String, articleId: String): kotlin.Result<BikeModel>
    }

    interface BikeModelPersister {
        suspend fun persistBikeModel(bikeModel: BikeModel)
    }

    /**
     * Returns the id of the stored entry, which dispatch sets on the new Bike.
     */
    interface GarageEntryPersister {
        suspend fun persistGarageEntry(
            updatedAt: String,
            bikeId: String,
            articleId: String,
            deviceId: String?,
            vin: String?,
            cuType: ConnectivityUnit,
            autoLoggingConsentGiven: Boolean
        ): String
    }

    companion object {
        /**
         * Prefix for every log line this action writes.
         */
        private const val LOG_TAG = "[AddBikeAction]"
    }
}
