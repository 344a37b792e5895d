/*
 * Pulls the user's garage from the backend and reconciles it with locally stored bikes, bike
 * models, engine maps, suspension data, connectivity-unit data and manuals. launchSync is the only
 * public entry point: it starts loading and sets the garage id, then syncGarages authenticates,
 * fetches the garage (creating one on a 404 and retrying), and hands it to syncBikes. syncBikes
 * deletes bikes that are gone from the backend and inserts new ones. For each bike present on both
 * sides it compares updatedAt timestamps to decide whether remote data overwrites the local stores
 * or local data is uploaded. All storage and network access goes through injected functions and
 * the small interfaces at the end, so beyond those and its coroutine scope the class keeps no
 * state of its own.
 */
package com.veldanix.bikeapp.actions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.UpdateBikeMutation
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.model.impl.EngineMapHistoryEntryRemote
import com.veldanix.bikeapp.model.impl.EngineMapLastUploadedRemote
import com.veldanix.bikeapp.model.impl.EngineMapRemote
import com.veldanix.bikeapp.model.impl.SuspensionSagRemote
import com.veldanix.bikeapp.model.impl.SuspensionSettingRemote
import com.veldanix.bikeapp.model.impl.localEngineMapHistoryEntry
import com.veldanix.bikeapp.model.impl.localEngineMapLastUploaded
import com.veldanix.bikeapp.model.impl.localSuspensionSag
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.CuoData
import com.veldanix.bikeapp.model.realm.EngineMap
import com.veldanix.bikeapp.model.realm.EngineMapHistoryEntry
import com.veldanix.bikeapp.model.realm.EngineMapLastUploaded
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.model.realm.SuspensionSag
import com.veldanix.bikeapp.model.realm.SuspensionSetting
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.BrandInfo
import com.veldanix.bikeapp.services.AppStateSyncService
import com.veldanix.bikeapp.services.ConnectivityUnitMigrator
import com.veldanix.bikeapp.util.DateUtils2
import com.veldanix.bikeapp.util.EngineMapUtils
import com.veldanix.bikeapp.util.ResultLogger
import com.veldanix.bikeapp.util.intValue
import com.veldanix.bikeapp.util.profiles
import com.veldanix.bikeapp.util.toProfileType
import com.veldanix.bikeapp.util.manuals.ManualService
import com.veldanix.bikeapp.util.manuals.ManualType
import com.veldanix.mob.CreateConnectivityUnitOffroadMutation
import com.veldanix.mob.GarageQuery
import com.veldanix.mob.ProfilesQuery
import com.veldanix.mob.UpdateConnectivityUnitOffroadMutation
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.resolver.exceptions.ResolverException
import com.veldanix.mob.services.ust.params.ProfileType
import com.veldanix.mob.services.ust.params.TrackCondition
import com.veldanix.mob.services.ust.params.TrackType
import com.veldanix.mob.services.ust.params.UstProfiles
import com.veldanix.mob.type.ConnectivityUnit
import com.renletra.profile.manager.AuthenticationManager
import io.realm.RealmList
import io.realm.RealmResults
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Locale

/**
 * Every dependency is injected as a function or interface, so storage and network calls can be
 * swapped out. The default scope runs on the main dispatcher with a plain Job rather than a
 * supervisor, so by coroutine rules one child failing with an exception cancels the scope and any
 * later launchSync call on it.
 */
