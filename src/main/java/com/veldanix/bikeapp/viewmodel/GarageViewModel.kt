/*
 * Backs the garage screen. It holds the ordered list of bike entry ids plus a trailing add-bike
 * card, and the current selection, favorite and default bike names, the profile image and loading
 * and sync flags. A refresh signal re-reads the repository and pushes a new id list. An observer
 * diffs that list against the last applied one, sends the changes to the list update broadcaster,
 * and keeps the selection on the same entry. Insert and remove events coming back from that
 * broadcaster then schedule delayed page selections. Onboarding screen changes start license
 * checks, and billing and manual listeners forward events. Every forever-observer and listener
 * registered in init is removed in onCleared.
 */
package com.veldanix.bikeapp.viewmodel

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.result.ResultUtils
import app.sport.FlagStore
import com.github.kittinunf.result.Result
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.FeatureToggles
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.GarageEntryWithModel
import com.veldanix.bikeapp.model.impl.AppBikeData
import com.veldanix.bikeapp.model.impl.GarageEntryWithModelImpl
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.BillingRepository
import com.veldanix.bikeapp.repo.ProfileRepository
import com.veldanix.bikeapp.repo.impl.SyncStatus
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.LicenseCheckResult
import com.veldanix.bikeapp.services.OnboardingStateMachine
import com.veldanix.bikeapp.services.TbtLicenseService
import com.veldanix.bikeapp.ui.ListUpdateEvents
import com.veldanix.bikeapp.ui.PageChangeEvents
import com.veldanix.bikeapp.util.canSupportETbt
import com.veldanix.bikeapp.util.manuals.ManualService
import com.pelverix.bikeapp.navigation.state.NaviState
import com.veldanix.mob.GarageQuery
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.resolver.exceptions.ResolverException
import com.veldanix.mob.services.ust.params.UstProfiles
import io.realm.RealmResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GarageViewModel(
    val garageEntriesRepository: GarageEntryRepository,
    val resolverRepository: BikeServiceRepository,
    private val userInfoRepository: ProfileRepository,
    val userProfileRepository: UserProfileRepository,
    private val bikeModelDataRepository: BikeModelDataRepository,
    val pageChangeBroadcaster: PageChangeEvents,
    private val listUpdateBroadcaster: ListUpdateEvents,
    private val logger: AppLogger? = null,
    private val tbtLicenseService: TbtLicenseService,
    private val appSettingsRepository: AppSettings,
    val inAppPurchaseRepository: BillingRepository,
    val naviPreparation: OnboardingStateMachine,
    private val analyticsLogger: FirebaseEventLogger,
    private val manualService: ManualService,
    private val featureToggles: FeatureToggles,
    loginManager: LoginManager
) : ViewModel() {

    // Garage & selection
    var selectedPosition: Int? = null
        /**
         * Null when the id list is empty (see pageSelectedObserver); otherwise an index into the
         * displayed id list.
         */
        private set
    private var garageEntries: RealmResults<GarageEntry>? = null

    /**
     * Plain public flag; nothing in this class reads or writes it.
     */
    var rsaTermsProcessed: Boolean = false

    // ui data
    // Garage entry ids followed by the trailing "add bike" card
    private val articleDataIds = MutableLiveData<List<String>>()
    /**
     * Name is the favorite entry's deviceId, posted only once its bike model is found and supports
     * eTBT; an empty string means no favorite entry.
     */
    private val favoriteBikeName = MutableLiveData<String>()
    private val favoriteBikeNameReadOnly: LiveData<String> = favoriteBikeName
    /**
     * Same as the favorite name, but for the entry marked default.
     */
    private val defaultBikeName = MutableLiveData<String>()
    private val defaultBikeNameReadOnly: LiveData<String> = defaultBikeName
    /**
     * Overwritten by the favorite or default lookup coroutine whenever the found model supports
     * eTBT.
     */
    var bikeModel = BikeModel()

    private val deviceSignal = SingleLiveEvent<Unit>()
    private val refreshSignal = SingleLiveEvent<Unit>()
    private val navigationSignal = SingleLiveEvent<Unit>()
    /**
     * Posted by onSyncError whenever a token fetch, garage fetch or model resolution fails.
     */
    private val syncSignal = SingleLiveEvent<Unit>()

    // Observe onboarding screen changes from the state machine
    private val licenseObserver = Observer<OnboardingStateMachine.OnboardingScreen> { screen ->
        when (screen) {
            // Only the LicenseCheck screen triggers work; every other screen is ignored.
            OnboardingStateMachine.OnboardingScreen.LicenseCheck -> {
                naviPreparation.startLicenseCheck()
                naviPreparation.state?.let { state ->
                    val deliveryCertNumber = state.deliveryCertificateNumber?.takeIf { it != 0.0 }
                    startLicenseRequest(naviPreparation, state.vin!!, deliveryCertNumber)
                }
            }
            else -> {}
        }
    }

    /**
     * Three states: null until billing reports ready, then true or false for whether a purchase is
     * pending.
     */
    private val loadingState = MutableLiveData<Boolean?>()
    private val loadingStateReadOnly: LiveData<Boolean?> = loadingState

    // Billing listener
    private val purchaseListener = object : BillingRepository.BillingListener {
        // Replaces the null set in init once billing is usable, then fires the empty-state signal
        // so the UI can re-evaluate.
        override fun onBillingReady() {
            loadingState.value = inAppPurchaseRepository.isPurchasePending()
            // emptyStateSignal is declared below, but it is initialized before init registers this
            // listener, so it is never null here.
            emptyStateSignal.postCall()
        }

        override fun onPurchasesUpdated() {}
    }

    // Manual service listener
    private val manualListener = object : ManualService.ManualListener {
        // Both manual events collapse into the same device signal; observers cannot tell which one
        // happened.
        override fun onManualsUpdated() {
            deviceSignal.postCall()
        }

        override fun onManualOpened() {
            deviceSignal.postCall()
        }
    }

    private val emptyStateSignal = SingleLiveEvent<Unit>()
    private val emptyStateSignalReadOnly: LiveData<Unit> = emptyStateSignal

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block can
     * only use the members declared above it.
     */
    init {
        logger?.tag = "GarageViewModel"
        logger?.debug("init")
        // observeForever is not tied to a lifecycle, so onCleared must remove this observer to
        // release the ViewModel.
        naviPreparation.screen.observeForever(licenseObserver)

        inAppPurchaseRepository.addListener(purchaseListener)

        manualService.addListener(manualListener)

        // Stays null until billing is ready
        loadingState.value = inAppPurchaseRepository.isPurchasePending().takeIf { inAppPurchaseRepository.isReady() }

        // Called once per ViewModel creation.
        loginManager.refreshProfile()
    }

    // Observer to observe changes in garage when open to trigger refresh
    // on UI
    private val garageChangeObserver = Observer<Unit?> {
        garageEntries = garageEntriesRepository.getEntriesSortedByCreation()
        if (garageEntries != null) {
            updateFavoriteAndDefaultBikes(garageEntries!!)
        }
    }

    /**
     * The id list last applied by applyGarageList. It lags articleDataIds until the observer has
     * diffed the new list.
     */
    private val articleDataIdsState = MutableLiveData<List<String>>()

    /**
     * Wait before each scheduled page selection is published.
     */
    private val selectDelayMs = 300L

    val tokenLive: LiveData<String> = userInfoRepository.displayName

    private val selectedPositionState = MutableLiveData<Int>()

    /**
     * countLive and countMutable both expose this one instance.
     */
    private val count = MutableLiveData(0)

    /**
     * countLiveReadOnly and pageLiveMutable both expose this one instance.
     */
    private val pageLiveState = MutableLiveData(0)

    /**
     * Receives target indexes from scheduleSelectPage after its delay.
     */
    private val selectedIndexSignal = SingleLiveEvent<Int>()

    private val imageBitmap = MutableLiveData<Bitmap>()

    private val visibilityState = MutableLiveData<Int>()

    // true while a sync is running
    private val purchaseStateFlow: StateFlow<Boolean> = userInfoRepository.uploadState.asFlow()
        .map { status ->
            when (status) {
                SyncStatus.STARTED -> true
                SyncStatus.FINISHED -> false
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * A null profile image sets the visibility flag to VISIBLE; a real bitmap is stored in
     * bikeBitmap and the flag is set to GONE.
     */
    private val bitmapObserver = Observer<Bitmap?> {
        if (it == null) {
            visibilityState.value = View.VISIBLE
        } else {
            bikeBitmap.value = it
            visibilityState.value = View.GONE
        }
    }

    /**
     * Compares the incoming list with the last applied list, not with articleDataIds itself, which
     * already holds newIds when this runs.
     */
    private val articleIdsObserver = Observer<List<String>> { newIds ->
        logger?.debug("articleDataIdsObserved(newIds -> List<Long>) = ($newIds)")
        logger?.info("articleDataIdsObserved")
        val currentIds = articleDataIdsReadOnly.value ?: emptyList()
        applyGarageList(currentIds, newIds)
    }

    private val pageSelectedObserver = Observer<Int> {
        logger?.debug("onPageSelectedObserved(position -> Int) = ($it)")
        // Page events arriving while the id list is empty or unset clear the selection instead of
        // storing an index.
        selectedPosition = if (articleDataIds.value?.isNotEmpty() == true) it else null
    }

    private val insertedObserver = Observer<Pair<Int, Int>> {
        logger?.debug("onInsertedObserved(positionCount -> PositionCount) = ($it)")
        // Treats the pair as first position and count and selects the last inserted item; e.g. (2,
        // 1) selects index 2, and (1, 3) selects index 3.
        scheduleSelectPage(it.first + it.second - 1)
    }

    private val removedObserver = Observer<Pair<Int, Int>> {
        logger?.debug("onRemovedObserved(positionCount -> PositionCount) = ($it)")
        // Nothing is scheduled when there is no applied list or no selection.
        articleDataIdsReadOnly.value?.let { ids ->
            selectedPosition?.let { position ->
                viewModelScope.launch {
                    // Reads selectedPosition as already moved by applyGarageList, together with
                    // the list shown at the time of the removal.
                    scheduleSelectPageOf(position, ids)
                }
            }
        }
    }

    /**
     * Must stay below the observer properties: initializers run in order, so registering earlier
     * would pass observers that are not yet assigned.
     */
    init {
        articleDataIds.observeForever(articleIdsObserver)
        pageChangeBroadcaster.selectedPage.observeForever(pageSelectedObserver)
        listUpdateBroadcaster.inserted.observeForever(insertedObserver)
        listUpdateBroadcaster.removed.observeForever(removedObserver)
        userInfoRepository.avatar.observeForever(bitmapObserver)
        // Calling getRefreshSignal() is what reloads the garage from the repository.
        refreshSignal.observeForever(garageChangeObserver)
    }

    fun getRefreshSignal(): SingleLiveEvent<Unit> = refreshSignal

    // The garage screen's view of this model, under the names GarageFragment uses.
    val addBikeCardVisibility = MutableLiveData<Int>()
    val fixedIndicatorVisibility = MutableLiveData<Int>()
    val movingIndicatorVisibility = MutableLiveData<Int>()
    val pageChangeListener: PageChangeEvents
        get() = pageChangeBroadcaster
    val pageIndex: Int?
        get() = selectedPosition
    private val networkRefreshSignal = SingleLiveEvent<Unit>()
    private val routeDescriptionText = MutableLiveData<String>()
    private val routeDetailText = MutableLiveData<String>()
    private var offline = false

    fun articleIds(): LiveData<List<String>> = articleDataIdsReadOnly
    fun targetPage(): LiveData<Int> = selectedIndexSignal
    fun refreshRequest(): SingleLiveEvent<Unit> = refreshSignal
    fun syncRequested(): LiveData<Unit> = syncSignal
    fun navigateOnceRequest(): LiveData<Unit> = navigationSignal
    fun pluginsCarouselRequest(): LiveData<Unit> = deviceSignal
    fun premiumStatus(): LiveData<Boolean> = purchaseStateFlow.asLiveData()
    fun networkRefresh(): SingleLiveEvent<Unit> = networkRefreshSignal
    fun routeDescription(): LiveData<String> = routeDescriptionText
    fun routeDetail(): LiveData<String> = routeDetailText
    fun wasOffline(): Boolean = offline
    fun setOffline(isOffline: Boolean) {
        offline = isOffline
    }

    fun garageRepository(): GarageViewModel = this
    fun naviPreparation(): OnboardingStateMachine = naviPreparation
    fun garageEntries(): List<GarageEntry>? = garageEntriesRepository.getAllEntries()

    fun loadGarageEntry(garageEntryId: String, result: MutableLiveData<GarageEntryWithModel>) =
        loadBikeWithTitle(garageEntryId, result)

    fun startPluginNavigation(garageEntry: GarageEntry) = startNavigation(garageEntry)

    /** The bike whose turn-by-turn device was attached becomes the garage's default entry. */
    fun attachDevice(garageEntry: GarageEntry) = garageEntriesRepository.makeDefaultEntry(garageEntry)

    fun isRoadsideActive(): Boolean = garageEntriesRepository.hasRoadSideAssistance() == true
    fun isRoadsideEligible(): Boolean = isRsaTermsAccepted()

    fun isRsaWelcomeShown(): Boolean = appSettingsRepository.rsaWelcomeShown

    fun saveGarageEntry(garageEntry: GarageEntry) {
        garageEntriesRepository.saveEntry(garageEntry)
    }

    /**
     * If there is no local model for the article id, supportsNand is null and is passed as false.
     */
    fun startNavigation(garageEntry: GarageEntry) {
        // Look up the bike in our repo to find supportsNand capability.
        val supportsNand = bikeModelDataRepository
            .findModelByArticleId(garageEntry.articleId)?.bikeModel
            ?.let { AppBikeData(it) }
            ?.supportsNand

        val deliveryCertificateNumber = garageEntry.deliveryCertificateNumber
        // Arguments are positional. Keep them in this order when the state machine's signature
        // changes.
        naviPreparation.startSession(
            featureToggles.isEnabled(FeatureFlag.WhitelistFeatures),
            garageEntry.vin,
            garageEntry.articleId,
            garageEntry._id,
            garageEntry.bikeId,
            deliveryCertificateNumber,
            appSettingsRepository.navTermsAndConditionsAccepted,
            NaviState.current.settings.navWelcomeShown,
            isPurchased(),
            supportsNand ?: false,
            appSettingsRepository.navNandAttentionConfirmed
        )
    }

    /**
     * A pending purchase counts as purchased, so navigation can start before billing confirms.
     */
    fun isPurchased(): Boolean =
        inAppPurchaseRepository.hasActiveSubscription() || inAppPurchaseRepository.isPurchasePending()

    private fun startLicenseRequest(
        machine: OnboardingStateMachine,
        articleId: String,
        deliveryCertificateNumber: Double?
    ) {
        viewModelScope.launch {
            // Only a cached OK skips the network. Any other cached result, including none, leads
            // to a fresh token fetch and remote check.
            val cachedResult = tbtLicenseService.getCachedResult(articleId, deliveryCertificateNumber)
            if (cachedResult == LicenseCheckResult.OK) {
                machine.onLicenseCheckResult(cachedResult)
                return@launch
            }

            val tokenResult = userProfileRepository.fetchAuthToken()

            // Without a token the machine gets CheckFailed, and no remote check is attempted.
            if (!tokenResult.hasError) {
                withContext(Dispatchers.IO) {
                    // The remote check runs on the IO dispatcher; its result goes straight to the
                    // machine from that context.
                    val result = tbtLicenseService.checkLicense(tokenResult.authToken!!, articleId, deliveryCertificateNumber)
                    machine.onLicenseCheckResult(result)
                }
            } else {
                machine.onLicenseCheckResult(LicenseCheckResult.CheckFailed)
            }
        }
    }

    val loadingLive: LiveData<Boolean?>
        get() = loadingStateReadOnly

    fun getPurchaseState(): StateFlow<Boolean> = purchaseStateFlow

    /**
     * Exposes articleDataIdsState, the list after diffing, so observers see ids only once the
     * broadcaster has received the matching updates.
     */
    val articleDataIdsReadOnly: LiveData<List<String>>
        get() {
            return articleDataIdsState
        }

    val countLive: LiveData<Int>
        get() = count
    val selectedPositionLive: MutableLiveData<Int>
        get() = selectedPositionState
    val countMutable: MutableLiveData<Int>
        get() = count

    val selectedIndexReadOnly: LiveData<Int>
        get() {
            // Returns selectedPositionState, the same instance as selectedPositionLive;
            // selectedIndexSignal is reached through getSelectedIndexSignal.
            return selectedPositionState
        }

    val countLiveReadOnly: LiveData<Int>
        get() {
            // Returns pageLiveState, the same instance as pageLiveMutable.
            return pageLiveState
        }
    val pageLiveMutable: MutableLiveData<Int>
        get() {
            return pageLiveState
        }

    fun getDeviceSignal(): SingleLiveEvent<Unit> = deviceSignal

    fun getNavigationSignal(): SingleLiveEvent<Unit> = navigationSignal

    val bikeBitmap: MutableLiveData<Bitmap>
        get() = imageBitmap

    val visibilityStateReadOnly: LiveData<Int>
        get() {
            return visibilityState
        }

    /**
     * Posts to the caller's LiveData. When the entry id is unknown, or the model is missing and
     * FlagStore is disabled, nothing is posted.
     */
    fun loadBikeWithTitle(
        garageEntryId: String,
        bikeWithTitleResult: MutableLiveData<GarageEntryWithModel>
    ) {

        garageEntriesRepository.findById(garageEntryId)?.let {
            val articleId = it.articleId
            val bikeName = it.name
            val data = bikeModelDataRepository.findModelByArticleId(articleId)
            val bikeModel = data?.bikeModel
            if (bikeModel != null) {
                val model: GarageEntryWithModel = GarageEntryWithModelImpl(
                    it, bikeModel, formatBikeTitle(
                        bikeName, bikeModel.articleDescription
                    )
                )
                // Local hit: the result is posted synchronously, with no coroutine.
                bikeWithTitleResult.postValue(model)
            } else {
                if (FlagStore.isEnabled()) {
                    // resolve from server
                    viewModelScope.launch {
                        // This also saves the resolved model locally, so the next call for this
                        // article takes the local path.
                        val updatedBikeModel = storeModelDataInRepository(articleId)
                        val model: GarageEntryWithModel? = updatedBikeModel?.let { m ->
                            GarageEntryWithModelImpl(
                                it, m, formatBikeTitle(
                                    bikeName,
                                    m.articleDescription
                                )
                            )
                        }

                        // replace bike models in adapter with loaded bike model from server
                        if (model != null) bikeWithTitleResult.postValue(model)
                    }
                }
            }
        }
    }

    fun loadGarage(garageResult: MutableLiveData<Result<GarageQuery.Garage, ResolverException>>) {
        viewModelScope.launch {
            // A failed token fetch has already reported through onSyncError, so this just returns
            // without posting.
            val token = fetchStoredArticleId() ?: return@launch
            val result = resolverRepository.fetchGarage(token)
            when (result) {
                is Result.Success -> garageResult.postValue(result)
                is Result.Failure -> onSyncError(result.error)
            }
        }
    }

    /**
     * Returns the auth token, or null after reporting the failure through onSyncError.
     */
    private suspend fun fetchStoredArticleId(): String? {
        val tokenResult = userProfileRepository.fetchAuthToken()

        return if (tokenResult.hasError) {
            onSyncError(tokenResult.error)
            null
        } else {
            tokenResult.authToken
        }
    }

    /**
     * Setting articleDataIds below triggers articleIdsObserver, which diffs and applies the list.
     * The name lookups then run as coroutines that may finish later.
     */
    private fun updateFavoriteAndDefaultBikes(list: RealmResults<GarageEntry>) {
        if (!list.isEmpty()) {
            val articleDataIds = list.map { it._id }.toMutableList()
            // The add-bike card always sits last, e.g. entries x and y give [x, y, ADD_BIKE_CARD].
            articleDataIds.add("ADD_BIKE_CARD")
            this.articleDataIds.value = articleDataIds

            // Only the first entry marked favorite is used; further ones are ignored.
            val favorite = list.firstOrNull { it.isFavorite }
            if (favorite != null) {
                val favoriteArticleId = favorite.articleId
                val favoriteName = favorite.deviceId
                viewModelScope.launch {
                    var entity: BikeModel? =
                        bikeModelDataRepository.findModelByArticleId(favoriteArticleId)?.bikeModel
                    // Falls back to the resolver only when FlagStore is enabled and a token is
                    // available; otherwise entity stays null and no name is posted.
                    if (entity == null && FlagStore.isEnabled()) {
                        userProfileRepository.fetchAuthToken().authToken?.let { token ->
                            val result = resolverRepository.fetchArticleBikeModel(
                                token,
                                favoriteArticleId
                            )
                            entity = ResultUtils.valueOrNull(result)?.second
                        }
                    }
                    entity?.also { model ->
                        if (model.canSupportETbt) {
                            logger?.debug("favorite bike is $favoriteName")
                            bikeModel = entity!!
                            favoriteBikeName.postValue(favoriteName ?: "")
                        }
                    }
                }
            } else {
                // no favorite
                logger?.debug("there is no favorite bike")

                favoriteBikeName.postValue("")
            }
            // Same lookup flow as the favorite, applied to the first entry marked default.
            val default = list.firstOrNull { it.isDefault }
            if (default != null) {
                val defaultArticleId = default.articleId
                val defaultName = default.deviceId
                viewModelScope.launch {
                    var entity: BikeModel? =
                        bikeModelDataRepository.findModelByArticleId(defaultArticleId)?.bikeModel
                    if (entity == null && FlagStore.isEnabled()) {
                        userProfileRepository.fetchAuthToken().authToken?.let { token ->
                            val result = resolverRepository.fetchArticleBikeModel(
                                token,
                                defaultArticleId
                            )
                            entity = ResultUtils.valueOrNull(result)?.second
                        }
                    }
                    entity?.also { model ->
                        if (model.canSupportETbt) {
                            logger?.debug("default bike is $defaultName")
                            bikeModel = model
                            defaultBikeName.postValue(defaultName ?: "")
                        }
                    }
                }
            } else {
                // no default
                logger?.debug("there is no default bike")
                defaultBikeName.postValue("")
            }
        } else {
            // With no entries only the card is shown, and the favorite and default names keep
            // their previous values.
            this.articleDataIds.value = listOf("ADD_BIKE_CARD")
        }
    }

    /**
     * Undoes every observeForever and listener registration made in the init blocks.
     */
    override fun onCleared() {
        super.onCleared()
        articleDataIds.removeObserver(articleIdsObserver)
        pageChangeBroadcaster.selectedPage.removeObserver(pageSelectedObserver)
        listUpdateBroadcaster.inserted.removeObserver(insertedObserver)
        listUpdateBroadcaster.removed.removeObserver(removedObserver)
        userInfoRepository.avatar.removeObserver(bitmapObserver)
        refreshSignal.removeObserver(garageChangeObserver)
        naviPreparation.screen.removeObserver(licenseObserver)

        inAppPurchaseRepository.removeListener(purchaseListener)

        manualService.removeListener(manualListener)
    }

    private fun <T> calculateGarageDiff(
        oldList: List<T>,
        newList: List<T>
    ): DiffUtil.DiffResult {
        // Ids are plain strings, so identity and contents are the same test. Passing true enables
        // move detection, so reordered entries are reported as moves rather than as a removal plus
        // an insertion.
        return DiffUtil.calculateDiff(
            object : DiffUtil.Callback() {
                override fun getOldListSize() = oldList.size

                override fun getNewListSize() = newList.size

                override fun areItemsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    return oldList[oldItemPosition] == newList[newItemPosition]
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    return areItemsTheSame(oldItemPosition, newItemPosition)
                }
            },
            true);
    }

    // Pre: currentIds != newIds
    private fun findNewPosition(
        currentPosition: Int?,
        currentIds: List<String>,
        newIds: List<String>
    ): Int? {
        // No selection stays no selection.
        if (currentPosition == null)
            return null

        // Special case: Add bike card was displayed then one new bike item added
        if (currentIds.getOrNull(currentPosition) == "ADD_BIKE_CARD" &&
            newIds.size == currentIds.size + 1
        ) {
            // Selects the newly added entry just before the card, e.g. [a, ADD] with the card
            // selected and new list [a, b, ADD] gives 3 - 2 = 1, which is b.
            return newIds.size - 2
        }
        if (!currentIds.indices.contains(currentPosition)) {
            return null
        }

        val currentId = currentIds[currentPosition]
        // The same id found elsewhere keeps the selection on that entry, e.g. b at 1 moving to
        // index 0 gives 0.
        val newPosition = newIds.indexOf(currentId)

        if (newPosition == -1) {
            // If the selected id is gone, the same index is kept when it still exists, otherwise
            // index 0. E.g. [a, b, c, ADD] with b removed keeps 1, which is now c.
            return if (newIds.indices.contains(currentPosition)) currentPosition else 0
        }

        return if (newIds.indices.contains(newPosition)) newPosition else 0
    }

    /**
     * Applies a changed id list: dispatches the diff to the list update broadcaster
     * and keeps the selected position on the same entry where possible.
     */
    private fun applyGarageList(currentIds: List<String>, newIds: List<String>) {
        // Equal lists stop here, which guarantees the precondition of findNewPosition.
        if (currentIds == newIds)
            return

        val result = calculateGarageDiff(currentIds, newIds)
        val newPosition = findNewPosition(selectedPosition, currentIds, newIds)

        // The diff is replayed to the logging callback only when a logger is present.
        logger?.also { result.dispatchUpdatesTo(LoggingListUpdateCallback(it)) }

        if (newPosition != null) {
            selectedPosition = newPosition
        }
        // Set before dispatching, so listeners reacting to the updates read the new list.
        articleDataIdsState.value = newIds

        // The first non-empty list is not dispatched, so no insert events fire and no automatic
        // selection happens on the initial load.
        if (currentIds.isNotEmpty()) {
            listUpdateBroadcaster
                .also { result.dispatchUpdatesTo(it) }
        }
    }

    private suspend fun scheduleSelectPageOf(selectedPosition: Int, ids: List<String>) {
        // Sends position + 1 and then position. The 1 ms wait starts the second launch later, so
        // its 300 ms delay ends after the first and the final signal is the original position.
        scheduleSelectPage(selectedPosition + 1)
        delay(1)
        scheduleSelectPage(selectedPosition)

        // the "add bike" card got selected: move to a neighbouring entry
        if (ids.size > 1 && ids.indices.contains(selectedPosition)
            && ids[selectedPosition] == "ADD_BIKE_CARD"
        ) {
            // Prefers the entry before the card, e.g. [a, ADD] with position 1 selects 0. It uses
            // position + 1 only when position - 1 is out of range.
            val newIndex = (selectedPosition - 1)
                .let { if (ids.indices.contains(it)) it else selectedPosition + 1 }
            scheduleSelectPage(newIndex)
        }
    }

    /**
     * Each call is an independent job that is never cancelled by later calls, so several
     * selections can be pending; the last to finish wins.
     */
    private fun scheduleSelectPage(targetIndex: Int): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            delay(selectDelayMs)

            withContext(Dispatchers.Main) {
                // LiveData.setValue must run on the main thread, which is why the write switches
                // back from IO.
                selectedIndexSignal.value = targetIndex
            }
        }
    }

    /**
     * Returns the model for the article from local storage or the resolver, and saves it. Every
     * failure path calls onSyncError and returns null.
     */
    private suspend fun storeModelDataInRepository(articleId: String): BikeModel? {
        val tokenResult = userProfileRepository.fetchAuthToken()

        if (tokenResult.hasError) {
            onSyncError(tokenResult.error)
            return null
        }

        var bikeModelEntity: BikeModel? =
            bikeModelDataRepository.findModelByArticleId(articleId)?.bikeModel

        // With FlagStore disabled, only the local copy can satisfy the request.
        if (bikeModelEntity == null && FlagStore.isEnabled()) {
            val result = resolverRepository.fetchArticleBikeModel(tokenResult.authToken!!, articleId)
            bikeModelEntity = ResultUtils.valueOrNull(result)?.second
        }

        if (bikeModelEntity == null) {
            onSyncError("storeModelDataInRepository: resolved bike model is null (articleId = $articleId)")
            logger?.debug("storeModelDataInRepository: resolved bike model is null (articleId = $articleId)")
            return null
        }

        if (bikeModelEntity.plugins.userSettings.available) {
            val ustProfilesResult = resolverRepository.fetchProfiles(
                tokenResult.authToken!!,
                bikeModelEntity.plugins.userSettings.href
            )

            // component1 yields the success value, or null on failure. A failed or empty profile
            // fetch leaves the model's existing profiles in place.
            val ustProfileModels = ustProfilesResult.component1() ?: emptyList()
            if (ustProfileModels.isNotEmpty()) {
                bikeModelEntity.plugins.userSettings.ustprofiles = UstProfiles().map(ustProfileModels)
            }
        }

        // Saved even when it came from local storage, so profile data fetched above is persisted.
        bikeModelDataRepository.saveModel(BikeModelData().map(bikeModelEntity))
        return bikeModelEntity
    }

    val emptyStateSignalReadOnlyValue: LiveData<Unit>
        get() {
            return emptyStateSignalReadOnly
        }

    fun getSelectedIndexSignal(): SingleLiveEvent<Int> {
        return selectedIndexSignal
    }

    fun isGarageEntryClaimed(garageEntryId: String): Boolean {
        // An unknown id counts as unclaimed.
        return garageEntriesRepository.findById(garageEntryId)?.isClaimed ?: false
    }

    fun isRsaTermsAccepted(): Boolean {
        return appSettingsRepository.rsaTermsAndConditionsAccepted
    }

    fun openPurchaseNav() {
        analyticsLogger.log("nav_purchase_opened", hashMapOf("source" to "nav_plugin"))
        // Logs the analytics event, then ends the state machine connection.
        naviPreparation.clearState()
    }

    fun getFavoriteBikeName(): LiveData<String> {
        return favoriteBikeNameReadOnly
    }

    /**
     * Returns null when no entry has the given device id.
     */
    fun getGarageEntryByDevice(deviceId: String): GarageEntry? {
        return garageEntriesRepository.findByDeviceId(deviceId)
    }

    fun getDefaultBikeName(): LiveData<String> {
        return defaultBikeNameReadOnly
    }

    fun getSyncSignal(): SingleLiveEvent<Unit> {
        return syncSignal
    }

    /**
     * Only logs and signals; callers decide whether to stop. The signal carries no error detail.
     */
    fun onSyncError(error: Any? = null) {
        logger?.error("-- SYNC ERROR --> $error")

        syncSignal.postCall()
    }

    private fun formatBikeTitle(bikeName: String?, articleDescription: String?): String {
        // A non-empty name is wrapped in double quotes, e.g. Trail becomes "Trail". Otherwise the
        // article description is used, or an empty string.
        return if (!bikeName.isNullOrEmpty()) {
            "\"$bikeName\""
        } else {
            articleDescription ?: ""
        }
    }

    /**
     * Receives the same diff as the broadcaster, solely to write debug logs.
     */
    private class LoggingListUpdateCallback(private val logger: AppLogger) : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            logger.debug("onChanged(first changed position: $position, changed count: $count, payload: $payload)")
        }

        override fun onInserted(position: Int, count: Int) {
            logger.debug("onInserted(first inserted position: $position, inserted count: $count)")
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            logger.debug("onMoved(fromPosition: $fromPosition, toPosition: $toPosition)")
        }

        override fun onRemoved(position: Int, count: Int) {
            logger.debug("onRemoved(first removed position: $position, removed count: $count)")
        }
    }
}
