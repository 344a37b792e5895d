/*
 * Drives a search screen: typed text goes through a debounced subject into search(), which
 * autocompletes the query around the last known position and switches the list between a recents
 * adapter, a results adapter and an empty adapter, depending on the query and on whether maps are
 * installed. Bindable properties such as text, adapter, loading state, toolbar elevation, divider
 * and action view index reach data binding through notifyPropertyChanged. User actions leave as
 * signals exposed as read-only LiveData for the fragment to observe. The init block wires up or
 * removes the home, work, my position, select from map and POI panel rows according to the
 * SearchRequest and settings, and it routes results from other screens, which arrive through
 * ActionResultManager request codes. Rx subscriptions are held in compositeDisposable or
 * searchDisposable and are released in onCleared.
 */
package com.brilabex.navi.search.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.Bindable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.contacts.ContactsManager
import com.brilabex.navi.managers.download.DownloadManager
import com.brilabex.navi.managers.persistence.PersistenceManager
import com.brilabex.navi.managers.persistence.PlacesManager
import com.brilabex.navi.managers.persistence.RecentsManager
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.map.poidetailbutton.CustomPoiDetailButtonConfig
import com.brilabex.navi.persistence.model.Place
import com.brilabex.navi.persistence.model.Recent
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.search.NaviSearchManager
import com.brilabex.navi.search.SearchRequest
import com.brilabex.navi.search.adapters.RecentResultsAdapter
import com.brilabex.navi.search.adapters.SearchResultsAdapter
import com.brilabex.navi.search.data.LazyPoiData
import com.brilabex.navi.search.holders.HomeWorkViewHolder
import com.brilabex.navi.search.holders.MyPositionViewHolder
import com.brilabex.navi.search.holders.PoiPanelViewHolder
import com.brilabex.navi.search.holders.RecentViewHolder
import com.brilabex.navi.search.holders.SelectFromMapViewHolder
import com.brilabex.navi.search.results.SearchResultItem
import com.brilabex.navi.search.viewmodel.items.MyPositionViewModel
import com.brilabex.navi.search.viewmodel.items.SelectFromMapViewModel
import com.brilabex.navi.select.SelectPoiDataRequest
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.EmptyAdapter
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.OnLoadMoreCallback
import com.brilabex.navi.utils.SimpleTextWatcher
import com.brilabex.navi.utils.ToastPublisher
import com.brilabex.navi.utils.canScrollUp
import com.brilabex.navi.utils.fragments.FragmentResult
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import com.brilabex.navi.utils.results.CompletingOnClickListener
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.viewmodel.StatefulViewModel
import com.brilabex.sdk.position.GeoBoundingBox
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.rx.places.RxPlacesManager
import com.brilabex.sdk.rx.position.RxPositionManager
import com.brilabex.sdk.rx.search.RxSearchManager
import com.brilabex.sdk.search.ResultStatus
import com.brilabex.sdk.search.ResultType

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

