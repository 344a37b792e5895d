/*
 * Backs a screen where the user picks a bike model from the catalogue and adds it to their garage,
 * either by browsing and filtering or by typing a 17-character VIN. On creation it loads bike
 * models for every supported brand into `bikes` and builds the year filter options; `filterBikes`
 * then narrows that list by model, year and free-text words into `bikesLiveData`. Typed text is
 * debounced, and a VIN-shaped query runs `lookupVin` instead, which on success sets
 * `bikeJustAdded` and shows the single matching bike. Selecting a bike runs `launchAddBike`, which
 * needs that flag to pass the VIN on. `addBikeToGarage` then registers the bike with the backend,
 * stores it locally and requests its manuals. Outcomes reach the UI through LiveData fields and
 * single-shot events.
 */
package com.veldanix.bikeapp.viewmodel

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import availability.ServiceAvailability
import com.apollographql.apollo3.exception.ApolloException
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.BikeData
import com.veldanix.bikeapp.model.impl.AppBikeData
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.BrandProvider
import com.veldanix.bikeapp.platform.impl.BrandInfo
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.AppStateSyncService
import com.veldanix.bikeapp.services.backend.AuthenticationFailure
import com.veldanix.bikeapp.services.backend.EmptyResponseException
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.bikeapp.services.backend.GarageService.AddBikeState
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout
import com.veldanix.bikeapp.ui.customviews.EditTextViewState
import com.veldanix.bikeapp.util.DateUtils2
import com.veldanix.bikeapp.util.resolveConnectivityUnit
import com.veldanix.bikeapp.util.isNotOffRoadSegment
import com.veldanix.bikeapp.util.manuals.ManualService
import com.veldanix.bikeapp.util.manuals.ManualType
import com.veldanix.bikeapp.FeatureToggles
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.ust.params.UstProfiles
import com.veldanix.mob.type.ConnectivityUnit
import filtering.filterByField
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.result.getSuccessValue

