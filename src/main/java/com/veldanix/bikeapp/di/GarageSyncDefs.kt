/*
 * Koin definitions of the garage sync: AppStateSyncService (the app state from the rider's Realm,
 * the pairing flow's checks) and GarageSyncAction, whose injected functions run on the rider's
 * Realm repositories, the resolver repository, GarageService and the manuals service.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.UpdateBikeMutation
import com.veldanix.bikeapp.actions.BikeConnectivityValidateAction
import com.veldanix.bikeapp.actions.ChangeVinAction
import com.veldanix.bikeapp.actions.ClaimCuAction
import com.veldanix.bikeapp.actions.DisconnectBikeAction
import com.veldanix.bikeapp.actions.GarageSyncAction
import com.veldanix.bikeapp.actions.SetFirmwareUpdateAvailableAction
import com.veldanix.bikeapp.extension.ktm.mob.resolver.addGarage
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.EngineMap
import com.veldanix.bikeapp.model.realm.EngineMapHistoryEntry
import com.veldanix.bikeapp.model.realm.EngineMapLastUploaded
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.EngineMapRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.SagDataRepository
import com.veldanix.bikeapp.repo.realm.SuspensionSettingRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.AppStateSyncService
import com.veldanix.bikeapp.services.ConnectivityUnitMigrator
import com.veldanix.bikeapp.services.ConnectivityUnitService
import com.veldanix.bikeapp.services.CuoValidationService
import com.veldanix.bikeapp.services.backend.BackendEndpoint
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.mob.GarageQuery
import com.veldanix.mob.ProfilesQuery
import com.veldanix.mob.resolver.Resolver
import com.veldanix.mob.services.rpc.services.RpcBaseService
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.getBaseService
import com.veldanix.mobsdk.getConnectionService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The resolver's Result as the sync's kotlin Result.
private fun <V : Any> com.github.kittinunf.result.Result<V, Exception>.toResult(): Result<V> =
    fold({ Result.success(it) }, { Result.failure(it) })

/**
 * Builds AppStateSyncService with its own action instances instead of Koin's: a ClaimCuAction
 * wired to a fresh DisconnectBikeAction, a firmware-flag setter, a validator and a
 * ChangeVinAction. Only changeDeviceIdAction and the repositories come from Koin. This
 * ChangeVinAction writes the VIN only into the local garage entry, whereas the one
 * garageScreenModule binds sends it to the backend through BikeRenameAction.
 */
val AppStateSyncServiceDef: Scope.(ParametersHolder) -> AppStateSyncService = {
    val garageEntries = get<GarageEntryRepository>()
    val logger = getOrNull<AppLogger>()
    // Writes to a garage entry of the given backend bike id, in one transaction.
    fun updateEntry(bikeId: String, update: (GarageEntry) -> Unit) {
        // Looks the entry up by backend bike id, not by garage entry id. It changes the entry
        // inside executeTransaction because Realm allows changes to managed objects only within a
        // write transaction. When no entry has that bike id, or the repository returns no Realm,
        // the update is dropped without an error, so a VIN change for an unknown bike does
        // nothing.
        garageEntries.findByBikeId(bikeId)?.let { entry -> garageEntries.getRealm()?.executeTransaction { update(entry) } }
    }
    AppStateSyncService(
        garageEntriesRepository = garageEntries,
        bikeModelDataRepository = get(),
        userProfileRepository = get(),
        ccuDeviceRepository = get(),
        rcSessionsRepository = get(),
        featureToggles = get(),
        logger = logger,
        connectivityUnitService = ConnectivityUnitService(),
        claimToCuAction = ClaimCuAction(
            PairingCompletionHandler(this),
            logger,
            DisconnectBikeAction(object : DisconnectBikeAction.DeviceDisconnector {
                // Used only by the claim flow's DisconnectBikeAction; it tears down the SDK's
                // connection service for these device params.
                override fun disconnect(deviceParams: DeviceParams) {
                    // getConnectionService gives null when the SDK has no connection service for
                    // these params; the ?. call then turns the disconnect into a no-op rather than
                    // a failure.
                    getConnectionService(deviceParams)?.disconnectService()
                }
            }, logger),
        ),
        changeDeviceIdAction = get(),
        setFirmwareUpdateAvailableAction = SetFirmwareUpdateAvailableAction(object : SetFirmwareUpdateAvailableAction.FirmwareUpdateAvailableSetter {
            // Stores the firmware-update flag on the garage entry through the repository.
            // pushModule binds the same wiring as its own SetFirmwareUpdateAvailableAction, so the
            // push path and the sync path write this flag through separate action instances.
            override suspend fun setUpdateAvailable(garageEntryId: String, updateAvailable: Boolean) =
                garageEntries.setFirmwareUpdateAvailable(garageEntryId, updateAvailable)
        }, logger),
        cuoValidationService = CuoValidationService(get(), get()),
        cuoFirmwareService = get(),
        changeVinAction = ChangeVinAction { bikeId, vin -> updateEntry(bikeId) { entry -> entry.vin = vin } },
        validateConnectivityUnitAction = BikeConnectivityValidateAction(object : BikeConnectivityValidateAction.ConnectivityValidator {
            // Marks the device valid only when its base service is an RpcBaseService. A null base
            // service or any other implementation is skipped and the function still returns
            // normally, so the action sees no failure in those cases.
            override suspend fun validateDevice(deviceParams: DeviceParams) {
                (getBaseService(deviceParams) as? RpcBaseService)?.setDeviceValid()
            }
        }, logger),
        inAppPurchaseRepository = get(),
        appSettingsRepository = get(),
        context = androidContext(),
    )
}