open class SearchResultsListViewModel @AssistedInject constructor(
    @Assisted savedInstanceState: Bundle?,
    @Assisted searchFragmentViewModel: SearchFragmentViewModel,
    @Assisted private val homeViewModel: HomeViewModel,
    @Assisted workViewModel: WorkViewModel,
    @Assisted myPositionViewModel: MyPositionViewModel,
    @Assisted selectFromMapViewModel: SelectFromMapViewModel,
    @Assisted private val recentAdapter: RecentResultsAdapter,
    @Assisted internal val searchRequest: SearchRequest,
    private val naviSearchManager: NaviSearchManager,
    private val recentsManager: RecentsManager,
    protected val settingsManager: SettingsManager,
    private val placesManager: PlacesManager,
    private val rxPlacesManager: RxPlacesManager,
    private val resultsAdapter: SearchResultsAdapter,
    private val contactsManager: ContactsManager,
    private val rxPositionManager: RxPositionManager,
    private val currentRouteModel: CurrentRouteModel,
    private val resourcesManager: ResourcesManager,
    private val toastPublisher: ToastPublisher,
    actionResultManager: ActionResultManager = ActionResultManager,
    downloadManager: DownloadManager,
    persistenceManager: PersistenceManager
) : ToolbarIconViewModel(), StatefulViewModel,
    DefaultLifecycleObserver, PoiPanelViewHolder.OnClickListener,
    OnLoadMoreCallback, HomeWorkViewHolder.OnClickListener, SettingsManager.OnSettingsChangedListener,
    MyPositionViewHolder.OnClickListener, SelectFromMapViewHolder.OnClickListener,
    CompletingOnClickListener<SearchResultItem> {

    // Dagger generates the implementation; create must list exactly the @Assisted constructor
    // parameters with matching names and types.
    @AssistedFactory
    interface Factory {
        fun create(
            savedInstanceState: Bundle?,
            searchFragmentViewModel: SearchFragmentViewModel,
            homeViewModel: HomeViewModel,
            workViewModel: WorkViewModel,
            myPositionViewModel: MyPositionViewModel,
            selectFromMapViewModel: SelectFromMapViewModel,
            recentAdapter: RecentResultsAdapter,
            searchRequest: SearchRequest
        ): SearchResultsListViewModel
    }

    // setActionViewIndex turns any request into CLEAR when voice search is disabled, so MICROPHONE
    // can only be shown if speech recognition was allowed when this view model was built.
    companion object ViewIndex {
        // Indices of the toolbar action view
        const val MICROPHONE = 0
        const val CLEAR = 1
    }

    // Offset of the next recents page; it advances by the number of items actually returned and is
    // reset to 0 by init().
    private var recentStart = 0
    // Remembered so that onScrollStateChanged reacts only to a change into a non-idle state, not
    // to every repeated callback.
    private var lastScrollState = RecyclerView.SCROLL_STATE_IDLE

    // Holds the single in-flight autocomplete. It is disposed before a new search, on every real
    // text change, on clear and in onCleared, so results from an older query cannot overwrite a
    // newer one.
    private var searchDisposable: Disposable? = null

    // True while a typed text waits in the debounce and has not yet been searched.
    private var textPending = false

    // Read once at construction; the speech setting is not among preferenceKeys, so later changes
    // to it do not reach this value.
    private val voiceSearchVisible = settingsManager.isSpeechRecognitionAllowed

    @get:Bindable
    var text = ""
        private set

    @StringRes
    val hint = searchRequest.searchHintText

    @get:Bindable
    var actionViewIndex = if (voiceSearchVisible) 0 else 1
        private set

    @get:Bindable
    var adapter: RecyclerView.Adapter<*>? = null
        private set

    @get:Bindable
    var isLoading = false
        private set

    @get:Bindable
    var noSearchResultsViewIndex = 0
        private set

    @get:Bindable
    var elevateToolbar = false
        private set

    @get:Bindable
    var showSearchDivider = false
        private set

    // Fed by onTextChangedListener; init debounces it by 300 ms on the main thread before calling
    // search, so fast typing triggers one request.
    private val textChangedSubject = PublishSubject.create<String>()
    // Each private signal is set or called only inside this class and exposed below as a read-only
    // LiveData of the same value type.
    private val emptyInputSearchSignal = ValuelessSignalingLiveData()
    private val placePoiDataInfoSignal = SignalingLiveData<PoiDataInfo>()
    private val selectedFromMapSignal = SignalingLiveData<FragmentResult<PoiDataInfo>>()
    private val voiceSearchSignal = ValuelessSignalingLiveData()
    private val selectPoiDataSignal = SignalingLiveData<SelectPoiDataRequest>()
    private val showCancelHomeDialogSignal = ValuelessSignalingLiveData()
    private val showCancelWorkDialogSignal = ValuelessSignalingLiveData()
    private val showDialogSignal = SignalingLiveData<Components.DialogComponent>()
    private val showPopupMenuSignal = SignalingLiveData<Components.PopupMenuComponent>()
    private val openPoiPanelMoreSignal = ValuelessSignalingLiveData()
    private val openPoiPanelCategorySignal = SignalingLiveData<String>()
    private val openPoiCategorySignal = SignalingLiveData<SearchResultItem>()
    private val openFavoritesSignal = ValuelessSignalingLiveData()
    private val clearSearchToolbarFocusSignal = ValuelessSignalingLiveData()
    private val goToManageMapsSignal = ValuelessSignalingLiveData()
    private val goToContinentsSignal = ValuelessSignalingLiveData()
    private val resultsSignal = SignalingLiveData<Pair<FormattedString, List<LazyPoiData>>>()
    private val startRouteSignal = SignalingLiveData<FragmentResult<PoiDataInfo>>()
    val emptyInputSearch: LiveData<Void> = emptyInputSearchSignal
    val placePoiData: LiveData<PoiDataInfo> = placePoiDataInfoSignal
    val selectedFromMap: LiveData<FragmentResult<PoiDataInfo>> = selectedFromMapSignal
    val voiceSearchRequest: LiveData<Void> = voiceSearchSignal
    val selectPoiData: LiveData<SelectPoiDataRequest> = selectPoiDataSignal
    val cancelHome: LiveData<Void> = showCancelHomeDialogSignal
    val cancelWork: LiveData<Void> = showCancelWorkDialogSignal
    val showDialog: LiveData<Components.DialogComponent> = showDialogSignal
    val showPopupMenu: LiveData<Components.PopupMenuComponent> = showPopupMenuSignal
    val openPoiPanelMore: LiveData<Void> = openPoiPanelMoreSignal
    val openPoiPanelCategory: LiveData<String> = openPoiPanelCategorySignal
    val openPoiCategory: LiveData<SearchResultItem> = openPoiCategorySignal
    val openFavorites: LiveData<Void> = openFavoritesSignal
    val clearSearchToolbarFocus: LiveData<Void> = clearSearchToolbarFocusSignal
    val goToManageMaps: LiveData<Void> = goToManageMapsSignal
    val goToContinents: LiveData<Void> = goToContinentsSignal
    val results: LiveData<Pair<FormattedString, List<LazyPoiData>>> = resultsSignal
    val startRoute: LiveData<FragmentResult<PoiDataInfo>> = startRouteSignal
    // Re-exposes the inherited navigationIconClick stream through an identity Transformations.map,
    // giving the fragment a LiveData<Void> for navigating up.
    val navigateUp: LiveData<Void> = navigationIconClick.map { it }

    // Text equal to text is ignored while no typed text is pending, which covers binding echoes
    // after programmatic updates. For a real change, the old request is dropped at once, while the
    // new search waits out the debounce.
    val onTextChangedListener = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val inText = s.toString()
            if (inText != text || textPending) {
                searchDisposable?.dispose()
                textPending = true
                textChangedSubject.onNext(inText)
            }
        }
    }

    // Protected so that subclasses can add their own subscriptions; onCleared clears it.
    protected val compositeDisposable = CompositeDisposable()

    // Language passed to every autocomplete request; onPreferenceChanged refreshes it when the
    // LANGUAGE preference changes.
    private var usingLang = resourcesManager.simpleLanguage

    private val emptyAdapter = EmptyAdapter()
    // Seeded synchronously in init so the first adapter is correct, then kept current by the
    // installed countries observer; it decides between recents and the empty adapter when the
    // query is empty.
    private var hasMaps = true

    // The same list is used to register in init and to unregister in onCleared, and
    // onPreferenceChanged handles exactly these three keys.
    private val preferenceKeys =
        listOf(
            SettingsManager.PrefKey.HOME_RECENT_LIST_ITEM_ENABLED,
            SettingsManager.PrefKey.WORK_RECENT_LIST_ITEM_ENABLED,
            SettingsManager.PrefKey.LANGUAGE
        )

    init {
        // Result taps and query completion from the results list come back here, through
        // onResultClick and onCompleteQueryClick.
        resultsAdapter.setClickListener(this)

        // Read synchronously so the first adapter and toolbar state are right before the
        // asynchronous installed countries stream emits.
        hasMaps = persistenceManager.installedMapsNumber > 0

        // initially we want to display recents or empty adapter
        setAdapter(if (hasMaps) recentAdapter else emptyAdapter)
        // Example: with maps installed and showPoiPanel true, the list starts on recents with no
        // divider and no elevation; with no maps, it starts on the empty adapter and both are on.
        setShowSearchDivider(!hasMaps || !searchRequest.showPoiPanel)
        setElevateToolbar(!hasMaps)

        // Matched by the unregister call in onCleared, which uses the same listener and key list.
        settingsManager.registerSettingsChangeListener(this, preferenceKeys)

        homeViewModel.clickListener = this
        workViewModel.clickListener = this
        // The my position row is kept only when the request asks for it and a valid position is
        // already known.
        if (searchRequest.showMyPosition && myPositionViewModel.hasValidPosition()) {
            myPositionViewModel.setOnClickListener(this)
        } else {
            // my position item
            recentAdapter.removeAdditionalItem(5)
        }

        // Results posted under 8023, the code that onSelectFromMapClick puts into its request, are
        // delivered to onSelectedFromMap.
        if (searchRequest.showSelectFromMap) {
            selectFromMapViewModel.setOnClickListener(this)
            compositeDisposable.add(
                actionResultManager.getResultObservableFor<PoiDataInfo>(8023)
                    .subscribe(::onSelectedFromMap)
            )
        } else {
            // select from map item
            recentAdapter.removeAdditionalItem(4)
        }

        // When home and work are shown, the settings can still remove each row on its own, through
        // the update methods.
        if (!searchRequest.showHomeWork) {
            // home and work items
            recentAdapter.removeAdditionalItem(1)
            recentAdapter.removeAdditionalItem(2)
        } else {
            updateHomeRecentItem()
            updateWorkRecentItem()
        }
        if (!searchRequest.showPoiPanel) {
            // poi panel item
            recentAdapter.removeAdditionalItem(0)
        } else {
            // The POI panel row reports category and more clicks to onPoiPanelCategoryGroupClicked
            // and onPoiPanelMoreClicked.
            recentAdapter.setPoiPanelClickListener(this)
        }

        if (searchRequest.showRecents) {
            // Without this listener, recent rows have no click handling; loadNextPage also checks
            // showRecents before loading pages.
            recentAdapter.setRecentClickListener(RecentClickListener())
        }

        // If savedInstanceState == null this is initial creation
        (savedInstanceState?.getString("SAVED_STATE_SEARCH_TEXT") ?: searchRequest.searchDefaultText)?.takeIf {
            // Saved text takes precedence over searchDefaultText, and null or blank leaves text
            // empty. Only the text is restored here; the search itself runs in onResume.
            it.isNotBlank()
        }?.also { text = it }

        // An invalid home or work place is stored as null. When editing is disabled, the row of an
        // unset place is removed because it could not be filled in. searchQuery calls search
        // directly without the debounce, and the 8012 and 8013 codes match those that selectPlace
        // sends for home and work.
        compositeDisposable.addAll(
            placesManager.getHome()
                .subscribe { poi ->
                    homeViewModel.place = if (poi.isValid()) poi else null
                    if (homeViewModel.place == null && searchRequest.disableHomeWorkEdit) {
                        recentAdapter.removeAdditionalItem(1)
                    }
                },
            placesManager.getWork()
                .subscribe { poi ->
                    workViewModel.place = if (poi.isValid()) poi else null
                    if (workViewModel.place == null && searchRequest.disableHomeWorkEdit) {
                        recentAdapter.removeAdditionalItem(2)
                    }
                },
            searchFragmentViewModel.searchQuery
                .subscribe(::search),
            actionResultManager.getResultObservableFor<PoiDataInfo>(8012)
                .map { it.poiData }
                .subscribe(::onHomeSelected),
            actionResultManager.getResultObservableFor<PoiDataInfo>(8013)
                .map { it.poiData }
                .subscribe(::onWorkSelected),
            actionResultManager.getResultObservableFor<FragmentResult<PoiDataInfo>>(8046)
                .subscribe(::onFavoriteSelected)
        )

        // Observe changes and search for new text input
        compositeDisposable.add(
            textChangedSubject
                .debounce(
                    300L,
                    TimeUnit.MILLISECONDS,
                    AndroidSchedulers.mainThread()
                )
                .subscribe({ search(it) }, { it.printStackTrace() })
        )

        // Observe installed maps and display no maps warning
        compositeDisposable.add(
            downloadManager.observeInstalledCountries
                .map { it.isNotEmpty() }
                .distinctUntilChanged()
                .subscribe { hasMapsNumber ->
                    hasMaps = hasMapsNumber

                    // maps may have been deleted or added - switch adapter based new state
                    if (text == "") {
                        // This switch happens only while the query is empty; with a query, the
                        // results adapter stays, and the new maps state applies at the next empty
                        // search or search result.
                        setAdapter(if (hasMaps) recentAdapter else emptyAdapter)
                        setElevateToolbar(!hasMaps)
                        setShowSearchDivider(!hasMaps || !searchRequest.showPoiPanel)
                    }
                }
        )
    }

    // Category results open the category screen; any other result is wrapped into a LazyPoiData
    // and emitted as a single result.
    override fun onResultClick(result: SearchResultItem) {
        if (result.type == ResultType.PLACE_CATEGORY) {
            openPoiCategorySignal.value = result
        } else {
            emitLazyPoiDataResult(LazyPoiData(result, naviSearchManager, rxPlacesManager, contactsManager))
        }
    }

    private fun emitLazyPoiDataResult(lazyPoiData: LazyPoiData) {
        // The title is empty for single picks, while onSearchButtonClick emits the query text as
        // the title with the full geocoded list.
        resultsSignal.value = FormattedString.empty() to listOf(lazyPoiData)
    }

    private fun handleError(error: ResultStatus) {
        // Every error status leads to the same index 2 state.
        setNoSearchResultsViewIndex(2)
    }

    private fun loadNextRecents() {
        // Requests recents from recentStart to recentStart + 15 on the io scheduler and appends
        // them on the main thread. Example: the first call asks for 0 to 15; if 15 come back, the
        // next call asks for 15 to 30; a shorter page moves the offset by fewer.
        compositeDisposable += recentsManager.getRecentPaged(recentStart, recentStart + 15)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { nextRecents ->
                recentStart += nextRecents.size
                recentAdapter.addItems(nextRecents)
            }
    }

    internal fun onFavoriteSelected(poiDataResult: FragmentResult<PoiDataInfo>) {
        // Forwards the favorite result unchanged, so the observer of startRoute decides what to do
        // with it.
        startRouteSignal.value = poiDataResult
    }

    @SuppressLint("RxLeakedSubscription")
    internal fun onHomeSelected(poiData: PoiData) {
        // Only a place with valid coordinates is saved as home; otherwise a toast explains that
        // the position cannot be used.
        if (poiData.coordinates.isValid) {
            placesManager.saveHome(Place.createFromPoiData(poiData)).subscribe()
        } else {
            toastPublisher.showToast(Components.ToastComponent(R.string.cant_set_position_as_home))
        }
    }

    @Suppress("UNUSED_PARAMETER")
    internal fun onPopupMenuInflated(popupMenu: PopupMenu) {

    }

    private fun onSearchButtonClick() {
        // The IME search action falls back to emptyInputSearch when the query is blank or the last
        // autocomplete gave no rows, including after a failed search, which clears the results
        // adapter.
        if (resultsAdapter.itemCount == 0 || text.isBlank()) {
            emptyInputSearchSignal.call()
        } else {
            compositeDisposable += rxPositionManager.getLastKnownPosition()
                .flatMap {
                    // Geocodes the full text with the same position and bounding box as
                    // autocomplete; the box has both corners at searchPosition. Results without a
                    // valid location are dropped before they are wrapped and emitted with the
                    // query as title.
                    naviSearchManager.geocode(
                        com.brilabex.sdk.search.SearchRequest(
                            text,
                            it.coordinates,
                            10,
                            searchRequest.searchPosition?.let { GeoBoundingBox(it, it) }
                        )
                    )
                        .toObservable()
                        .flatMapIterable { it }
                        .filter { it.location.isValid }
                        .map { LazyPoiData(it) }
                        .toList()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    resultsSignal.value = FormattedString.from(text) to it
                }, { it.printStackTrace() })
        }
    }

    internal fun onSelectedFromMap(poiDataInfo: PoiDataInfo) {
        // The FragmentResult code depends only on whether a route is currently active: 5 with a
        // route, 4 without.
        if (currentRouteModel.currentRoute != null) {
            selectedFromMapSignal.value =
                FragmentResult(5, poiDataInfo)
        } else {
            selectedFromMapSignal.value =
                FragmentResult(4, poiDataInfo)
        }
    }

    internal fun onWorkSelected(poiData: PoiData) {
        // Same check as onHomeSelected, but saves the work place and uses the work wording in the
        // toast.
        if (poiData.coordinates.isValid) {
            placesManager.saveWork(Place.createFromPoiData(poiData)).subscribe()
        } else {
            toastPublisher.showToast(Components.ToastComponent(R.string.cant_set_position_as_work))
        }
    }

    internal fun search(text: String) {
        // Assigned first, so the binding echo of this text is ignored by onTextChangedListener and
        // later callbacks see the new query.
        this.text = text
        textPending = false

        // An empty query never hits the search engine; it restores recents or the empty adapter
        // and stops the loading indicator.
        if (text.isEmpty()) {
            setEmptySearchAdapterAndIcons()
            return
        }

        setLoading(true)

        // Drops the previous request so that only the latest query can update the list.
        searchDisposable?.dispose()

        searchDisposable = searchInternal(text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ searchResults ->
                setNoSearchResultsViewIndex(if (hasMaps) 1 else 0)
                // Items are set before the adapter is swapped, so the list appears already filled.
                // On error, the three search exception types set index 2, and any error still
                // clears the results and shows the empty results adapter.
                resultsAdapter.items = searchResults
                setSearchWithResultsAdapterAndIcons()
            }, { throwable ->
                when (throwable) {
                    is RxSearchManager.RxSearchException -> handleError(throwable.error)
                    is RxSearchManager.RxGeocodeResultException -> handleError(throwable.error)
                    is RxSearchManager.RxGeocodeResultsException -> handleError(throwable.error)
                }
                resultsAdapter.clear()
                setSearchWithResultsAdapterAndIcons()
            })
    }

    // Uses the last known position as the reference point, keeps up to the engine's answer for the
    // request, and maps each autocomplete result to a SearchResultItem that carries the query
    // text; the final toList copies it into a read-only List.
    private fun searchInternal(text: String): Single<List<SearchResultItem>> =
        rxPositionManager.getLastKnownPosition()
            .flatMap {
                naviSearchManager.autocomplete(
                    com.brilabex.sdk.search.SearchRequest(
                        text,
                        it.coordinates,
                        10,
                        searchRequest.searchPosition?.let { GeoBoundingBox(it, it) }, usingLang
                    )
                )
                    .toObservable()
                    .flatMapIterable { it }
                    .map { SearchResultItem.getFromSearchResult(it, text) }
                    .toList()
                    .map { it.toList() }
            }

    private fun selectPlace(placeType: Int, initCoordinates: GeoCoordinates?) {
        // Type 0 builds a home request and type 1 a work request, and any other value does
        // nothing. The codes 8012 and 8013 are the ones that init routes to onHomeSelected and
        // onWorkSelected.
        when (placeType) {
            0 ->
                selectPoiDataSignal.value = SelectPoiDataRequest(
                    CustomPoiDetailButtonConfig(R.string.save_as_home_address),
                    R.string.search_home_address,
                    initCoordinates,
                    8012
                )
            1 ->
                selectPoiDataSignal.value = SelectPoiDataRequest(
                    CustomPoiDetailButtonConfig(R.string.save_as_work_address),
                    R.string.search_work_address,
                    initCoordinates,
                    8013
                )
        }
    }

    private fun setActionViewIndex(index: Int) {
        // With voice search disabled, any requested index becomes CLEAR. Example: the current
        // index is 1 and MICROPHONE is asked for, so the guard passes, the index stays 1 and the
        // binding is notified.
        if (index != actionViewIndex) {
            actionViewIndex = if (!voiceSearchVisible) 1 else index
            notifyPropertyChanged(BR.actionViewIndex)
        }
    }

    private fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // Compares by reference, so passing the current adapter again causes no rebinding.
        if (adapter != this.adapter) {
            this.adapter = adapter
            notifyPropertyChanged(BR.adapter)
        }
    }

    private fun setElevateToolbar(elevate: Boolean) {
        // Lowering elevation leaves the divider alone, which is why callers set the divider after
        // the elevation when both change.
        if (elevate != this.elevateToolbar) {
            this.elevateToolbar = elevate
            notifyPropertyChanged(BR.elevateToolbar)
            if (elevateToolbar) {
                setShowSearchDivider(true)
            }
        }
    }

    private fun setEmptySearchAdapterAndIcons() {
        // The branches set UI state as a side effect and then yield the adapter. With no maps, the
        // divider is set false and then elevation true, which turns the divider back on.
        setAdapter(
            if (!hasMaps) {
                // just set up UI for default no maps state
                setNoSearchResultsViewIndex(0)
                setShowSearchDivider(false)
                setElevateToolbar(true)
                emptyAdapter
            } else {
                setShowSearchDivider(!searchRequest.showPoiPanel)
                setElevateToolbar(false)
                recentAdapter
            }
        )

        setActionViewIndex(MICROPHONE)
        setLoading(false)
    }

    private fun setLoading(index: Boolean) {
        // Notifies BR.loading, the binding name that data binding derives from the isLoading
        // getter.
        isLoading = index

        notifyPropertyChanged(BR.loading)
    }

    private fun setNoSearchResultsViewIndex(index: Int) {
        // Notifies on every call, even when the index is unchanged.
        noSearchResultsViewIndex = index

        notifyPropertyChanged(BR.noSearchResultsViewIndex)
    }

    private fun setSearchWithResultsAdapterAndIcons() {
        // The results adapter is shown even when empty, with no elevation, the divider on and the
        // clear icon in place of the microphone.
        setAdapter(resultsAdapter)
        setElevateToolbar(false)
        setShowSearchDivider(true)
        setActionViewIndex(CLEAR)
        setLoading(false)
    }

    private fun setShowSearchDivider(showDivider: Boolean) {
        // Unlike the adapter and elevation setters, this one always notifies, even when the value
        // is unchanged.
        showSearchDivider = showDivider
        notifyPropertyChanged(BR.showSearchDivider)
    }

    private fun setVoiceInput(voiceInput: String) {
        // search() stores the text first, so when the binding pushes it into the EditText the
        // listener sees equal text and starts no second search.
        search(voiceInput)
        notifyPropertyChanged(BR.text)
    }

    private fun updateHomeRecentItem() {
        // Only removes the row; when the setting is enabled, the adapter is left untouched.
        if (!settingsManager.isHomeRecentListItemEnabled) {
            recentAdapter.removeAdditionalItem(1)
        }
    }

    private fun updateWorkRecentItem() {
        if (!settingsManager.isWorkRecentListItemEnabled) {
            recentAdapter.removeAdditionalItem(2)
        }
    }

    fun clearSearch(@Suppress("UNUSED_PARAMETER") view: View) {
        // The text is reset before the binding is notified, so the listener ignores the echo. The
        // in-flight request and the old results are dropped before the list returns to the empty
        // query state.
        text = ""
        notifyPropertyChanged(BR.text)
        searchDisposable?.dispose()
        resultsAdapter.clear()
        setEmptySearchAdapterAndIcons()
    }

    override fun init() {
        // Restarts recents paging, so the next loadNextPage asks again from offset 0 into an empty
        // adapter.
        recentStart = 0
        recentAdapter.clear()
    }

    override fun loadNextPage(currentItemsCount: Int) {
        // The count from the callback is not used; paging relies on recentStart.
        if (searchRequest.showRecents) {
            loadNextRecents()
        }
    }

    fun onBackPressed() {
        // do nothing yet listening for event
    }

    override fun onCleared() {
        // searchDisposable is not in compositeDisposable, so it is disposed on its own;
        // compositeDisposable is cleared, which disposes the subscriptions it holds.
        searchDisposable?.dispose()
        compositeDisposable.clear()
        settingsManager.unregisterSettingsChangeListener(this, preferenceKeys)
    }

    override fun onCloseClick(placeType: Int) {
        // Only types 0 and 1 have cancel dialogs; other types are ignored.
        when (placeType) {
            0 -> showCancelHomeDialogSignal.call()
            1 -> showCancelWorkDialogSignal.call()
        }
    }

    override fun onCompleteQueryClick(result: SearchResultItem) {
        // Fills the query with the suggestion title and searches at once, skipping the debounce,
        // then updates the EditText.
        text = result.title.text
        search(text)
        notifyPropertyChanged(BR.text)
    }

    @Suppress("unused_parameter")
    fun onEditorActionEvent(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the IME search action is consumed; returning false for other actions leaves them to
        // the default handling.
        return when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                onSearchButtonClick()
                true
            }
            else -> false
        }
    }

    override fun onFavoritesClicked() {
        openFavoritesSignal.call()
    }

    fun onGoToContinentsClick() {
        goToContinentsSignal.call()
    }

    fun onGoToMapsClick() {
        goToManageMapsSignal.call()
    }

    @Suppress("unused_parameter")
    fun onListScrolled(recyclerView: RecyclerView, getFirstVisibleItem: () -> Boolean) {
        // Only the results list reacts to scrolling. At the top, the divider shows without
        // elevation; once scrolled, elevation is on, which also forces the divider on.
        if (adapter is SearchResultsAdapter) {
            val canScrollUp = recyclerView.canScrollUp()
            setShowSearchDivider(!canScrollUp)
            setElevateToolbar(canScrollUp)
        }
    }

    override fun onMyPositionClick(poiData: PoiData) {
        placePoiDataInfoSignal.value = PoiDataInfo(poiData)
    }

    override fun onPlaceClick(place: Place?, placeType: Int, context: Context) {
        // A null place means the row is not set yet, so the picker opens with no start
        // coordinates. Types 0 and 1 go through LazyPoiData, while other places are emitted
        // directly as PoiDataInfo.
        if (place != null) {
            when (place.type) {
                0, 1 -> {
                    emitLazyPoiDataResult(LazyPoiData(place, naviSearchManager, rxPlacesManager))
                }
                else -> {
                    placePoiDataInfoSignal.value = place.toPoiDataInfo()
                }
            }
        } else {
            selectPlace(placeType, null)
        }
    }

    override fun onPlaceLongClick(place: Place?, placeType: Int, view: View): Boolean {
        // With editing disabled, a long click opens neither the menu nor the picker, but it still
        // returns true, so the long click counts as handled.
        if (!searchRequest.disableHomeWorkEdit) {
            place?.let {
                showPopupMenuSignal.value = Components.PopupMenuComponent(
                    view,
                    R.menu.popupmenu_home_work,
                    HomeWorkMenuItemClickListener(it, placeType),
                    ::onPopupMenuInflated
                )
            } ?: selectPlace(placeType, null)
        }

        return true
    }

    override fun onPoiPanelCategoryGroupClicked(poiGroup: String) {
        openPoiPanelCategorySignal.value = poiGroup
    }

    override fun onPoiPanelMoreClicked() {
        openPoiPanelMoreSignal.call()
    }

    override fun onPreferenceChanged(key: SettingsManager.PrefKey) {
        when (key) {
            SettingsManager.PrefKey.HOME_RECENT_LIST_ITEM_ENABLED -> updateHomeRecentItem()
            SettingsManager.PrefKey.WORK_RECENT_LIST_ITEM_ENABLED -> updateWorkRecentItem()
            // Only later autocomplete requests use the new language; results already shown stay as
            // they are.
            SettingsManager.PrefKey.LANGUAGE -> usingLang = resourcesManager.simpleLanguage
            else -> {}
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)

        // Repeats the search for the restored or previous text, so results are refreshed after
        // returning to the screen; search() drops any earlier request itself.
        if (text.isNotBlank()) {
            // If there is previous search result, reload it.
            search(text)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key matches the one read in init, so the query survives process death and
        // recreation.
        outState.putString(
            "SAVED_STATE_SEARCH_TEXT",
            text
        )
    }

    fun onScrollStateChanged(newState: Int) {
        // Example: IDLE to DRAGGING fires, DRAGGING to SETTLING fires too because both states are
        // non-idle and different, and SETTLING to IDLE does not fire.
        if (lastScrollState != newState && newState != RecyclerView.SCROLL_STATE_IDLE) {
            clearSearchToolbarFocusSignal.call()
        }

        lastScrollState = newState
    }

    override fun onSelectFromMapClick() {
        val request = searchRequest.run {
            // poiDetailButtonConfig is asserted non-null, so a request that shows select from map
            // must supply it. The last flag is true only for the request codes 8014, 8044 and
            // 8045, and the result comes back under 8023.
            SelectPoiDataRequest(
                poiDetailButtonConfig!!,
                searchHintText,
                selectFromMapCoordinates,
                8023,
                false,
                searchRequestCode == 8014 ||
                        searchRequestCode == 8044 ||
                        searchRequestCode == 8045
            )
        }

        selectPoiDataSignal.value = request
    }

    open fun onSpeechInput(resultCode: Int, data: Intent?) {
        // Only a successful result with data is used, and only the first entry of EXTRA_RESULTS
        // becomes the query; an empty list leaves the query unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.also {
                setVoiceInput(it)
            }
        }
    }

    fun openVoiceSearch(@Suppress("UNUSED_PARAMETER") view: View) {
        // Only signals; the observer launches the recognizer and passes its result back through
        // onSpeechInput.
        voiceSearchSignal.call()
    }

    @Suppress("unused")
    fun showLargeDivider(getCurrentViewAdapterPosition: () -> Int): Boolean {
        // True only for recents rows of view type 0 within range. Example: position -1, or any
        // position while results are shown, gives false.
        return if (adapter == recentAdapter) {
            val currentAdapterPosition = getCurrentViewAdapterPosition()
            if (currentAdapterPosition in 0 until adapter!!.itemCount &&
                adapter!!.getItemViewType(getCurrentViewAdapterPosition()) == 0
            ) return true
            else false
        } else {
            false
        }
    }

    @Suppress("unused")
    fun showSmallDivider(getCurrentViewAdapterPosition: () -> Int): Boolean {
        // True for recents rows whose view type is not 0 and for every results row; the empty
        // adapter never gets a divider.
        return if (adapter == recentAdapter) {
            val currentAdapterPosition = getCurrentViewAdapterPosition()
            if (currentAdapterPosition >= 0 && currentAdapterPosition < adapter!!.itemCount &&
                adapter!!.getItemViewType(getCurrentViewAdapterPosition()) != 0
            ) return true
            else false
        } else {
            if (adapter == resultsAdapter) true else false
        }
    }

    // The edit item reopens the home or work picker starting at the place's current coordinates;
    // the clear item removes the stored place for type 0 or 1.
    private inner class HomeWorkMenuItemClickListener(
        private val place: Place,
        private val placeType: Int
    ) : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.edit -> {
                    selectPlace(placeType, place.coordinates)
                    true
                }
                R.id.clear -> {
                    when (placeType) {
                        0 -> placesManager.removeHome().subscribe()
                        1 -> placesManager.removeWork().subscribe()
                    }
                    true
                }
                else -> false
            }
        }
    }

    inner class RecentClickListener : RecentViewHolder.OnRecentClickListener {
        /**
         * Subscribing to poiData starts resolving the place right away and only logs failures; the
         * result is emitted without waiting for that.
         */
        override fun onResultClick(result: Recent) {
            val resultLazyPoiData = LazyPoiData(result, naviSearchManager, rxPlacesManager)
            compositeDisposable += resultLazyPoiData.poiData.subscribe({ /* NOOP */ }, { it.printStackTrace() })
            emitLazyPoiDataResult(resultLazyPoiData)
        }

        override fun onRecentLongClick(result: Recent, view: View) {
            // The popup uses the recent menu, and the chosen item goes to a
            // RecentMenuItemClickListener bound to this recent.
            showPopupMenuSignal.value = Components.PopupMenuComponent(
                view,
                R.menu.popupmenu_recent,
                RecentMenuItemClickListener(result),
                this@SearchResultsListViewModel::onPopupMenuInflated
            )
        }
    }

    private inner class RecentMenuItemClickListener(private val recent: Recent) :
        PopupMenu.OnMenuItemClickListener {
        /**
         * The row leaves the adapter only after the store confirms the removal, on the main
         * thread; any other menu item is left unhandled.
         */
        override fun onMenuItemClick(item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.remove -> {
                    compositeDisposable += recentsManager.removeRecent(recent)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            recentAdapter.recentRemoved(recent)
                        }

                    true
                }
                else -> {
                    false
                }
            }
        }
    }
}