class BikeListViewModel(
    private val resolverRepository: BikeServiceRepository,
    private val garageEntriesRepository: GarageEntryRepository,
    private val userProfileRepository: UserProfileRepository,
    private val bikeModelDataRepository: BikeModelDataRepository,
    private val garageService: GarageService,
    private val loginManager: LoginManager,
    private val branding: BrandProvider,
    private val logger: AppLogger?,
    private val analyticsLogger: FirebaseEventLogger,
    private val manualService: ManualService,
    private val featureToggles: FeatureToggles,
    private val appStateSyncService: AppStateSyncService,
) : ViewModel() {

    /**
     * Status of the catalogue load; when the status is Failed, `error` holds a `FetchFailure` for
     * a missing service or login and a `PartialFailure` when any brand's fetch returned nothing.
     */
    data class FetchBikeModelsState(
        val status: FetchStatus,
        val error: Any? = null
    ) {
        enum class FetchStatus { Loading, Succeeded, Failed }

        // Error reasons
        class FetchFailure
        class PartialFailure
    }

    /**
     * Status of a VIN lookup; `error` is an `AuthFailure` when no token could be obtained, a
     * `NotFound` when the backend failed without a 404 message, and null for every other failure.
     */
    data class VinCheckState(
        val status: VinCheckState.VinCheckStatus,
        val error: Any? = null
    ) {
        enum class VinCheckStatus { Loading, Succeeded, Failed }

        class AuthFailure   // user auth failed
        class NotFound
    }

    /**
     * Guards `fetchBikesIfEmpty` so that a refresh arriving during a running load does not start a
     * second one.
     */
    private var isFetching = false

    companion object {
        const val LOG_TAG = "[BikeListViewModel]"
        /**
         * Length of a vehicle identification number; `applySearchText` and `launchAddBike` use it
         * to decide whether text counts as a VIN.
         */
        const val VIN_LENGTH = 17
    }

    /**
     * Set while an add is in flight; `onBikeSelected` ignores taps while it is true so that one
     * bike cannot be added twice at once.
     */
    private var isAddingBike: Boolean = false
    /**
     * Becomes true only after `lookupVin` succeeds; `launchAddBike` passes the typed VIN on only
     * while it is true, and both add paths clear it again.
     */
    private var bikeJustAdded: Boolean = false

    /**
     * The debounced search coroutine, kept so the next keystroke can cancel it.
     */
    private var currentSearchJob: Job? = null

    /**
     * Registers the bike with the garage service, then mirrors it locally. On success it saves a
     * `GarageEntry` under the stored customer id and persists the model data, adding user-settings
     * profiles first when the model offers them. It then requests the owner's manual, plus the CUO
     * manual when the saved entry has `hasCuo`. A failed call is mapped from its exception type to
     * an `AddBikeState` failure reason.
     */
    private suspend fun addBikeToGarage(
        bike: BikeData,
        vin: String?,
        model: BikeModel?
    ) {
        val authToken = userProfileRepository.fetchAuthToken().authToken
        if (authToken == null) {
            isAddingBike = false
            addBikeState.postValue(AddBikeState(AddBikeState.AddBikeStatus.Failed, AddBikeState.AddBikeData()))
            isLoading.setValue(true)
            return
        }
        val garageId = userProfileRepository.getGarageId()!!
        // With no model the connectivity unit falls back to UNKNOWN; otherwise it is resolved from
        // the model and the currently enabled feature toggles.
        val connectivity = model?.let {
            it.resolveConnectivityUnit(
                featureToggles.enabledFeatures.value
            )
        } ?: ConnectivityUnit.UNKNOWN

        val result = garageService.addBikeInBackend(
            authToken,
            garageId = garageId,
            articleId = bike.articleId,
            vin = vin,
            cuType = connectivity
        )

        if (result.isSuccess) {
            val addedBike = result.getOrThrow()
            // The backend's update timestamp is used as the local creation date, which is the
            // field `getEntriesSortedByCreation` orders by, and as the entry's updatedAt, which the
            // garage sync compares with the backend's.
            val createdAt = DateUtils2.parseDate(addedBike.updatedAt)
            val bikeEntry = GarageEntry(
                bikeId = addedBike._id,
                vin = vin,
                articleId = bike.articleId,
                creationTs = createdAt ?: Date(),
                updatedAt = createdAt,
                connectivityUnit = addedBike.connectivityUnit?.rawValue ?: "UNKNOWN"
            )

            val userId = loginManager.getStoredProfile().customerId
            garageEntriesRepository.addGarageEntry(userId, bikeEntry)
            if (model != null) {
                if (model.plugins.userSettings.available) {
                    val bikeProfiles = resolverRepository.fetchProfiles(
                        authToken,
                        model.plugins.userSettings.href
                    ).component1() ?: emptyList()
                    // Profiles are written onto the model before `saveModel` below, so the stored
                    // `BikeModelData` includes them; an empty or failed fetch leaves the model
                    // unchanged.
                    if (bikeProfiles.isNotEmpty()) {
                        model.plugins.userSettings.ustprofiles =
                            UstProfiles().map(bikeProfiles)
                    }
                }

                bikeModelDataRepository.saveModel(BikeModelData().map(model))

                // request manuals
                val entry = garageEntriesRepository.findByBikeId(bikeEntry.bikeId!!)
                // The callbacks only set the has-manual flags on success and log any exception;
                // the add itself has already succeeded at this point.
                manualService.requestManual(model, ManualType.OWNERS_MANUAL) {
                    if (it.isSuccess) {
                        entry?.storeHasOwnersManual(true)
                    }
                    it.exceptionOrNull()?.let { throwable ->
                        logger?.error("$LOG_TAG Error loading owners manual: ${throwable.message}")
                    }
                }
                if (entry != null && entry.hasCuo) {
                    manualService.requestManual(model, ManualType.CUO_MANUAL) {
                        if (it.isSuccess) {
                            entry.storeHasCuoManual(true)
                        }
                        it.exceptionOrNull()?.let { throwable ->
                            logger?.error("$LOG_TAG Error loading cuo manual: ${throwable.message}")
                        }
                    }
                }
            }

            // The app's bikes (AppContainer) take the stored entry, so its garage page's settings find it.
            appStateSyncService.loadAppState()
            isAddingBike = false
            addBikeState.postValue(AddBikeState(AddBikeState.AddBikeStatus.Succeeded))
            bikeJustAdded = false
            // Clearing the VIN text means the next add starts without a VIN unless a new lookup
            // succeeds.
            vinText.setValue("")

            analyticsLogger.log("garage_add_bike", hashMapOf("article_id" to bike.articleId))

        } else {
            logger?.warning("$LOG_TAG no bike added error: ${result.exceptionOrNull()?.message}")
            isAddingBike = false

            // Authentication failures map to `BikeInfo`, empty responses to `AddBikeResponse`, and
            // Apollo or any other error to `AddBikeData`.
            val addBikeFailure = when (result.exceptionOrNull()) {
                is AuthenticationFailure -> {
                    AddBikeState.BikeInfo()
                }

                is EmptyResponseException -> {
                    AddBikeState.AddBikeResponse()
                }

                is ApolloException -> {
                    AddBikeState.AddBikeData()
                }

                else -> {
                    AddBikeState.AddBikeData()
                }
            }

            addBikeState.postValue(AddBikeState(AddBikeState.AddBikeStatus.Failed, addBikeFailure))
        }
        isLoading.setValue(true)
    }

    /**
     * Checks service availability and the login, then resolves the article's bike model before
     * deciding how to add. A model that is not off-road needs a VIN, so without one the add fails
     * with `AddBikeExtra` and the article id is emitted, letting the UI ask for a VIN. Otherwise
     * it hands over to `addBikeToGarage` with the VIN uppercased.
     */
    private fun launchAddBike(bike: BikeData): Job = viewModelScope.launch {

        if (!ServiceAvailability.isAvailable()) {
            addBikeState.postValue(
                AddBikeState(
                    AddBikeState.AddBikeStatus.Failed,
                    AddBikeState.AddBikeFailure()
                )
            )
            return@launch
        }

        isLoading.setValue(false)

        isAddingBike = true

        addBikeState.postValue(AddBikeState(AddBikeState.AddBikeStatus.Loading))
        var vin = vinText.value
        // The VIN is kept only if it is exactly 17 characters and came from a successful lookup; a
        // 17-character text typed after a failed lookup is dropped to null.
        vin = if (vin != null && vin.length == VIN_LENGTH && bikeJustAdded) vin else null
        val authResult = userProfileRepository.fetchAuthToken()
        if (authResult.hasError) {
            isAddingBike = false
            addBikeState.postValue(
                AddBikeState(
                    AddBikeState.AddBikeStatus.Failed,
                    AddBikeState.AddBikeFailure()
                )
            )
            isLoading.setValue(true)
            return@launch
        }

        val authToken = authResult.authToken!!
        val bikeInfo = resolverRepository.fetchArticleBikeModel(authToken, bike.articleId).getSuccessValue()?.second
        // When the article has no resolvable model, the add fails with `GarageBike` before any
        // garage call is made.
        if (bikeInfo == null) {
            isAddingBike = false
            addBikeState.postValue(
                AddBikeState(
                    AddBikeState.AddBikeStatus.Failed,
                    AddBikeState.GarageBike()
                )
            )
            isLoading.setValue(true)
        } else if (bikeInfo.isNotOffRoadSegment && vin == null) {
            isAddingBike = false
            addBikeState.postValue(
                AddBikeState(
                    AddBikeState.AddBikeStatus.Failed,
                    AddBikeState.AddBikeExtra()
                )
            )
            articleIdEvent.postValue(bike.articleId)
            bikeJustAdded = false
            isLoading.setValue(true)
            vinText.setValue("")
        } else {
            addBikeToGarage(bike, vin?.uppercase(Locale.getDefault()), bikeInfo)
        }
    }

    /**
     * Returns the auth token string from `fetchAuthToken`, or null after logging when
     * authentication failed.
     */
    private suspend fun fetchUserId(): String? {
        val authResult = userProfileRepository.fetchAuthToken()
        return if (authResult.hasError) {
            logger?.debug("$LOG_TAG user authentication failed")
            null
        } else {
            authResult.authToken
        }
    }

    /**
     * Checks a VIN in stages and stops at the first failure. First it looks for the same VIN in
     * the local garage, then it checks the login, resolves the VIN to an article, and loads that
     * article's model. Each failure marks the field ERROR, empties the visible list and fires an
     * event the UI can react to. The last check requires the model to be app-enabled and to belong
     * to the current brand.
     */
    private suspend fun lookupVin(vin: String) {
        vinCheckState.postValue(VinCheckState(VinCheckState.VinCheckStatus.Loading))

        // The duplicate check compares against VINs already in the local garage, so it costs no
        // network call; it needs `getEntriesSortedByCreation` to return a non-null list.
        if (garageEntriesRepository.getEntriesSortedByCreation()!!.any { vin == it.vin }) {
            vinFieldState.setValue(AppEditTextLayout.Mode.ERROR)
            bikesLiveData.setValue(listOf())
            duplicateVinEvent.postCall()
            vinCheckState.postValue(VinCheckState(VinCheckState.VinCheckStatus.Failed))
            return
        }
        val authResult = userProfileRepository.fetchAuthToken()
        if (authResult.hasError) {
            vinCheckState.postValue(VinCheckState(VinCheckState.VinCheckStatus.Failed, VinCheckState.AuthFailure()))
            return
        }
        val authToken = authResult.authToken!!

        val vinDetails = resolverRepository.fetchBikeByVin(authToken, vin)
        val articleResult = vinDetails.getSuccessValue()

        if (articleResult == null) {
            val message = vinDetails.component2()?.message
            // Whether the failure is a not-found is decided only by the error message containing
            // "404"; any other failure keeps the field state and list and posts `NotFound`.
            val isNotFound = message != null && message.contains("404")
            if (isNotFound) {
                vinFieldState.setValue(AppEditTextLayout.Mode.ERROR)
                bikesLiveData.setValue(listOf())
                vinErrorEvent.postCall()
                vinCheckState.postValue(VinCheckState(VinCheckState.VinCheckStatus.Failed))
            } else {
                vinCheckState.postValue(VinCheckState(VinCheckState.VinCheckStatus.Failed, VinCheckState.NotFound()))
            }
        } else {
            vinFieldState.setValue(AppEditTextLayout.Mode.NORMAL)

            val articleDetails = resolverRepository.fetchArticleBikeModel(authToken, articleResult.articleNumber())
            val bikeInfo = articleDetails.getSuccessValue()?.second

            // A model whose `appEnabled` is null or false is treated like an unknown bike and
            // fires `vinNotFoundEvent` rather than the VIN error event.
            if (bikeInfo == null || bikeInfo.appEnabled != true) {
                vinFieldState.setValue(AppEditTextLayout.Mode.ERROR)
                bikesLiveData.setValue(listOf())
                vinNotFoundEvent.postCall()
                vinCheckState.postValue(VinCheckState(VinCheckState.VinCheckStatus.Failed))
            } else if (bikeInfo.brand.toInt() != BrandInfo().brandCode) {
                vinFieldState.setValue(AppEditTextLayout.Mode.ERROR)
                bikesLiveData.setValue(listOf())
                vinErrorEvent.postCall()
                vinCheckState.postValue(VinCheckState(VinCheckState.VinCheckStatus.Failed))
            } else {
                // successfully looked up this vin
                bikeJustAdded = true

                // On success the list shows only the looked-up bike, ready to be selected and
                // added with its VIN.
                bikesLiveData.setValue(listOf(AppBikeData(bikeInfo)))

                vinCheckState.postValue(VinCheckState(VinCheckState.VinCheckStatus.Succeeded))
            }
        }
    }

    /**
     * Debounces typing: each change cancels the pending job, so only text that stays unchanged for
     * 200 ms reaches `applySearchText`. The field's error state is cleared at once on every
     * keystroke.
     */
    fun onSearchTextChanged(editable: Editable?) {
        vinFieldState.setValue(AppEditTextLayout.Mode.NORMAL)
        currentSearchJob?.cancel()

        currentSearchJob = viewModelScope.launch {
            // Wait for the user to stop typing (200ms)
            delay(200)
            applySearchText(editable?.toString() ?: "")
        }
    }

    /**
     * Text of exactly 17 characters with no space is treated as a VIN and uppercased, so
     * "abcdefghij1234567" triggers a lookup of "ABCDEFGHIJ1234567". Text such as "390 Duke" is
     * filtered locally instead.
     */
    suspend fun applySearchText(searchText: String) {
        searchQuery = searchText

        if (searchText.length == VIN_LENGTH && !searchText.contains(" ")) {
            searchQuery = searchText.uppercase(Locale.getDefault())
            lookupVin(searchText.uppercase(Locale.getDefault()))
        } else {
            filterBikes()
        }
    }

    /**
     * The full catalogue from the last load; `filterBikes` always starts from it, and
     * `fetchBikesIfEmpty` only reloads while it is empty.
     */
    var bikes: Collection<AppBikeData> = listOf()
    private val bikesLiveData = MutableLiveData<Collection<AppBikeData>>(listOf())
    val bikesLiveDataExposed: LiveData<Collection<AppBikeData>> = bikesLiveData

    /**
     * True only when a catalogue exists but the current filters leave nothing, so an empty
     * catalogue is not shown as "no results"; it reads `bikes` at the moment `bikesLiveData`
     * changes.
     */
    val noResults: LiveData<Boolean> =
        bikesLiveData.map { bikes.isNotEmpty() && it.isEmpty() }
    private val scrollToTopEvent = SingleLiveEvent<Void>()
    val scrollToTopEventExposed: SingleLiveEvent<Void> = scrollToTopEvent
    private val articleIdEvent = SingleLiveEvent<String>()
    private val vinNotFoundEvent = SingleLiveEvent<Void>()
    private val vinErrorEvent = SingleLiveEvent<Void>()
    private val duplicateVinEvent = SingleLiveEvent<Void>()
    private val addBikeState = SingleLiveEvent<AddBikeState>()
    private val fetchBikeModelsState = SingleLiveEvent<FetchBikeModelsState>()
    private val vinCheckState = SingleLiveEvent<VinCheckState>()
    private val isLoading = MutableLiveData<Boolean>(true)
    val isLoadingExposed: LiveData<Boolean> = isLoading
    private val searchInProgress = MutableLiveData(false)
    val searchInProgressExposed: LiveData<Boolean> = searchInProgress
    private val isSpinnerVisible = MutableLiveData(false)
    val isSpinnerVisibleExposed: LiveData<Boolean> = isSpinnerVisible
    private val vinFieldState = MutableLiveData(AppEditTextLayout.Mode.NORMAL)
    private val vinText = MutableLiveData<String?>()

    /**
     * Adapts the field state and VIN text to the `EditTextViewState` interface, so the VIN input
     * reads its mode and writes its text through the same LiveData this class uses.
     */
    private val vinFieldModel = object : EditTextViewState {
        override val mode: LiveData<AppEditTextLayout.Mode> = vinFieldState
        override val editedText: MutableLiveData<String?> = vinText
    }

    private var searchQuery = ""
    private val searchEvent = SingleLiveEvent<Void>()
    /**
     * Starts with one empty string until the catalogue load replaces it with the distinct model
     * years.
     */
    private val yearFilterOptions = MutableLiveData<List<String>>(listOf(""))
    var yearFilter = MutableLiveData<String>("")
    var modelFilter = MutableLiveData<String>("")

    /**
     * The filter screen writes the chosen model year (one of `yearFilterOptions`) into `modelFilter`
     * and the chosen segment into `yearFilter` (the list's chips show them so), so `modelFilter` is
     * compared against `modelYear` rendered as a string and `yearFilter` against the segment.
     */
    private val modelFilterPredicate: (AppBikeData, String) -> Boolean =
        { bike, model -> bike.modelYear.toString() == model }
    private val yearFilterPredicate: (AppBikeData, String) -> Boolean =
        { bike, year -> bike.segment == year }

    /**
     * Starts the catalogue load as soon as the view model is created.
     */
    init {
        fetchBikesIfEmpty()
    }

    fun yearFilterExposed() = yearFilterOptions
    val vinFieldEventExposed: SingleLiveEvent<Void>
        get() = duplicateVinEvent
    val vinFieldErrorEventExposed: SingleLiveEvent<Void>
        get() = vinErrorEvent
    val vinNotFoundEventExposed: SingleLiveEvent<Void>
        get() = vinNotFoundEvent
    fun addBikeStateExposed() = addBikeState
    fun bikesState() = fetchBikeModelsState
    fun vinCheckState() = vinCheckState
    fun vinFieldExposed() = vinFieldModel
    val articleIdEventExposed: SingleLiveEvent<String>
        get() = articleIdEvent
    val searchEventExposed: SingleLiveEvent<Void>
        get() = searchEvent
    /** Fired when the network is back after a failed catalogue load (the list screen then shows what to do). */
    val fetchRetryEvent = SingleLiveEvent<Void>()
    /**
     * Only shows the spinner when the last catalogue load failed; the reload itself has to be
     * started through `onRefresh` or `fetchBikesIfEmpty`.
     */
    fun retryFetchOnFailure() {
        if (fetchBikeModelsState.value?.status == FetchBikeModelsState.FetchStatus.Failed) {
            showLoadingSpinner()
            fetchRetryEvent.postCall()
        }
    }
    fun showLoadingSpinner() = isSpinnerVisible.postValue(true)

    /**
     * Applies the model and year filters through `filterByField`, then requires every search word
     * to appear, ignoring case, in the joined description, edition, spec and colour text. For
     * example "390 Duke!" becomes the words "390" and "Duke", and a bike is kept only if both
     * occur.
     */
    fun filterBikes() {
        var result = bikes
        result = filterByField(result, modelFilter.value, modelFilterPredicate)
        result = filterByField(result, yearFilter.value, yearFilterPredicate)

        // filter on search text
        val words = searchQuery.replace(Regex("[^ A-Za-z0-9-]"), "")
            .split(" ")

        words.forEach { value ->
            result = result.filter {
                val editionOrEmpty = it.articleEdition ?: ""
                "${it.articleDescription} $editionOrEmpty ${it.spec} ${it.colour}"
                    .contains(value, true)
            }
        }

        bikesLiveData.value = result
    }

    fun onBikeSelected(bike: AppBikeData) {
        if (isAddingBike) {
            return
        }

        launchAddBike(bike)
    }

    fun onScrollToTop() {
        scrollToTopEvent.postCall()
    }

    /**
     * The argument is ignored; the request only fires `searchEvent` so the UI can react.
     */
    fun onClearSearchRequested(items: String) {
        searchEvent.postCall()
    }

    /**
     * Resets both the VIN field and the stored query, then re-filters so the full filtered
     * catalogue shows again.
     */
    fun clearSearch() {
        vinText.setValue("")

        searchQuery = ""
        filterBikes()
    }

    /**
     * Reloads only when the catalogue is empty, for example after a failed load, and marks search
     * as no longer in progress.
     */
    fun onRefresh() {
        fetchBikesIfEmpty()
        searchInProgress.value = false
    }

    /**
     * `isFetching` is set before the coroutine starts and cleared after `resolveRepoBikes`
     * returns, so overlapping calls launch only one load.
     */
    fun fetchBikesIfEmpty() {
        if (bikes.isNotEmpty() || isFetching) return

        isFetching = true
        viewModelScope.launch {
            resolveRepoBikes()
            isFetching = false
        }
    }

    /**
     * Loads the catalogue for every supported brand and rebuilds `bikes`, the year options and the
     * filtered list. If the service is unavailable or any brand fetch fails, the catalogue is
     * emptied and a Failed state is posted. An auth failure returns with `bikes` unchanged.
     */
    private suspend fun resolveRepoBikes() {
        logger?.info("$LOG_TAG resolveRepoBikes()")
        fetchBikeModelsState.postValue(FetchBikeModelsState(FetchBikeModelsState.FetchStatus.Loading))

        if (!ServiceAvailability.isAvailable()) {
            isLoading.setValue(false)
            bikes = listOf()

            yearFilterOptions.setValue(
                bikes.map { it.modelYear.toString() }
                    .distinct()
                    .sortedDescending()
            )

            filterBikes()
            fetchBikeModelsState.postValue(FetchBikeModelsState(FetchBikeModelsState.FetchStatus.Failed, FetchBikeModelsState.FetchFailure()))
            return
        }

        isLoading.setValue(true)

        val authResult = userProfileRepository.fetchAuthToken()

        if (authResult.hasError) {
            fetchBikeModelsState.postValue(FetchBikeModelsState(FetchBikeModelsState.FetchStatus.Failed,
                FetchBikeModelsState.FetchFailure()
            ))
            return
        }

        // One result per brand, with null where that brand's fetch failed, so a single failure can
        // be detected below.
        val fetchedModels: List<List<BikeModel>?> =
            branding.getSupportedBrands().map { brand ->
                val bikeModels = resolverRepository.fetchBikeModels(authResult.authToken!!, brand)
                bikeModels.getSuccessValue()?.toList()
            }

        // One null is enough to drop all brands: the catalogue is emptied rather than shown
        // partly, and `PartialFailure` is posted.
        val hasFailed = fetchedModels.contains(null)
        if (hasFailed) {
            isLoading.setValue(false)
            bikes = listOf()

            // distinct model years, newest first
            yearFilterOptions.setValue(
                bikes.map { it.modelYear.toString() }
                    .distinct()
                    .sortedDescending()
            )

            filterBikes()
            fetchBikeModelsState.postValue(FetchBikeModelsState(FetchBikeModelsState.FetchStatus.Failed,
                FetchBikeModelsState.PartialFailure()
            ))
        } else {
            isLoading.setValue(true)
            // Lists from all brands are joined into one catalogue, with each model wrapped in
            // `AppBikeData`.
            bikes = fetchedModels
                .filterNotNull() // Lists
                .flatten()       // flatten the lists into one list
                .map { model -> AppBikeData(model) }

            // distinct model years, newest first
            yearFilterOptions.setValue(
                bikes.map { it.modelYear.toString() }
                    .distinct()
                    .sortedDescending()
            )

            filterBikes()
            fetchBikeModelsState.postValue(FetchBikeModelsState(FetchBikeModelsState.FetchStatus.Succeeded))
        }
    }

    /**
     * Marks a search as in progress; `onRefresh` clears the flag again.
     */
    fun onSearchStarted() {
        searchInProgress.value = true
    }
}