/**
 * Resolves every repository and service once, when the definition runs, and the sync's lambdas
 * capture those instances. Nullable repository results become plain values here: a missing local
 * garage id becomes an empty string, and null entry, model or suspension-setting lists become
 * empty lists, so GarageSyncAction never sees null for them. The Resolver built from
 * BackendEndpoint's URLs serves only addGarage.
 */
val GarageSyncActionDef: Scope.(ParametersHolder) -> GarageSyncAction = {
    val profiles = get<UserProfileRepository>()
    val garageEntries = get<GarageEntryRepository>()
    val models = get<BikeModelDataRepository>()
    val settings = get<SuspensionSettingRepository>()
    val sags = get<SagDataRepository>()
    val maps = get<EngineMapRepository>()
    val repository = get<BikeServiceRepository>()
    val garageService = get<GarageService>()
    val resolver = Resolver(BackendEndpoint.graphqlUrl, BackendEndpoint.url)
    val logger = getOrNull<AppLogger>()
    GarageSyncAction(
        authenticate = { profiles.fetchAccessToken() },
        logger = logger,
        getLocalGarageId = { profiles.getGarageId() ?: "" },
        updateLocalGarageId = { profiles.updateGarageId(it) },
        getLocalBikeById = { garageEntries.findById(it) },
        deleteBike = { userId, entry -> garageEntries.deleteBike(userId, entry) },
        insertBikeLocally = { userId, entry -> garageEntries.addGarageEntry(userId, entry) },
        getAllLocalBikes = { garageEntries.getAllEntries() ?: emptyList() },
        deleteBikeModelDataByArticleId = { models.deleteByArticleId(it) },
        storeBikeModelData = { models.saveModel(it) },
        getSuspensionSettingsByGarageEntry = { settings.findAllByGarageId(it) ?: emptyList() },
        getSuspensionSagByGarageEntryId = { sags.getSuspensionSag(it) },
        getAllLocalBikeModels = { models.getAll() ?: emptyList() },
        deleteAllSuspensionSettingsByGarageEntryId = { settings.deleteAllByGarageId(it) },
        storeSuspensionSetting = { settings.save(it) },
        deleteSagByGarageEntryId = { sags.deleteSuspensionSagByGarageEntryId(it) },
        storeSuspensionSag = { sags.saveSuspensionSag(it) },
        updateRealmObject = object : GarageSyncAction.RealmUpdater {
            // Applies the sync's changes to Realm objects inside one write transaction, and
            // executeTransaction blocks the calling thread until the update finishes. When
            // getRealm() returns null, the update lambda is never invoked and no error is raised,
            // so those changes are not applied.
            override suspend fun runUpdate(update: () -> Unit) {
                garageEntries.getRealm()?.executeTransaction { update() }
            }
        },
        manualService = get(),
        migrationService = ConnectivityUnitMigrator(garageEntries, models, get(), get()),
        getBackendGarageBikes = object : GarageSyncAction.GarageFetcher {
            // toResult folds the resolver repository's kittinunf Result into Kotlin's: a success
            // value becomes Result.success and the Exception becomes Result.failure, so the sync
            // can use Kotlin's Result operators on the fetched garage.
            override suspend fun fetchGarages(token: String): Result<GarageQuery.Garage> = repository.fetchGarage(token).toResult()
        },
        getEngineProfiles = object : GarageSyncAction.EngineProfilesFetcher {
            // Same conversion for the engine profiles, fetched per motor type.
            override suspend fun fetchEngineProfiles(token: String, motorType: String): Result<List<ProfilesQuery.Profile>> =
                repository.fetchProfiles(token, motorType).toResult()
        },
        updateBike = object : GarageSyncAction.BikeUpdater {
            // The interface takes garageId before bikeId, but updateBikeWithEngineSettings takes
            // bikeId first. The two are swapped on purpose at this call and every other argument
            // passes through in order, so keep that mapping when either signature changes.
            override suspend fun updateBikeRemote(
                token: String, garageId: String, bikeId: String, nickname: String?, vin: String?,
                deliveryCertificateNumber: Double?, existing: Boolean, isFavorite: Boolean, bluetoothDeviceId: String?,
                engineMapsJson: String, suspensionSettingsJson: String, suspensionSagJson: String,
                engineMapHistoryJson: String, engineMapLastUploadedJson: String, connectivityUnit: ConnectivityUnit,
            ): Result<UpdateBikeMutation.UpdateBikeV2> = garageService.updateBikeWithEngineSettings(
                token, bikeId, garageId, nickname, vin, deliveryCertificateNumber, existing, isFavorite, bluetoothDeviceId,
                engineMapsJson, suspensionSettingsJson, suspensionSagJson, engineMapHistoryJson, engineMapLastUploadedJson,
                connectivityUnit,
            )
        },
        getBikeModelByArticleId = RepoBikeModelAction(repository),
        getLocalBikeModelByArticleId = object : GarageSyncAction.BikeModelDataLookup {
            // Synchronous lookup in the rider's Realm that returns null when no bike model with
            // that article id is stored; getBikeModelByArticleId is the repository-backed lookup.
            override fun invoke(articleId: String): BikeModelData? = models.getByArticleId(articleId)
        },
        addGarage = object : GarageSyncAction.GarageAdder {
            // runCatching turns any exception thrown by resolver.addGarage into a failed Result;
            // otherwise the string it returns becomes the success value.
            override suspend fun addGarage(token: String): Result<String> = runCatching { resolver.addGarage(token) }
        },
        addCuoToBike = CreateConnectivityUnitAction(repository),
        updateCuo = UpdateConnectivityUnitAction(repository),
        appStateSyncService = get(),
        getAllEngineMaps = { maps.findEngineMapsByGarageId(it) },
        getLastUploaded = { maps.findLastUploaded(it) },
        getEngineMapHistory = { maps.findHistoryEntries(it) },
        deleteAllMaps = DeleteAllMapsReference(maps),
        storeEngineMap = { map: EngineMap -> maps.saveEngineMap(map) },
        deleteHistory = DeleteHistoryReference(maps),
        storeEngineMapHistoryEntry = { id: String, entry: EngineMapHistoryEntry -> maps.addHistoryEntry(id, entry) },
        deleteEngineMapLastUploaded = DeleteEngineMapReference(maps),
        storeEngineMapLastUploaded = { id: String, lastUploaded: EngineMapLastUploaded -> maps.setLastUploaded(id, lastUploaded) },
    )
}
