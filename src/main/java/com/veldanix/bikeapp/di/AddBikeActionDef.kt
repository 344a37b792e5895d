/*
 * Koin single definition of AddBikeAction as MainAppFragment resolves it: the backend through
 * GarageService and the resolver repository, the model and the garage entry into the rider's
 * Realm; the unit is claimed on its garage entry and marked valid on its base service (what
 * DeviceValidationCallback does).
 */
package com.veldanix.bikeapp.di

import com.github.kittinunf.result.map
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.actions.AddBikeAction
import com.veldanix.bikeapp.actions.BikeConnectivityValidateAction
import com.veldanix.bikeapp.actions.ClaimCuAction
import com.veldanix.bikeapp.actions.DisconnectBikeAction
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.BrandInfo
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.bikeapp.util.DateUtils2
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.rpc.services.RpcBaseService
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getBaseService
import com.veldanix.mobsdk.getConnectionService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds an AddBikeAction from repositories and services resolved in the Koin scope, wiring each
 * step it needs to a lambda or an anonymous object. Backend calls take a token fetched from the
 * user profile repository and go through GarageService. Bike models and garage entries are written
 * to the Realm repositories. Claiming runs through ClaimCuAction, with a PairingCompletionHandler
 * on this scope and a DisconnectBikeAction. Validation marks the unit valid on its RPC base
 * service. The logger is resolved once with getOrNull, so when none is defined every part receives
 * null.
 */
val AddBikeActionDef: Scope.(ParametersHolder) -> AddBikeAction = {
    val profiles = get<UserProfileRepository>()
    val garageService = get<GarageService>()
    val repository = get<BikeServiceRepository>()
    val models = get<BikeModelDataRepository>()
    val garageEntries = get<GarageEntryRepository>()
    val logger = getOrNull<AppLogger>()
    AddBikeAction(
        authenticate = { profiles.fetchAccessToken() },
        addBikeInBackend = object : AddBikeAction.AddBikeInBackend {
            // On success, map turns the backend bike into an AddBikeResult made of its updatedAt
            // and _id. A failed result passes through map unchanged.
            override suspend fun addBike(token: String, garageId: String, articleId: String, connectivityUnit: ConnectivityUnit, vin: String?, deviceId: String?) =
                garageService.addBikeInBackend(token, garageId, articleId = articleId, vin = vin, deviceId = deviceId, cuType = connectivityUnit)
                    .map { AddBikeAction.AddBikeResult(it.updatedAt!!, it._id) }
        },
        fetchBikeModelFromBackend = BikeModelFetcher(repository),
        fetchBikeModelLocallyOrNew = CachedBikeModelFetcher(models, repository),
        persistBikeModelLocally = object : AddBikeAction.BikeModelPersister {
            override suspend fun persistBikeModel(bikeModel: BikeModel) {
                // A new BikeModelData is filled from the resolver model through its map, and the
                // filled object is what saveModel stores.
                models.saveModel(BikeModelData().map(bikeModel))
            }
        },
        persistGarageEntryLocally = object : AddBikeAction.GarageEntryPersister {
            // The updatedAt string is parsed with DateUtils2.parseDate, and the unit type is
            // stored as its rawValue. The auto logging consent becomes cuoAutoLoggingActivated.
            // The entry is added under the current user id, or an empty id when there is none, and
            // the new entry's _id is returned to AddBikeAction.
            override suspend fun persistGarageEntry(
                updatedAt: String, bikeId: String, articleId: String, deviceId: String?, vin: String?,
                cuType: ConnectivityUnit, autoLoggingConsentGiven: Boolean,
            ): String = GarageEntry(
                bikeId = bikeId, articleId = articleId, deviceId = deviceId, vin = vin, connectivityUnit = cuType.rawValue(),
                updatedAt = DateUtils2.parseDate(updatedAt), cuoAutoLoggingActivated = autoLoggingConsentGiven,
            ).also { garageEntries.addGarageEntry(AppContainer.instance().getUserId() ?: "", it) }._id
        },
        getAppBranding = object : AddBikeAction.AppBrandingProvider {
            // Each call builds a new BrandInfo and returns its brand code.
            override suspend fun getAppBrandingId() = BrandInfo().brandCode
        },
        disconnectConnectingBikeAction = get(),
        claimCuAction = ClaimCuAction(
            PairingCompletionHandler(this),
            logger,
            DisconnectBikeAction(object : DisconnectBikeAction.DeviceDisconnector {
                override fun disconnect(deviceParams: DeviceParams) {
                    // When getConnectionService finds no service for these parameters, nothing is
                    // disconnected and no error is raised.
                    getConnectionService(deviceParams)?.disconnectService()
                }
            }, logger),
        ),
        validateCuAction = BikeConnectivityValidateAction(object : BikeConnectivityValidateAction.ConnectivityValidator {
            // Because of the as? cast, a base service that is not an RpcBaseService, or no base
            // service at all, skips setDeviceValid without an error.
            override suspend fun validateDevice(deviceParams: DeviceParams) {
                (getBaseService(deviceParams) as? RpcBaseService)?.setDeviceValid()
            }
        }, logger),
        getArticleIdForVin = ArticleNumberFetcher(repository),
        logger = logger,
    )
}