class GarageSyncAction(
    private val authenticate: suspend () -> Result<String>,
    private val logger: AppLogger?,
    private val getLocalGarageId: () -> String,
    private val updateLocalGarageId: (String) -> Unit,
    private val getLocalBikeById: (String) -> GarageEntry?,
    private val deleteBike: (String, GarageEntry) -> Unit,
    private val insertBikeLocally: (String, GarageEntry) -> Unit,
    private val getAllLocalBikes: () -> List<GarageEntry>,
    private val deleteBikeModelDataByArticleId: (String) -> Unit,
    private val storeBikeModelData: (BikeModelData) -> Unit,
    private val getSuspensionSettingsByGarageEntry: (String) -> List<SuspensionSetting>,
    private val getSuspensionSagByGarageEntryId: (String) -> SuspensionSag?,
    private val getAllLocalBikeModels: () -> List<BikeModelData>,
    private val deleteAllSuspensionSettingsByGarageEntryId: (String) -> Unit,
    private val storeSuspensionSetting: (SuspensionSetting) -> Unit,
    private val deleteSagByGarageEntryId: (String) -> Unit,
    private val storeSuspensionSag: (SuspensionSag) -> Unit,
    private val updateRealmObject: RealmUpdater,
    private val manualService: ManualService,
    private val migrationService: ConnectivityUnitMigrator,
    private val coroutineScope: CoroutineScope = CoroutineScope(
        Dispatchers.Main + Job()
    ),
    private val getBackendGarageBikes: GarageFetcher,
    private val getEngineProfiles: EngineProfilesFetcher,
    private val updateBike: BikeUpdater,
    private val getBikeModelByArticleId: BikeModelFetcher,
    private val getLocalBikeModelByArticleId: BikeModelDataLookup,
    private val addGarage: GarageAdder,
    private val addCuoToBike: CuoCreator,
    private val updateCuo: CuoUpdater,
    private val appStateSyncService: AppStateSyncService,
    private val getAllEngineMaps: (String) -> RealmResults<EngineMap>?,
    private val getLastUploaded: (String) -> EngineMapLastUploaded?,
    private val getEngineMapHistory: (String) -> RealmList<EngineMapHistoryEntry>?,
    private val deleteAllMaps: (String) -> Unit,
    private val storeEngineMap: (EngineMap) -> Unit,
    private val deleteHistory: (String) -> Unit,
    private val storeEngineMapHistoryEntry: (String, EngineMapHistoryEntry) -> Unit,
    private val deleteEngineMapLastUploaded: (String) -> Unit,
    private val storeEngineMapLastUploaded: (String, EngineMapLastUploaded) -> Unit,
) {


    // Replaces the stored last-uploaded engine map with the one in the remote bike's
    // "lastUploadedEngineMap" property. The old value is deleted first, so if the property is
    // missing or parses to null the local value stays cleared. The storage key is the local
    // entry's _id, or the remote bike id when there is no local entry.
    private fun syncLastUploadedEngineMap(
        remoteBike: GarageQuery.Bike,
        localGarageEntry: GarageEntry?
    ) {
        if (localGarageEntry?.engineMapLastUploaded != null) {
            deleteEngineMapLastUploaded(localGarageEntry._id)
        }

        remoteBike.bike()?.properties()
            ?.firstOrNull { it.key() == "lastUploadedEngineMap" }
            ?.value()?.let {
                // Only the first property with this key is used; any later duplicates are ignored.
                Gson().fromJson<EngineMapLastUploadedRemote>(
                    it,
                    object : TypeToken<EngineMapLastUploadedRemote>() {}.type
                )
            }
            ?.let {
                storeEngineMapLastUploaded(
                    (localGarageEntry?._id ?: remoteBike.bike()!!._id()),
                    localEngineMapLastUploaded(it)
                )
            }
    }

    // For every remote bike, rebuilds its model data from the garage response. When the model has
    // user settings, or the WhitelistFeatures flag is on and a motor type is known, it also
    // fetches engine profiles for that motor type. Each bike authenticates on its own, so one
    // failed token only skips that bike's profile fetch.
    private suspend fun syncEngineProfiles(remoteBikes: List<GarageQuery.Bike>) {
        remoteBikes.forEach { remoteBike ->
            val appEnabled = remoteBike.bike()?.product()?.appEnabled() ?: false
            val bikeModel = remoteBike.bike()?.bikeModel()?.articleId()?.let { getLocalBikeModelByArticleId(it)?.bikeModel }?.let {
                BikeModelData().map(it, appEnabled)
            }
            bikeModel?.let { bikeModelData ->
                if (bikeModelData.userSettingsAvailable || (
                            AppContainer.appComponent.featureFlags().isEnabled(
                                FeatureFlag.WhitelistFeatures
                            ) && bikeModelData.motorType != null
                            )
                ) {
                    // If authentication or the profile fetch fails, ustProfiles keeps whatever
                    // map() put there and the model is still stored below.
                    authenticate().onSuccess { token ->
                        Timber.tag(TAG).i("getEngineProfiles")
                        ResultLogger.logResult(
                            getEngineProfiles.fetchEngineProfiles(
                                token,
                                bikeModelData.motorType ?: ""
                            ),
                            logger,
                            "[GarageSyncAction] getEngineProfiles"
                        ).onSuccess { data ->
                            bikeModelData.ustProfiles = Gson().toJson(UstProfiles().map(data))
                        }
                    }
                }
                // Runs whether or not profiles were fetched, so every sync rewrites the model data
                // of every remote bike.
                storeBikeModelData(bikeModelData)
            }
        }
    }

    // Clears the local history, then stores every entry of every "engineMapHistory" property in
    // array order, under the local _id or, if there is no local bike, under the remote bike id.
    private fun syncEngineMapHistory(remoteBike: GarageQuery.Bike, localBike: GarageEntry?) {
        localBike?._id?.let { deleteHistory(it) }
        remoteBike.bike()?.properties()!!.forEach { property ->
            if (property.key() == "engineMapHistory") {
                Gson().fromJson<MutableList<EngineMapHistoryEntryRemote>>(
                    property.value(), object : TypeToken<MutableList<EngineMapHistoryEntryRemote>>() {}.type
                )?.let {
                    if (it.isNotEmpty()) {
                        it.forEach { historyEntry ->
                            storeEngineMapHistoryEntry(
                                (localBike?._id ?: remoteBike.bike()!!._id()),
                                localEngineMapHistoryEntry(historyEntry)
                            )
                        }
                    }
                }
            }
        }
    }

    // Runs only when a local bike exists. It deletes all of that bike's maps and stores each
    // remote map after filling in missing fields, where 0 means unset. A map with engineStyle 0
    // gets its style from its (track type, track condition) pair, defaulting to SMOOTH for an
    // unknown pair. A map with a style but a zero track type or condition gets both values from
    // the style's profile, defaulting to SAND and DRY.
    private fun syncEngineMaps(
        remoteBike: GarageQuery.Bike,
        localBike: GarageEntry?
    ) {
        localBike?.let {
            deleteAllMaps(localBike._id)
            remoteBike.bike()?.properties()!!.forEach { property ->
                if (property.key() == "engineMaps") {
                    val list = Gson().fromJson<MutableList<EngineMapRemote>>(
                        property.value(),
                        object : TypeToken<MutableList<EngineMapRemote>>() {}.type
                    )
                    // Maps are stored in the order the backend sends them.
                    list.forEach { remoteMap ->
                        if (remoteMap.engineStyle == 0) {
                            // no engine style: derive it from track type and track condition
                            val engineStyle =
                                EngineMapUtils.getReverseProfileMap().getOrDefault(
                                    Pair(
                                        EngineMapUtils.intToTrackType(
                                            remoteMap.trackType
                                        ),
                                        EngineMapUtils.intToTrackCondition(
                                            remoteMap.trackCondition
                                        )
                                    ),
                                    ProfileType.SMOOTH
                                )
                            // The derived value is written back onto the remote object so that
                            // EngineMap().map below picks it up.
                            remoteMap.engineStyle = EngineMapUtils.profileTypeToInt(engineStyle)
                        } else if (remoteMap.trackType == 0 || remoteMap.trackCondition == 0) {
                            // no track type or track condition: derive them from the engine style
                            val profileDetails =
                                profiles.getOrDefault(
                                    remoteMap.engineStyle.toProfileType(),
                                    Pair(TrackType.SAND, TrackCondition.DRY)
                                )
                            // Both track fields are overwritten even if only one was 0; for
                            // example, a nonzero track type with condition 0 still has its type
                            // replaced by the profile's.
                            remoteMap.trackType = profileDetails.first.intValue()
                            remoteMap.trackCondition =
                                profileDetails.second.intValue()
                        }
                        // Each map is linked to the local bike's _id, not to the backend bike id.
                        storeEngineMap(EngineMap().map(remoteMap, localBike._id))
                    }
                }
            }
        }
    }

    // Deletes the local sag first and then stores the first "suspensionSag" property, if any, so a
    // bike without that property ends up with no sag locally.
    private fun syncSuspensionSag(
        remoteBike: GarageQuery.Bike,
        localGarageEntry: GarageEntry
    ) {
        deleteSagByGarageEntryId(localGarageEntry._id)

        remoteBike.bike()?.properties()
            ?.firstOrNull { it.key() == "suspensionSag" }
            ?.value()?.let {
                Gson().fromJson<SuspensionSagRemote>(it, object : TypeToken<SuspensionSagRemote>() {}.type)
            }
            ?.let {
                storeSuspensionSag(localSuspensionSag(it, localGarageEntry._id))
            }
    }

    // Same delete-then-store pattern as the sag: all settings for the entry are removed, then each
    // element of the first "suspensionSettings" JSON array is mapped to this entry's _id and
    // stored.
    private fun syncSuspensionSettings(
        remoteBike: GarageQuery.Bike,
        localGarageEntry: GarageEntry
    ) {
        deleteAllSuspensionSettingsByGarageEntryId(localGarageEntry._id)

        remoteBike.bike()?.properties()
            ?.firstOrNull { it.key() == "suspensionSettings" }
            ?.value()?.let {
                Gson().fromJson<List<SuspensionSettingRemote>>(
                    it,
                    object : TypeToken<List<SuspensionSettingRemote>>() {}.type
                ).forEach { suspensionSettingRemote ->
                    storeSuspensionSetting(
                        SuspensionSetting().map(
                            suspensionSettingRemote,
                            localGarageEntry._id
                        )
                    )
                }
            }
    }

    // Walks all local bikes and requests manuals that are not yet among the manual service's known
    // manuals. The owner's manual is requested when no known manual has the model's article
    // description. The connectivity-unit manual is requested when the bike has one and no known
    // manual is flagged isManual. The callbacks receive the local bike for which the request was
    // made.
    private suspend fun syncManuals() {
        val localBikes = getAllLocalBikes().iterator()
        while (localBikes.hasNext()) {
            val localBike = localBikes.next()
            val localModel = getLocalBikeModelByArticleId.invoke(localBike.articleId)

            // A bike with no stored model is skipped, so bikes after it are still checked in this
            // pass.
            val remoteModel = localModel?.bikeModel ?: continue
            // Suspends until the manuals flow emits a non-null list; it is read again for each
            // bike, so requests made for earlier bikes can show up here.
            val remoteManuals = manualService.manuals.filterNotNull().first()

            // sync owners manual
            if (remoteManuals.none { it.articleDescription == remoteModel.articleDescription }) {
                manualService.requestManual(remoteModel, ManualType.OWNERS_MANUAL, OwnersManualCallback(localBike))
            }

            // sync cuo manual
            if (localBike.hasCuo && remoteManuals.none { it.isCuoManual }) {
                manualService.requestManual(remoteModel, ManualType.CUO_MANUAL, CuoManualCallback(localBike))
            }
        }
    }

    // On a successful fetch it stores the garage id before syncing bikes, because uploadBike reads
    // the current garage id. It then reloads the app state and calls reportSuccess. A 404 from the
    // resolver means no garage exists yet, so addGarage creates one and calls back into this
    // method. Any other fetch failure reports loadGarageFailed, and an authentication failure
    // reports authenticationFailed.
    private suspend fun syncGarages() {
        val appErrorState = AppContainer.appComponent.errorState()
        authenticate()
            .onSuccess { idToken ->
                Timber.tag(TAG).i("authenticate for getBackendGarageBikes")
                Timber.tag(TAG).i("getBackendGarageBikes")
                ResultLogger.logResult(
                    getBackendGarageBikes.fetchGarages(idToken),
                    logger,
                    "[GarageSyncAction] getBackendGarageBikes"
                ).onSuccess { garage ->
                    storeGarageId(garage._id())
                    syncBikes(garage)
                    appStateSyncService.loadAppState()
                    appErrorState.reportSuccess()
                }.onFailure {
                    // The 404 case is recognised by comparing the resolver's error message string,
                    // not an HTTP status object.
                    if (it is ResolverException && it.resolverError.errorMsg == "404") {
                        addGarage()
                    } else {
                        appErrorState.reportFailure(AppErrors.ErrorCodes.loadGarageFailed())
                    }
                }
            }.onFailure { error ->
                appErrorState.reportError(AppErrors.ErrorCodes.authenticationFailed(), error)
            }
    }

    // Decides the direction of connectivity-unit data by comparing updatedAt timestamps. If
    // neither side has one, nothing happens. If only the remote has one, local data is
    // overwritten, and if only the local has one, the backend is written. Otherwise the newer side
    // wins: local 10:00 against remote 10:05 updates local, and equal timestamps do nothing.
    private suspend fun syncCuo(
        localBike: GarageEntry,
        remoteBike: GarageQuery.Bike
    ) {
        val connectivityUnitOffroad = remoteBike.bike()?.bikeSettings()?.connectivityUnitOffroad()
        val localCuoData = localBike.cuoData
        val cuoUpdatedAtRemote = DateUtils2.parseDate(connectivityUnitOffroad?.updatedAt())
        val cuoUpdatedAtLocal = localCuoData?.updatedAt

        // if local and remote cuo data are null, then we don't have a cuo at all
        if (cuoUpdatedAtLocal == null && cuoUpdatedAtRemote == null) {
            return
        }

        // if local cuo updated date is null, but remote date is not null, then remote is newer
        if (cuoUpdatedAtLocal == null && cuoUpdatedAtRemote != null) {
            updateLocalCuoData(
                remoteBike,
                localBike,
                connectivityUnitOffroad!!
            )
            return
        }

        // if remote cuo updated date is null, but local date is not null, then local is newer
        if (cuoUpdatedAtLocal != null && cuoUpdatedAtRemote == null) {
            updateRemoteCuo(localBike, remoteBike, localBike.cuoData!!, connectivityUnitOffroad)
            return
        }

        // if cuo updatedAt remote is after local, then we can safely update local
        if (cuoUpdatedAtRemote!!.after(cuoUpdatedAtLocal!!)) {
            updateLocalCuoData(
                remoteBike,
                localBike,
                remoteBike.bike()!!.bikeSettings()!!.connectivityUnitOffroad()!!
            )
        } else if (cuoUpdatedAtLocal.after(cuoUpdatedAtRemote)) {
            updateRemoteCuo(
                localBike,
                remoteBike,
                localBike.cuoData!!,
                connectivityUnitOffroad
            )
        }
    }

    // Looks the bike up again by _id and, inside runUpdate, replaces its cuoData with the backend
    // values, including both timestamps. The next syncCuo therefore sees equal dates and skips the
    // bike.
    private suspend fun updateLocalCuoData(
        remoteBike: GarageQuery.Bike,
        localBike: GarageEntry,
        connectivityUnitOffroad: GarageQuery.ConnectivityUnitOffroad
    ) {
        Timber.tag(TAG).i("syncCuoData for ${remoteBike.bike()?.bluetoothDeviceId()}: update locally")
        getLocalBikeById(localBike._id)?.let {
            updateRealmObject.runUpdate {
                it.cuoData = CuoData(
                    dmc = connectivityUnitOffroad.dataMatrixCode(),
                    hwVersion = connectivityUnitOffroad.hardwareVersion(),
                    fwVersion = connectivityUnitOffroad.firmwareVersion(),
                    createdAt = DateUtils2.parseDate(connectivityUnitOffroad.createdAt()),
                    updatedAt = DateUtils2.parseDate(connectivityUnitOffroad.updatedAt())
                )
            }
        }
    }

    // Pushes local connectivity-unit values to the backend. It updates the existing unit when the
    // remote bike has one and creates one otherwise, sending empty strings for missing fields. On
    // success the backend's new updatedAt is copied into the local cuoData so both sides match and
    // the next sync does not upload again.
    private suspend fun updateRemoteCuo(
        localBike: GarageEntry,
        remoteBike: GarageQuery.Bike,
        localCuoData: CuoData,
        connectivityUnitOffroad: GarageQuery.ConnectivityUnitOffroad?
    ) {
        Timber.tag(TAG).i("syncCuoData for ${localBike.deviceId}: update in backend")
        Timber.tag(TAG).i("authenticate in updateRemoteCuo")
        // Without a remote bike id there is nothing to address, so it returns before
        // authenticating.
        val remoteBikeId = remoteBike.bike()?._id() ?: return
        ResultLogger.logResult(
            authenticate(),
            logger,
            "[GarageSyncAction] authenticate in updateRemoteCuo"
        ).onSuccess { token ->
            // cuo exists in backend, we need to update values
            if (connectivityUnitOffroad != null) {
                Timber.tag(TAG).i("updateCuo")
                ResultLogger.logResult(
                    updateCuo.updateCuoRemote(
                        token,
                        remoteBikeId,
                        firmwareVersion = localCuoData.fwVersion ?: "",
                        hardwareVersion = localCuoData.hwVersion ?: "",
                        dataMatrixCode = localCuoData.dmc ?: ""
                    ),
                    logger,
                    "[GarageSyncAction] updateCuo"
                ).onSuccess { result ->
                    result.updateConnectivityUnitOffroad()?.let { offroad ->
                        offroad.data()?.updatedAt()?.let { updatedAt ->
                            getLocalBikeById(localBike._id)?.cuoData?.let { cuoData ->
                                updateRealmObject.runUpdate {
                                    // The bike is looked up again by id so that the write goes to
                                    // a current stored object rather than to the instance passed
                                    // in.
                                    cuoData.updatedAt = DateUtils2.parseDate(updatedAt)
                                }
                            }
                        }
                    }
                }
            } else {
                // bike does not have a cuo yet, therefore we need to add one
                Timber.tag(TAG).i("addCuoToBike")
                ResultLogger.logResult(
                    addCuoToBike.createCuo(
                        token,
                        remoteBikeId,
                        firmwareVersion = localCuoData.fwVersion ?: "",
                        hardwareVersion = localCuoData.hwVersion ?: "",
                        dataMatrixCode = localCuoData.dmc ?: ""
                    ),
                    logger,
                    "[GarageSyncAction] addCuoToBike"
                ).onSuccess { cuo ->
                    cuo.createConnectivityUnitOffroad()?.let { offroad ->
                        offroad.data()?.updatedAt()?.let { updatedAt ->
                            getLocalBikeById(localBike._id)?.cuoData?.let { cuoData ->
                                updateRealmObject.runUpdate {
                                    // Same timestamp copy as the update branch, taken from the
                                    // create mutation's response.
                                    cuoData.updatedAt = DateUtils2.parseDate(updatedAt)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Matches case-insensitively after upper-casing; for example "ccu2" gives CCU2, and any
    // unrecognised text gives UNKNOWN.
    private fun toConnectivityUnit(cu: String): ConnectivityUnit {
        return when (cu.uppercase(Locale.getDefault())) {
            "CUO" -> ConnectivityUnit.CUO
            "BCCU" -> ConnectivityUnit.BCCU
            "CCU2" -> ConnectivityUnit.CCU2
            "CCU3" -> ConnectivityUnit.CCU3
            "NONE" -> ConnectivityUnit.NONE
            else -> ConnectivityUnit.UNKNOWN
        }
    }

    // Serialises the local bike's engine maps, map history, last-uploaded map, suspension settings
    // and sag to JSON and sends them with the bike fields in a single update. Absent collections
    // become "[]", and absent single values become the JSON literal null through Gson. On success
    // the matching bike from the response is applied locally through BikeUpdateCallback.
    private suspend fun uploadBike(localBike: GarageEntry) {
        val newestMaps = getAllEngineMaps(localBike._id)?.map { EngineMapRemote(it) } ?: emptyList()
        val engineMapsJson = Gson().toJson(newestMaps)
        val engineMapHistoryJson =
            Gson().toJson(getEngineMapHistory(localBike._id)?.map { EngineMapHistoryEntryRemote(it) } ?: emptyList<EngineMapHistoryEntryRemote>())
        val engineMapLastUploaded = Gson()
            .toJson(
                getLastUploaded(
                    localBike._id
                )?.let { EngineMapLastUploadedRemote(it) })
        val suspensionSettingsJson =
            Gson()
                .toJson(getSuspensionSettingsByGarageEntry(localBike._id).map { SuspensionSettingRemote(it) })
        val suspensionSag = getSuspensionSagByGarageEntryId(localBike._id)
        val suspensionSagJson = Gson().toJson(
            suspensionSag?.let { SuspensionSagRemote(it) }
        )
        authenticate()
            .onSuccess { idToken ->
                Timber.tag(TAG).i("updateBike")

                // Because onSuccess is inline, this return leaves uploadBike, so without a garage
                // id nothing is sent and only garageIdMissing is reported.
                val garageId = AppContainer.appComponent.currentGarageId ?: run {
                    AppContainer.appComponent.errorState().reportError(AppErrors.ErrorCodes.garageIdMissing(), Throwable("GarageId was not available during updating bike"))
                    return
                }

                // The existing flag is always sent as false here, and a blank or missing VIN is
                // sent as null.
                ResultLogger.logResult(
                    updateBike.updateBikeRemote(
                        token = idToken,
                        garageId = garageId,
                        bikeId = localBike.bikeId!!,
                        nickname = localBike.name,
                        vin = if (localBike.vin?.isNotBlank() == true) localBike.vin else null,
                        deliveryCertificateNumber = localBike.deliveryCertificateNumber,
                        existing = false,
                        isFavorite = localBike.isFavorite,
                        bluetoothDeviceId = localBike.deviceId,
                        engineMapsJson = engineMapsJson,
                        suspensionSettingsJson = suspensionSettingsJson,
                        suspensionSagJson = suspensionSagJson,
                        engineMapHistoryJson = engineMapHistoryJson,
                        engineMapLastUploadedJson = engineMapLastUploaded,
                        connectivityUnit = toConnectivityUnit(localBike.connectivityUnit)
                    ),
                    logger,
                    "[GarageSyncAction] updateBike"
                ).onSuccess {
                    // Picks the response entry whose id matches this bike; the value may be null
                    // if none matches, and it is passed on as is.
                    val updatedMutation = it.data?.firstOrNull { bike -> bike?.bike?._id == localBike.bikeId }
                    updateRealmObject.runUpdate(BikeUpdateCallback(updatedMutation, localBike))
                }.onFailure {
                    AppContainer.appComponent.errorState().reportError(AppErrors.ErrorCodes.updateBikeFailed(), it)
                }
            }
            .onFailure {
                AppContainer.appComponent.errorState().reportError(AppErrors.ErrorCodes.updateBikeAuthenticationFailed(), it)
            }
    }

    // Keeps the garage id in both places: the local store used by launchSync on the next start,
    // and the app component read by uploadBike.
    private fun storeGarageId(garageId: String) {
        updateLocalGarageId(garageId)
        AppContainer.appComponent.setGarageId(garageId)
    }

    // For every remote bike, converts its supported connectivity-unit strings into a set. If the
    // model is stored locally, it writes the set into the model and stores it again. If not, it
    // fetches and stores the model through syncBikeModelByArticleId instead.
    private suspend fun updateBikeCcus(garageBikes: List<GarageQuery.Bike>) {
        garageBikes.forEach { bike ->
            val list = bike.bike()?.product()?.appCCUs() ?: emptyList()
            Timber.tag(TAG)
                .d("list of supported ccus for  ${bike.bike()?.bikeModel()?.articleId()}: $list")
            val cus = toConnectivityUnits(list)
            val localModel = bike.bike()?.bikeModel()?.articleId()?.let { articleId ->
                getLocalBikeModelByArticleId.invoke(articleId)
            }?.bikeModel

            if (localModel != null) {
                // Mutates the stored model object and then maps it into a fresh BikeModelData for
                // storing.
                localModel.supportedConnectivityUnits = cus.toList()
                val updatedData = BikeModelData().map(localModel)
                storeBikeModelData(updatedData)
            } else {
                bike.bike()?.bikeModel()?.articleId()?.let { syncBikeModelByArticleId(it) }
            }
        }
    }

    // Creates a garage, stores its id and then runs syncGarages again, which now fetches the new
    // garage. A failure to add reports addGarageFailed, and an authentication failure reports
    // authenticationFailed.
    private suspend fun addGarage() {
        Timber.tag(TAG).i("authenticate for addGarage")
        authenticate().onSuccess { token ->
            Timber.tag(TAG).i("[GarageSyncAction] addGarage")
            ResultLogger.logResult(
                addGarage.addGarage(token),
                logger,
                "[GarageSyncAction] addGarage"
            ).onSuccess { id ->
                storeGarageId(id)
                syncGarages()
            }.onFailure { error ->
                AppContainer.appComponent.errorState().reportError(AppErrors.ErrorCodes.addGarageFailed(), error)
            }
        }.onFailure { error ->
            AppContainer.appComponent.errorState().reportError(AppErrors.ErrorCodes.authenticationFailed(), error)
        }
    }

    // Deletes every stored bike model whose articleId no local bike uses. Local bikes are read
    // again for each model, so the deletions made just before in syncBikes are already visible.
    private fun removeStaleModels() {
        getAllLocalBikeModels().forEach { localBikeModelData ->
            if (getAllLocalBikes().none { localBikeModelData.articleId == it.articleId }) {
                deleteBikeModelDataByArticleId(localBikeModelData.articleId)
            }
        }
    }

    // A null list gives an empty set, null entries are dropped, and duplicates collapse: ["CUO",
    // null, "cuo"] gives {CUO}.
    private fun toConnectivityUnits(supportedCUs: List<String?>?): Set<ConnectivityUnit> =
        if (supportedCUs == null) emptySet() else supportedCUs.mapNotNull { cu -> cu?.let { toConnectivityUnit(it) } }.toSet()

    // Runs the full reconciliation for one fetched garage, in order: connectivity units, local
    // migration, deletion, insertion, per-bike comparison, engine profiles, then manuals in the
    // background.
    private suspend fun syncBikes(garage: GarageQuery.Garage) {
        val userId = AuthenticationManager.getProfile().value!!.uid

        // filter for bikes of the current brand that have the app enabled
        val garageBikes = (garage.bikes() ?: emptyList()).filter {
            // Only app-enabled bikes whose model brand equals this app's brand display name take
            // part; all others are invisible to the rest of the sync.
            it.bike()?.product()?.appEnabled() == true && it.bike()?.bikeModel()?.brandName() == BrandInfo().brandDisplayName
        }.toMutableList()

        Timber.tag(TAG).i("received ${garageBikes.size} bikes from backend")

        // update connectivity units for each bike
        updateBikeCcus(garageBikes)

        // migrate local connectivity units
        migrationService.migrateConnectivityUnits()

        // Local bikes are read after the migration, so the comparison below works on migrated
        // data.
        val localBikes = getAllLocalBikes()

        Timber.tag(TAG).i("found ${localBikes.size} bikes locally")

        val localBikeIds = localBikes.map { it.bikeId }
        // Set differences on ids, for example local [A, B] and backend [B, C] give A to delete and
        // C to add; a null id is compared like any other value.
        val backendBikeIds = garageBikes.map { it.bike()?._id() }

        // calculate the local bikes that do not exist anymore in backend
        val bikeIdsToDelete = localBikeIds - backendBikeIds.toSet()

        // calculate the backend bikes that do not exist locally
        val bikeIdsToAdd = backendBikeIds - localBikeIds.toSet()

        if (bikeIdsToDelete.isNotEmpty()) {
            Timber.tag(TAG)
                .i("delete ${bikeIdsToDelete.size} local bikes which do not exist anymore in backend")
            // Maps ids back to local entries; an id with no match is skipped.
            bikeIdsToDelete.mapNotNull { bikeId ->
                localBikes.find { it.bikeId == bikeId }
            }.forEach { bike ->
                Timber.tag(TAG).i("deleted ${bike.name} which did not exist anymore in backend")
                deleteBike(
                    userId,
                    bike
                )
            }

            // Stale models are cleaned up only when at least one bike was deleted in this pass.
            removeStaleModels()
        }

        if (bikeIdsToAdd.isNotEmpty()) {
            Timber.tag(TAG)
                .i("load ${bikeIdsToAdd.size} remote bikes which are not stored locally")
            bikeIdsToAdd.forEach { bikeId ->
                garageBikes.find {
                    // The backend bike for each id to add is looked up again in the filtered list,
                    // and its fields are copied into a new local entry; a delivery certificate
                    // number of 0.0 is stored as null.
                    it.bike()!!._id() == bikeId
                }!!.let { bike ->
                    val localBike = GarageEntry(
                        articleId = bike.bike()?.bikeModel()?.articleId()!!,
                        bikeId = bike.bike()?._id(),
                        vin = bike.bike()?.vin() ?: "",
                        name = bike.nickname() ?: "",
                        deliveryCertificateNumber = bike.bike()?.deliveryCertificateNumber()?.run { if (this == 0.0) null else this },
                        existing = bike.existing() ?: false,
                        roadSideAssistanceType = bike.bike()?.typeOfRoadSideAssistance(),
                        isFavorite = bike.isFavorite() ?: false,
                        deviceId = bike.bike()?.bluetoothDeviceId(),
                        updatedAt = DateUtils2.parseDate(bike.bike()?.updatedAt()),
                        customImageUrl = bike.bike()?.properties()?.firstOrNull { it.key() == "customBikePicture" }?.value()?.run {
                            // An empty customBikePicture value is stored as null rather than as an
                            // empty string.
                            if (this.isNotEmpty()) this else null
                        },
                        cuoData = bike.bike()?.bikeSettings()?.connectivityUnitOffroad()?.let {
                            // The unit data is copied with the backend timestamps, so the syncCuo
                            // call below finds equal dates and writes nothing.
                            CuoData(
                                dmc = it.dataMatrixCode(),
                                hwVersion = it.hardwareVersion(),
                                fwVersion = it.firmwareVersion(),
                                createdAt = DateUtils2.parseDate(it.createdAt()),
                                updatedAt = DateUtils2.parseDate(it.updatedAt())
                            )
                        },
                        roadsideAssistanceCountryCode = bike.bike()?.roadsideAssistanceCountryCode(),
                        roadsideAssistanceServiceEndDate = bike.bike()?.roadsideAssistanceServiceEndDate(),
                        connectivityUnit = bike.bike()?.connectivityUnit()?.rawValue() ?: "UNKNOWN"
                    )

                    // A new bike is inserted only if its model could be stored; otherwise it is
                    // skipped and, since it is still missing locally, it is tried again on the
                    // next sync.
                    if (syncBikeModelByArticleId(localBike.articleId)) {
                        // The insert and the follow-up writes run on the main dispatcher.
                        withContext(Dispatchers.Main) {
                            insertBikeLocally(userId, localBike)
                            // Reads the bike back by _id so that the child data is stored against
                            // the persisted entry.
                            getLocalBikeById(localBike._id)?.let { storedBike ->
                                syncEngineMaps(bike, storedBike)
                                syncSuspensionSettings(bike, storedBike)
                                syncSuspensionSag(bike, storedBike)
                                syncEngineMapHistory(bike, storedBike)
                                syncLastUploadedEngineMap(bike, storedBike)
                                syncCuo(storedBike, bike)
                            }
                        }
                    } else {
                        Timber.tag(TAG)
                            .w("new bike in backend not synced because no bike model was available (or authentication failed)")
                    }
                }
            }
        }

        // check for differences by comparing local bikes with backend bikes
        garageBikes.forEach { remoteBike ->
            val backendBike = remoteBike.bike()

            // find local bike by backend id
            val localBike =
                localBikes.filter { it.isValid }.find { it.bikeId == backendBike?._id() } ?: return@forEach

            // localBikes was read before the inserts, so bikes added above are not compared here,
            // and entries no longer valid after deletion are filtered out before matching by
            // backend id. Both sides must carry an updatedAt for the comparison.
            val bikeId = localBike.bikeId
            val remoteUpdatedAt = DateUtils2.parseDate(backendBike?.updatedAt())!!
            val localUpdatedAt = localBike.updatedAt!!

            // A local delivery certificate number of 0.0 is refreshed from the backend bike,
            // independent of the timestamp comparison.
            if (localBike.deliveryCertificateNumber == 0.0) {
                updateRealmObject.runUpdate(
                    BikeDcnUpdate(localBike, backendBike)
                )
            }

            // Equal timestamps: nothing is pulled or pushed for this bike's data.
            if (localUpdatedAt == remoteUpdatedAt) {
                Timber.tag(TAG).d("bike $bikeId did not change")

            } else if (remoteUpdatedAt.after(localUpdatedAt)) {
                Timber.tag(TAG)
                    .d("bike $bikeId changed in backend (local: $localUpdatedAt, remote: $remoteUpdatedAt), updating local bike ...")

                // When the remote copy is newer, the local bike fields are overwritten first and
                // then each child store is replaced from the backend properties.
                updateRealmObject.runUpdate(
                    BikeRemoteUpdate(
                        localBike,
                        backendBike,
                        remoteBike,
                        remoteUpdatedAt
                    )
                )

                // remote has most recent data: fetch data from backend and store to realm
                syncEngineMaps(remoteBike, localBike)
                syncSuspensionSettings(remoteBike, localBike)
                syncSuspensionSag(remoteBike, localBike)
                syncEngineMapHistory(remoteBike, localBike)
                syncLastUploadedEngineMap(remoteBike, localBike)

            } else if (localUpdatedAt.after(remoteUpdatedAt)) {
                Timber.tag(TAG)
                    .d("bike $bikeId changed locally (local: $localUpdatedAt, remote: $remoteUpdatedAt), updating on backend ...")
                // When the local copy is newer, the whole bike is uploaded; the local data stays
                // as it is.
                uploadBike(localBike)
            }

            // Runs for every matched bike, whichever branch above was taken.
            updateRealmObject.runUpdate(BikeBackendUpdate(localBike, backendBike))

            // sync cuo data for local bike
            try {
                // Works on a frozen snapshot of the bike; any other exception than cancellation is
                // logged and swallowed so one bike's unit sync cannot stop the loop.
                syncCuo(localBike.freeze(), remoteBike)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Exception while syncing cuo Data")
            }
        }

        // Engine profiles are refreshed for all remote bikes after the bike data is settled.
        syncEngineProfiles(garageBikes)

        // Manuals are synced in a separate coroutine, so syncBikes returns without waiting for
        // them.
        coroutineScope.launch {
            syncManuals()
        }
    }

    // Makes sure a model for the article is stored, using the local one if present and fetching it
    // otherwise. If the model has user settings, engine profiles are fetched using the settings
    // href and attached before storing. It returns true only when a model was stored; a failed
    // authentication, a failed fetch or a failed second authentication all give false.
    private suspend fun syncBikeModelByArticleId(articleId: String): Boolean {
        val bikeModel = getLocalBikeModelByArticleId.invoke(articleId)?.bikeModel
        var newBikeModel: BikeModel? = null

        Timber.tag(TAG).i("[GarageSyncAction] authenticate for getBikeModelByArticleId")
        ResultLogger.logResult(authenticate(), logger, "[GarageSyncAction] authenticate for getBikeModelByArticleId")
            .getOrNull()?.let { token ->

                if (bikeModel == null) {
                    Timber.tag(TAG).i("[GarageSyncAction] getBikeModelByArticleId")
                    ResultLogger.logResult(getBikeModelByArticleId.fetchBikeModel(token, articleId), logger, "[GarageSyncAction] getBikeModelByArticleId")
                        .getOrNull()?.let { serverModel ->
                            newBikeModel = serverModel
                        }
                } else {
                    newBikeModel = bikeModel
                }

                newBikeModel?.let { model ->
                    if (model.plugins.userSettings.available) {
                        Timber.tag(TAG).i("getEngineProfiles")
                        // A second token is requested for the profile call; if that fails, the
                        // method returns false without storing the model.
                        val authToken = ResultLogger.logResult(authenticate(), logger, "[GarageSyncAction] authenticate for getEngineProfiles")
                            .getOrNull() ?: return false
                        ResultLogger.logResult(getEngineProfiles.fetchEngineProfiles(authToken, model.plugins.userSettings.href), logger, "[GarageSyncAction] getEngineProfiles")
                            .onSuccess { list ->
                                model.plugins.userSettings.ustprofiles = UstProfiles().map(list)
                            }
                    }
                    storeBikeModelData(
                        BikeModelData().map(model)
                    )

                    // This return and the one below leave the whole method, because let is inline.
                    return true
                }

                return false
            }

        return false
    }

    // Returns the launched Job so that callers can wait for the sync or cancel it. While a sync is
    // already loading, the call only logs. Otherwise it loads the app state, marks loading, and
    // sets the garage id from the local store so that uploads have an id even before the fetch,
    // then runs the garage sync.
    fun launchSync(): Job = coroutineScope.launch {
        Timber.tag(TAG).i("dispatch")

        // The guard relies on the error state's loading flag, which is checked before startLoading
        // is called below.
        if (AppContainer.appComponent.errorState().isLoading()) {
            Timber.tag(TAG).i("sync already active")
        } else {
            // load the app state
            appStateSyncService.loadAppState()

            // start loading
            AppContainer.appComponent.errorState().startLoading()

            // set current garage id
            AppContainer.appComponent.setGarageId(getLocalGarageId())

            // start garage synchronization
            syncGarages()
        }

        Timber.tag(TAG).i("dispatch finished")
    }

    companion object {
        /**
         * Shared log tag for every message of this class.
         */
        const val TAG = "[GarageSyncAction]"
    }

    // Fetches the user's garage with its bikes for the given token.
    interface GarageFetcher {
        suspend fun fetchGarages(token: String): Result<GarageQuery.Garage>
    }

    // Fetches engine profiles; the second argument is a motor type in syncEngineProfiles and a
    // user-settings href in syncBikeModelByArticleId.
    interface EngineProfilesFetcher {
        suspend fun fetchEngineProfiles(token: String, motorType: String): Result<List<ProfilesQuery.Profile>>
    }

    // Sends one bike's fields and its serialised child data in a single update and returns the
    // mutation result.
    interface BikeUpdater {
        suspend fun updateBikeRemote(
            token: String,
            garageId: String,
            bikeId: String,
            nickname: String?,
            vin: String?,
            deliveryCertificateNumber: Double?,
            existing: Boolean,
            isFavorite: Boolean,
            bluetoothDeviceId: String?,
            engineMapsJson: String,
            suspensionSettingsJson: String,
            suspensionSagJson: String,
            engineMapHistoryJson: String,
            engineMapLastUploadedJson: String,
            connectivityUnit: ConnectivityUnit,
        ): Result<UpdateBikeMutation.UpdateBikeV2>
    }

    // Fetches a bike model from the backend by article id.
    interface BikeModelFetcher {
        suspend fun fetchBikeModel(token: String, articleId: String): Result<BikeModel>
    }

    // Creates a garage and returns its id, which is then stored as the current garage id.
    interface GarageAdder {
        suspend fun addGarage(token: String): Result<String>
    }

    // Creates a connectivity unit on a backend bike from the local versions and data matrix code.
    interface CuoCreator {
        suspend fun createCuo(
            token: String,
            bikeId: String,
            firmwareVersion: String,
            hardwareVersion: String,
            dataMatrixCode: String,
        ): Result<CreateConnectivityUnitOffroadMutation.Data>
    }

    // Updates the connectivity unit already attached to a backend bike with the local values.
    interface CuoUpdater {
        suspend fun updateCuoRemote(
            token: String,
            bikeId: String,
            firmwareVersion: String,
            hardwareVersion: String,
            dataMatrixCode: String,
        ): Result<UpdateConnectivityUnitOffroadMutation.Data>
    }

    // Every change to a stored object in this class goes through runUpdate, with the mutation
    // passed as the lambda.
    interface RealmUpdater {
        suspend fun runUpdate(update: () -> Unit)
    }

    // Looks up stored model data by article id; callers invoke it explicitly with .invoke.
    interface BikeModelDataLookup {
        operator fun invoke(articleId: String): BikeModelData?
    }
}
