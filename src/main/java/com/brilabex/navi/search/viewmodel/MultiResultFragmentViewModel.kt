/*
 * Drives a search-results screen that shows POI results in one bottom sheet, draws them as markers
 * on the map, and opens the detail of a chosen result in a second bottom sheet. Results come from
 * the supplied Observable or from saved state. They are filtered to valid coordinates, held back
 * until layoutReady completes, and published through poiDataSubject to both the list adapter and
 * the marker map. Selecting a result goes through showPoiDetail, whether by list click, pin tap or
 * a single-result list. It swaps the plain marker for a big pin, hides the list and opens the
 * detail sheet, and hiding the detail sheet reverses this. Gesture and camera-framing
 * subscriptions live from onResume to onPause, while onCleared removes map objects, disposes
 * streams and detaches the forever-observers added in init.
 */
package com.brilabex.navi.search.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.databinding.Bindable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.bindableviewmodel.bindable
import com.brilabex.navi.gesture.MapGesture
import com.brilabex.navi.gesture.clicks
import com.brilabex.navi.gesture.doneMoves
import com.brilabex.navi.gesture.moves
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.persistence.RecentsManager
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.maprequestor.MapRequestor
import com.brilabex.navi.persistence.model.Recent
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.poidetail.model.ViewObjectModel
import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.search.NaviSearchManager
import com.brilabex.navi.search.ResultsAdapter
import com.brilabex.navi.utils.AddressFormatUtils
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.toCategoryIconDrawableRes
import com.brilabex.navi.utils.bitmapfactory.CircleWithShadowAndIconBitmapFactory
import com.brilabex.navi.utils.livedata.FloatSignalingLiveData
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.livedata.SignalingMediatorLiveData
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import com.brilabex.navi.utils.results.OnClickListener
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.viewmodel.BottomSheetViewData
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import com.brilabex.sdk.map.MapAnimation
import com.brilabex.sdk.map.MapView
import com.brilabex.sdk.map.`object`.BitmapFactory
import com.brilabex.sdk.map.`object`.MapMarker
import com.brilabex.sdk.map.`object`.MapObject
import com.brilabex.sdk.position.GeoBoundingBox
import com.brilabex.sdk.position.GeoCoordinates
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Parameters marked Assisted are passed per screen through Factory and the rest are injected. The
 * unchecked-cast suppression covers the casts that expose the signal LiveData fields under
 * narrower types.
 */
@Suppress("UNCHECKED_CAST")
open class MultiResultFragmentViewModel @AssistedInject constructor(
        @Assisted savedInstanceState: Bundle?,
        @Assisted val recyclerBottomSheetViewModel: BrilabexBottomSheetViewModel,
        @Assisted val poiDetailViewModel: BrilabexPoiDetailViewModel,
        val poiResultManager: PoiResultManager,
        val searchManager: NaviSearchManager,
        val cameraManager: CameraManager,
        protected val mapDataModel: MapView.MapDataModel,
        private val mapRequestor: MapRequestor,
        private val mapGesture: MapGesture,
        private val currentRouteModel: CurrentRouteModel,
        private val viewObjectModel: ViewObjectModel,
        private val currentPositionModel: CurrentPositionModel,
        @Assisted searchText: Maybe<String>,
        @Assisted results: Observable<List<PoiData>>,
        @Assisted layoutReady: Completable,
        private val resourcesManager: ResourcesManager,
        private val recentsManager: RecentsManager,
        private val poiDataInfoTransformer: PoiDataInfoTransformer,
        @Assisted @DrawableRes private val mapMarkerIcon: Int = 0,
        @Assisted private val mapMarkerColor: ColorInfo? = null,
        @Assisted private val mapPinFactory: BitmapFactory? = null,
        @Assisted val resultsAdapter: ResultsAdapter,
        @Assisted private val listPoiDataInfoTransformer: PoiDataInfoTransformer,
        @Assisted private val poiCategories: List<String>,
        private val basicPoiDataInfoTransformer: PoiDataInfoTransformer
) : BindableViewModel(), DefaultLifecycleObserver, OnClickListener<PoiDataInfo> {

    // Subclasses may override this. When true, onStart turns off a map layer category and onStop
    // turns it back on, so the two calls must stay paired.
    protected open val hidePoisOnMap = true

    // Plain marker for each current result, keyed by PoiData. Equality of PoiData decides whether
    // a result keeps its existing marker when a new list arrives.
    private val markers = mutableMapOf<PoiData, MapMarker>()

    // Big pin for the currently selected result, so at most one exists at a time. showPoiDetail
    // replaces it and removePinMarker drops it.
    private var pinMarker: MapMarker? = null

    // Set by list clicks, map taps, pans and sheet dragging, and never reset here. Once true, the
    // framing stream in onResume ignores new margins, so the camera stops reframing the results
    // automatically.
    private var userInteractionDetected = false

    @get:Bindable
    var emptyViewVisibility: Int = View.GONE
        // Notifies bindings on every assignment, even when the value is unchanged.
        private set(value) {
            field = value
            notifyPropertyChanged(BR.emptyViewVisibility)
        }

    @get:MenuRes
    val menuRes = R.menu.menu_result

    // Stays -1 until updateRecyclerBottomSheetViewData first computes a real height.
    @get:Bindable
    var recyclerBottomSheetHeight = -1
        private set(value) {
            // Notifies bindings only on an actual change.
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.recyclerBottomSheetHeight)
            }
        }

    @get:Bindable
    var elevateWarningView by bindable(false, BR.elevateWarningView)
        private set

    @get:Bindable
    @get:DrawableRes
    var warningViewIcon by bindable(R.drawable.ic_cloud, BR.warningViewIcon)
        private set

    @get:Bindable
    var warningViewIconColor by bindable(ColorInfo.SECONDARY, BR.warningViewIconColor)
        private set

    @get:Bindable
    @get:StringRes
    var warningViewText by bindable(R.string.limited_access_info, BR.warningViewText)
        private set

    @get:Bindable
    @get:FloatRange(from = 0.0, to = 1.0)
    var warningViewAnimationProgress by bindable(0f, BR.warningViewAnimationProgress)
        private set

    @get:Bindable
    var centerMyPositionButtonEnabled by bindable(false, BR.centerMyPositionButtonEnabled)
        private set

    @get:Bindable
    var centerMyPositionButtonVisible by bindable(false, BR.centerMyPositionButtonVisible)
        private set

    // Set before a programmatic camera move so that the next doneMoves event is absorbed instead
    // of revealing the center-my-position button.
    private var resetCenterMyPosition = true

    // State the results sheet returns to after the detail sheet closes, and in portrait onCreate.
    // It starts hidden, becomes half expanded when the first list arrives, becomes expanded when
    // the user fully expands the sheet, and map interaction can downgrade it from half expanded to
    // collapsed.
    private var recyclerBottomSheetTargetState = STATE_HIDDEN

    // Last query text, as opposed to a selected address. It is restored to the top bar when the
    // detail sheet closes and is saved in onSaveInstanceState.
    private var resultsSearchText = ""
    // Text for the top bar, replayed to new subscribers. It carries the query, then the address or
    // contact name of a selected result.
    private val searchText = BehaviorSubject.create<String>()
    // Replays the latest box, so the framing stream created in each onResume can use it as soon as
    // a margin arrives.
    private val boundingBoxSubject = BehaviorSubject.create<GeoBoundingBox>()
    // Margins emitted while paused are lost, so after each resume framing waits for a fresh
    // onMapMarginChanged call.
    private val mapMarginSubject = PublishSubject.create<MarginData>()
    // Latest filtered result list. Two subscribers in init feed the list adapter and the map
    // markers from it.
    private val poiDataSubject = BehaviorSubject.create<List<PoiData>>()
    private val clearSearchClickSignal = ValuelessSignalingLiveData()
    private val searchClickSignal = SignalingLiveData<String>()
    private val poiDetailDismissedSignal = ValuelessSignalingLiveData()
    private val toolbarShapeAnimationSignal = FloatSignalingLiveData()
    private val primaryActionSignal = SignalingMediatorLiveData<PoiDataInfo>()
    private val secondaryActionSignal = SignalingMediatorLiveData<PoiDataInfo>()
    private val showToolbarDivider = MutableLiveData(false)
    private val toolbarElevationSignal = FloatSignalingLiveData()
    private val scrollResultsToTopSignal = ValuelessSignalingLiveData()

    // Read-only views of the private signals for the hosting UI.
    val clearSearchClick = clearSearchClickSignal as LiveData<Void>
    val poiDetailDismissed = poiDetailDismissedSignal as LiveData<Void>
    val searchClick = searchClickSignal as MutableLiveData<String>

    // compositeDisposable lives until onCleared. poiDataInfoDisposable holds only the pin-building
    // subscription of the latest selection. uiCompositeDisposable lives from onResume to onPause.
    private val compositeDisposable = CompositeDisposable()
    private val poiDataInfoDisposable = CompositeDisposable()
    private val uiCompositeDisposable = CompositeDisposable()

    // A detail-sheet button click becomes the primary action when no route is active and the
    // secondary action otherwise.
    private val poiDetailButtonClickObserver = Observer<PoiDataInfo> { details ->
        if (currentRouteModel.currentRoute == null) {
            primaryActionSignal.value = details
        } else {
            secondaryActionSignal.value = details
        }
    }

    /**
     * Callback invoked when the poi detail bottom sheet is hidden.
     */
    private val poiDetailHiddenObserver = Observer<Void?> {
        // With a single result there is no list to return to, so the dismissal is passed up.
        // Otherwise the query text is restored and the list reopens (always collapsed in
        // landscape). The big pin is removed and the plain marker hidden for the selected result
        // is added back.
        if (isSingleResult()) {
            poiDetailDismissedSignal.call()
        } else {
            this.searchText.onNext(resultsSearchText)
            recyclerBottomSheetViewModel.bottomSheetState = if (resourcesManager.isLandscape) STATE_COLLAPSED else recyclerBottomSheetTargetState
            removePinMarker()
            poiDetailViewModel.poiDataInfo?.poiData?.let { markerPoiData ->
                showResultMarker(markerPoiData)
            }
        }
    }

    /**
     * Callback invoked on RecyclerBottomSheet slide.
     * Updates the warning view animation progress and detects user dragging.
     */
    private val recyclerSlideObserver = Observer<Float> {
        // Called for every slide offset change, so the warning view tracks the sheet continuously.
        updateWarningViewAnimationProgress()
        if (recyclerBottomSheetViewModel.isUserDragging()) {
            userInteractionDetected = true
        }
    }

    // The divider shows only while the list is fully expanded. Reaching expanded also makes
    // expanded the state to restore after the detail sheet closes.
    private val recyclerFullStateObserver = Observer<Int> { state ->
        showToolbarDivider.value = state == STATE_EXPANDED

        when (state) {
            STATE_EXPANDED -> {
                // Results can't be hidden when fully expanded
                recyclerBottomSheetViewModel.bottomSheetHideable = false
                recyclerBottomSheetTargetState = STATE_EXPANDED
            }
            // Undoes the hideable flag that hideResultsList sets, once the sheet is visible again.
            STATE_HALF_EXPANDED, STATE_COLLAPSED -> recyclerBottomSheetViewModel.bottomSheetHideable = false
        }
    }

    init {
        // Routes list item clicks to onResultClick.
        resultsAdapter.clickListener = this

        // These are observeForever registrations on the shared sheet view models. They keep this
        // instance referenced until onCleared removes them.
        poiDetailViewModel.poiDetailButtonClick.observeForever(poiDetailButtonClickObserver)
        poiDetailViewModel.bottomSheetHidden.observeForever(poiDetailHiddenObserver)

        recyclerBottomSheetViewModel.bottomSheetSlideOffsetChanged
                .observeForever(recyclerSlideObserver)

        recyclerBottomSheetViewModel.bottomSheetFullState.observeForever(recyclerFullStateObserver)

        // Saved text takes precedence over the supplied Maybe. doOnEvent runs on success, empty
        // completion and error alike. For example, an empty Maybe with no poiCategories leaves the
        // center-my-position button disabled, while a non-blank query enables it.
        compositeDisposable += (searchTextFromSavedState(savedInstanceState) ?: searchText)
                .doOnEvent { text, _ ->
                    centerMyPositionButtonEnabled = !text.isNullOrBlank() || poiCategories.isNotEmpty()
                }
                .subscribe({
                    this.searchText.onNext(it)
                    resultsSearchText = it
                }, {
                    it.printStackTrace()
                })

        // Captured by the lambda below. Only the first list sets the target state to half
        // expanded, so later lists keep whatever state the user reached.
        var resultsInitialized = false

        // A saved list takes precedence over the supplied stream. Invalid coordinates are dropped
        // on a computation thread, each list is held until layoutReady completes, and the result
        // is delivered on the main thread.
        compositeDisposable += (poiDataFromSavedState(savedInstanceState) ?: results)
                .subscribeOn(Schedulers.computation())
                .map { list -> list.filter { it.coordinates.isValid() } }
                .flatMap { list -> layoutReady.andThen(Observable.just(list)) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    poiDataSubject.onNext(it)
                },
                        {
                            it.printStackTrace()
                        })

        // Converts each list to PoiDataInfo items for the adapter and scrolls to the top. The
        // sheet position is set only for more than one item, because a single result opens the
        // detail sheet from the marker subscriber instead.
        compositeDisposable += poiDataSubject
                .flatMap { list -> Observable.just(list).compose(listPoiDataInfoTransformer) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    resultsAdapter.setResults(it)
                    scrollResultsToTopSignal.call()
                    if (!resultsInitialized) {
                        resultsInitialized = true
                        recyclerBottomSheetTargetState = STATE_HALF_EXPANDED
                    }
                    if (it.size > 1) {
                        if (resourcesManager.isLandscape)
                            recyclerBottomSheetViewModel.collapseBottomSheet()
                        else
                            recyclerBottomSheetViewModel.bottomSheetState = recyclerBottomSheetTargetState
                    }
                }, {
                    it.printStackTrace()
                })

        // Diffs markers against the new list. For example, old keys {A, B} with new list [B, C]:
        // A's marker is removed, B keeps its marker and C gets a new one. filterKeys returns a
        // copy, so removing from markers inside forEach does not alter the map being iterated.
        compositeDisposable += poiDataSubject.subscribe({ list ->
            markers.filterKeys { !list.contains(it) }.run {
                forEach {
                    mapDataModel.removeMapObject(it.value)
                    markers.remove(it.key)
                }
            }

            // The icon is mapMarkerIcon unless it is 0, in which case the result's category icon
            // is used. The color falls back to PRIMARY.
            list.filter { !markers.keys.contains(it) }.forEach { poiData ->
                val pinBitmapFactory = CircleWithShadowAndIconBitmapFactory(
                        if (mapMarkerIcon != 0) mapMarkerIcon else poiData.poiCategory.toCategoryIconDrawableRes(),
                        mapMarkerColor ?: ColorInfo.PRIMARY
                )

                val marker = MapMarker.at(poiData.coordinates)
                        .withIcon(pinBitmapFactory)
                        .setAnchorPosition(GuiUtils.CENTER_ANCHOR_POINT)
                        .setZIndex(2)
                        .build()

                mapDataModel.addMapObject(marker)
                markers[poiData] = marker
            }

            // An empty list shows the empty view and sets zoom 16 without animation. No bounding
            // box is emitted for it, because computeBoundingBox returns null for an empty list.
            emptyViewVisibility = if (list.isEmpty()) {
                cameraManager.setZoomLevel(16, false)
                View.VISIBLE
            } else {
                View.GONE
            }

            // One result opens its detail directly and centers on it. Otherwise the box around all
            // results is published for the framing stream in onResume.
            if (list.size == 1) {
                showPoiDetail(list.first())
                centerMapToPoint(list.first().coordinates)
                cameraManager.setZoomLevel(16, true)
            } else {
                computeBoundingBox(list.map { it.coordinates })?.let {
                    boundingBoxSubject.onNext(it)
                }
            }

            viewObjectModel.clearViewObject()
        },
                {
                    it.printStackTrace()
                })
    }

    // Counts as user interaction, so automatic framing stops afterwards.
    override fun onResultClick(result: PoiDataInfo) {
        userInteractionDetected = true
        showPoiDetail(result.poiData)
        centerMapToPoint(result.poiData.coordinates)
    }

    // Resets rotation to north before the animated move to the point.
    private fun centerMapToPoint(point: GeoCoordinates) {
        cameraManager.setRotationNorth()
        cameraManager.setPosition(point, true)
    }

    // The box starts at the first valid coordinate and grows by each later valid one. For example,
    // [invalid, P1, P2] starts at index 1 with a box of just P1, then unions P2. Lists from the
    // results pipeline already contain only valid coordinates.
    private fun computeBoundingBox(positions: List<GeoCoordinates>): GeoBoundingBox? {
        if (positions.isEmpty())
            return null

        val startPointIndex = positions.indexOfFirst { it.isValid() }
        val boundingBox = GeoBoundingBox(positions[startPointIndex], positions[startPointIndex])

        for (position in startPointIndex + 1 until positions.size) {
            if (positions[position].isValid()) {
                boundingBox.union(positions[position])
            }
        }

        return boundingBox
    }

    private fun hideResultMarker(poiData: PoiData) {
        // Matches by coordinates and category rather than by PoiData equality, so a PoiData
        // obtained elsewhere (from a tapped map object or the detail model) still finds its list
        // marker. The entry stays in markers so showResultMarker can add it back.
        markers.filterKeys {
            it.coordinates == poiData.coordinates
                    && it.poiCategory == poiData.poiCategory
        }.forEach {
            mapDataModel.removeMapObject(it.value)
        }
    }

    private fun hideResultsList() {
        // The sheet must be made hideable before hiding. recyclerFullStateObserver clears the flag
        // once the sheet returns to a visible state.
        recyclerBottomSheetViewModel.bottomSheetHideable = true
        recyclerBottomSheetViewModel.hideBottomSheet()
    }

    // Counts adapter items, so it reflects the last list delivered to the adapter.
    private fun isSingleResult() = resultsAdapter.items.size == 1

    // Returns null when there is no bundle or no saved list, which makes the constructor fall back
    // to the supplied results stream.
    private fun poiDataFromSavedState(savedInstanceState: Bundle?): Observable<List<PoiData>>? {
        if (savedInstanceState != null) {
            val savedResults = savedInstanceState.getParcelableArrayList<PoiData>("SAVED_STATE_RESULTS")
            if (savedResults != null) {
                return Observable.just(savedResults)
            }
        }

        return null
    }

    private fun refreshResults() {
        compositeDisposable += poiDataSubject.compose(listPoiDataInfoTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    resultsAdapter.setResults(it)
                }, { it.printStackTrace() })
    }

    @SuppressLint("RxLeakedSubscription")
    private fun removePinMarker() {
        // Removes the pin from the map and clears the reference. Calling it with no pin does
        // nothing.
        pinMarker?.let {
            mapDataModel.removeMapObject(it)
        }
        pinMarker = null
    }

    // Returns null when there is no bundle or no saved text, so the supplied Maybe is used
    // instead.
    private fun searchTextFromSavedState(savedInstanceState: Bundle?): Maybe<String>? {
        if (savedInstanceState != null) {
            val savedText = savedInstanceState.getString("SAVED_STATE_SEARCH_TEXT")
            if (savedText != null) {
                return Maybe.just(savedText)
            }
        }

        return null
    }

    /**
     * Changes the results bottom sheet target state from STATE_HALF_EXPANDED to STATE_COLLAPSED
     * and collapses the bottom sheet if it is half expanded.
     */
    private fun setResultsStateFromHalfExpandedToCollapsed() {
        // Only a half-expanded target is downgraded, and an expanded target is left alone. The
        // sheet itself collapses only if it is currently half expanded.
        if (recyclerBottomSheetTargetState == STATE_HALF_EXPANDED) {
            recyclerBottomSheetTargetState = STATE_COLLAPSED
            if (recyclerBottomSheetViewModel.bottomSheetState == STATE_HALF_EXPANDED) {
                recyclerBottomSheetViewModel.collapseBottomSheet()
            }
        }
    }

    // Shows the address as the title first. It then re-adds the plain marker of the previous
    // selection, hides this result's plain marker and cancels any pending pin build, so an
    // earlier, slower transform cannot place a pin for an old selection. The list sheet is hidden,
    // remembering its portrait state, the detail sheet opens collapsed, and the result is stored
    // as a recent unless it is home or work.
    @SuppressLint("RxLeakedSubscription", "CheckResult")
    internal fun showPoiDetail(poiData: PoiData) {

        // top bar will display address of search result at first
        val address = AddressFormatUtils.generateAddressTitle(poiData.poiName,
                poiData.city,
                poiData.postal,
                poiData.street,
                poiData.houseNumber,
                poiData.iso,
                poiData.coordinates)
        searchText.onNext(address)

        // cleanup
        poiDetailViewModel.poiDataInfo?.let { poiDataInfo ->
            poiDataInfo.poiData?.let { prevMarkerPoiData ->
                showResultMarker(prevMarkerPoiData)
            }
        }

        hideResultMarker(poiData)
        poiDataInfoDisposable.clear()

        // add marker to map for selected result
        poiDataInfoDisposable += Observable.just(listOf(poiData))
                .compose(basicPoiDataInfoTransformer)
                .map { it.first() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // update top bar with contact name if searching for contact
                    it.contact?.displayName?.let { contactName ->
                        searchText.onNext(contactName)
                    }

                    // The old pin is removed inside the subscriber, so the swap happens only once
                    // the new pin is ready.
                    pinMarker?.let {
                        mapDataModel.removeMapObject(it)
                    }

                    // Pin precedence is custom factory, home, work, favorite, contact photo, then
                    // category. For example, a favorite that is also a contact gets the favorite
                    // icon.
                    val marker = when {
                        mapPinFactory != null -> GuiUtils.createMapMarkerForBigPin(it.poiData.coordinates, mapPinFactory)
                        it.isHome -> GuiUtils.createMapMarkerForBigPin(it.poiData.coordinates, R.drawable.ic_home)

                        it.isWork -> GuiUtils.createMapMarkerForBigPin(it.poiData.coordinates, R.drawable.ic_work)

                        it.isFavorite -> GuiUtils.createMapMarkerForBigPin(it.poiData.coordinates, R.drawable.ic_favorite)

                        it.isContact -> GuiUtils.createMapMarkerForBigPinWithPhoto(it.poiData.coordinates, it.contact?.photoUri, R.drawable.ic_dashboard_account)

                        else -> createMapMarkerForBigPinByCategory(it)
                    }
                    mapDataModel.addMapObject(marker)
                    pinMarker = marker
                }

        // In portrait the list's current state is remembered before hiding so closing the detail
        // restores it. In landscape the list is always restored collapsed.
        if (recyclerBottomSheetViewModel.bottomSheetState != STATE_HIDDEN) {
            if (!resourcesManager.isLandscape) {
                recyclerBottomSheetTargetState = recyclerBottomSheetViewModel.bottomSheetState
            }
            hideResultsList()
        }
        // The detail data is set before the detail sheet is collapsed into view.
        poiDetailViewModel.setPoiData(poiData)
        poiDetailViewModel.collapseBottomSheet()

        // any result we select except home or work is being stored into recents
        Observable.just(listOf(poiData))
                .compose(poiDataInfoTransformer)
                .map { it.first() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Home and work are excluded. The save Completable is subscribed without
                    // handling its result.
                    if (!it.isHome && !it.isWork) {
                        val recent = Recent.createFromPoiDataInfo(it)
                        recentsManager.saveRecent(recent).subscribe()
                    }
                }, { it.printStackTrace() })

    }

    // Hook that lets subclasses change the fallback category pin used in showPoiDetail.
    protected open fun createMapMarkerForBigPinByCategory(poiDataInfo: PoiDataInfo): MapMarker {
        return GuiUtils.createMapMarkerForBigPinByCategory(poiDataInfo)
    }

    /**
     * Bring up hidden marker so it is visible on map.
     */
    private fun showResultMarker(poiData: PoiData) {
        // Counterpart of hideResultMarker, matching by coordinates and category and adding the
        // stored marker back to the map.
        markers.filterKeys {
            it.coordinates == poiData.coordinates
                    && it.poiCategory == poiData.poiCategory
        }.forEach {
            mapDataModel.addMapObject(it.value)
        }
    }

    private fun updateMapCenter() {
        // Horizontal map center as a fraction of the screen width. For example, a width of 2000
        // and a toolbar of 800 give ratio (2000 - 800) / 2000 / 2 = 0.3. Left-to-right layouts
        // then use 0.7, the midpoint of the area right of the toolbar, and right-to-left layouts
        // use 0.3. Portrait always uses 0.5.
        val offsetX = if (resourcesManager.isLandscape) {
            val screenWidth = resourcesManager.widthPixels
            val toolbarWidth = resourcesManager.getDimensionPixelSize(R.dimen.toolbarWidthLandscapeWithMargin)
            val ratio = (screenWidth - toolbarWidth).toFloat() / screenWidth / 2f

            if (resourcesManager.isRtl) ratio else 1 - ratio
        } else {
            0.5f
        }

        cameraManager.setUnlockedMapCenter(offsetX, 0.5f, false)
    }

    /**
     * In landscape, the animation progress is 1f.
     * In portrait, progress is 0f until the results bottom sheet expand progress reaches 0.8,
     * then it goes from 0f to 1f as the expand progress goes to 1.
     */
    private fun updateWarningViewAnimationProgress() {
        warningViewAnimationProgress = if (resourcesManager.isLandscape) {
            1f
        } else {
            // For example, an expand progress of 0.9 gives (0.9 - 0.8) / 0.2 = 0.5, and 0.5 gives
            // 0.
            recyclerBottomSheetViewModel.bottomSheetExpandProgress
                    .let { if (it >= 0.8f) (it - 0.8f) / (1 - 0.8f) else 0f }
        }
    }

    /**
     * Consumes back button event if poi details bottom sheet is collapsed or expanded and there is not a single result.
     * @return boolean flag if the event was consumed
     */
    fun onBackPressed(): Boolean {
        val poiDetailState = poiDetailViewModel.bottomSheetState

        return if ((poiDetailState == STATE_COLLAPSED || poiDetailState == STATE_EXPANDED) && !isSingleResult()) {
            // Hiding the detail sheet triggers poiDetailHiddenObserver, which reopens the list and
            // restores the markers.
            poiDetailViewModel.hideBottomSheet()
            true
        } else {
            false
        }
    }

    fun onCenterMyPositionClick() {
        // Acts only with a valid last known position. It hides the button and sets the reset flag
        // so the resulting camera move does not show the button again.
        currentPositionModel.lastKnownPosition?.takeIf { it.isValid() }?.let {
            centerMyPositionButtonVisible = false
            resetCenterMyPosition = true
            cameraManager.setPosition(it.coordinates, true)
        }
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // All plain markers and the big pin are taken off the map. Completing searchText
        // terminates subscribers of searchText(). The forever-observers must be removed, or the
        // shared sheet view models would keep calling into this instance.
        markers.forEach {
            mapDataModel.removeMapObject(it.value)
        }
        removePinMarker()
        searchText.onComplete()
        compositeDisposable.clear()
        poiDataInfoDisposable.clear()
        poiDetailViewModel.poiDetailButtonClick.removeObserver(poiDetailButtonClickObserver)
        poiDetailViewModel.bottomSheetHidden.removeObserver(poiDetailHiddenObserver)
        recyclerBottomSheetViewModel.bottomSheetSlideOffsetChanged.removeObserver(recyclerSlideObserver)
        recyclerBottomSheetViewModel.bottomSheetFullState.removeObserver(recyclerFullStateObserver)
    }

    @CallSuper
    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)

        // Sets the camera lock state and a flat tilt, then applies the orientation-dependent map
        // center.
        cameraManager.setCameraLockState(CameraManager.CameraLockState.UNLOCKED)
        cameraManager.setTilt(0)
        updateMapCenter()
        // In landscape the list is full height and not draggable, and any open state is collapsed.
        // In portrait the list is restored to its target state only if the detail sheet is hidden,
        // so the two sheets are not open together.
        if (resourcesManager.isLandscape) {
            recyclerBottomSheetViewModel.bottomSheetFullHeight = true
            recyclerBottomSheetViewModel.bottomSheetDraggable = false
            if (recyclerBottomSheetViewModel.bottomSheetState == STATE_EXPANDED || recyclerBottomSheetViewModel.bottomSheetState == STATE_HALF_EXPANDED) {
                // Collapse the results bottom sheet in landscape
                recyclerBottomSheetViewModel.collapseBottomSheet()
            }
            showToolbarDivider.value = false
        } else {
            recyclerBottomSheetViewModel.bottomSheetFullHeight = false
            recyclerBottomSheetViewModel.bottomSheetDraggable = true
            if (poiDetailViewModel.bottomSheetState == STATE_HIDDEN) {
                recyclerBottomSheetViewModel.bottomSheetState = recyclerBottomSheetTargetState
            }
            showToolbarDivider.value = recyclerBottomSheetViewModel.bottomSheetState == STATE_EXPANDED
        }
        // The drag handle is shown only in portrait, where the sheet is draggable.
        resultsAdapter.showHandle = !resourcesManager.isLandscape
        updateWarningViewAnimationProgress()
    }

    fun onListScrolled(canScrollUp: Boolean) {
        // Lifts the warning view while the list is scrolled away from its top.
        elevateWarningView = canScrollUp
    }

    fun onMapMarginChanged(leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int) {
        // Feeds the framing stream that onResume sets up.
        mapMarginSubject.onNext(MarginData(leftMargin, topMargin, rightMargin, bottomMargin))
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        // Drops gesture and framing subscriptions while paused. onResume creates fresh ones.
        uiCompositeDisposable.clear()
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        // Center the visible camera rectangle when data has changed (boundingBoxSubject)
        // or when the map margin has changed (mapMarginSubject).
        uiCompositeDisposable += Observable.combineLatest(boundingBoxSubject,
                mapMarginSubject.filter { !userInteractionDetected },
                BiFunction<GeoBoundingBox, MarginData, Pair<GeoBoundingBox, MarginData>> { bb, margins -> bb to margins })
                .debounce(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (boundingBox, margin) ->
                    resetCenterMyPosition = true
                    cameraManager.setMapRectangle(boundingBox,
                            MapAnimation(400, 3),
                            margin.left,
                            margin.top,
                            margin.right,
                            margin.bottom
                    )
                }

        // The first completed move after a programmatic recenter only clears the flag. Any later
        // completed move shows the center-my-position button.
        uiCompositeDisposable += mapGesture.doneMoves()
                .subscribe {
                    if (resetCenterMyPosition) {
                        resetCenterMyPosition = false
                    } else {
                        centerMyPositionButtonVisible = true
                    }
                }

        // Map objects at the tapped screen point are requested for each tap. A result of type 3
        // loads its PoiData and opens the detail, then returns early, so the checks below are
        // skipped. A result of type 1 opens the detail only when it equals one of the result
        // markers, and the loop stops at the first type 1 result whether or not it matched.
        uiCompositeDisposable += mapGesture.clicks().flatMapSingle {
            mapRequestor.requestObjectsAtPoint(it.event.x, it.event.y)
        }.subscribe { results ->
            userInteractionDetected = true
            // show detail of the tapped result marker
            var pinTapped = false
            for (result in results) {
                when (result.objectType) {
                    3 -> {
                        // load and show poi data of the tapped object
                        compositeDisposable += poiResultManager.loadPoiData(result)
                                .subscribe { poiData -> showPoiDetail(poiData) }
                        return@subscribe
                    }
                    1 -> {
                        // map object
                        (result as MapObject<*>).run {
                            if (mapObjectType == 1) {
                                pinTapped = markers.filterValues { it == result as MapMarker }.keys.run {
                                    when {
                                        isNotEmpty() -> {
                                            showPoiDetail(first())
                                            true
                                        }
                                        else -> false
                                    }
                                }
                            }
                        }
                        break
                    }
                }
            }

            // With a single result, a tap that hits no result pin clears the search.
            if (!pinTapped && isSingleResult()) clearSearchClickSignal.call()

            // Any tap that misses a result pin downgrades the list from half expanded to
            // collapsed.
            if (!pinTapped) setResultsStateFromHalfExpandedToCollapsed()
        }

        // Panning counts as interaction and also collapses a half-expanded list.
        uiCompositeDisposable += mapGesture.moves()
                .subscribe {
                    userInteractionDetected = true
                    setResultsStateFromHalfExpandedToCollapsed()
                }
    }

    fun onSaveInstanceState(outState: Bundle) {
        // Saves the PoiData of the adapter items and the last query text, which the two
        // saved-state helpers read back in the constructor.
        outState.putParcelableArrayList("SAVED_STATE_RESULTS", ArrayList(resultsAdapter.items.map { it.poiData }))
        outState.putString("SAVED_STATE_SEARCH_TEXT", resultsSearchText)
    }

    fun onSearchCleared() {
        clearSearchClickSignal.call()
    }

    open fun onSearchClicked() {
        // Sends the current top-bar text, which may be a selected address rather than the query,
        // or an empty string if nothing was emitted yet.
        searchClickSignal.value = searchText.value ?: ""
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Paired with onStop, so the layer is hidden only while the screen is started.
        if (hidePoisOnMap) {
            mapDataModel.setMapLayerCategoryVisibility(13, false)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (hidePoisOnMap) {
            mapDataModel.setMapLayerCategoryVisibility(13, true)
        }
    }

    fun primaryAction(): LiveData<PoiDataInfo> = primaryActionSignal

    fun scrollResultsToTop(): LiveData<Void?> = scrollResultsToTopSignal

    fun searchText(): Observable<String> = searchText

    fun secondaryAction(): LiveData<PoiDataInfo> = secondaryActionSignal

    fun showToolbarDivider(): LiveData<Boolean> = showToolbarDivider

    fun toolbarElevation(): LiveData<Float> = toolbarElevationSignal

    fun toolbarShapeAnimation(): LiveData<Float> = toolbarShapeAnimationSignal

    fun updateRecyclerBottomSheetViewData(viewData: BottomSheetViewData) {
        recyclerBottomSheetViewModel.updateViewData(viewData)
        // For example, a parent height of 2000 with 300 occupied at the top gives 1700. The setter
        // skips notification when the value is unchanged.
        recyclerBottomSheetHeight = viewData.parentHeight - viewData.parentOccupiedSizeTop
    }

    // create must supply every assisted constructor argument, including those that have default
    // values in the constructor.
    @AssistedFactory
    interface Factory {
        fun create(savedInstanceState: Bundle?, recyclerBottomSheetViewModel: BrilabexBottomSheetViewModel, poiDetailViewModel: BrilabexPoiDetailViewModel, searchText: Maybe<String>, results: Observable<List<PoiData>>, layoutReady: Completable, @DrawableRes mapMarkerIcon: Int, mapMarkerColor: ColorInfo?, mapPinFactory: BitmapFactory?, resultsAdapter: ResultsAdapter, listPoiDataInfoTransformer: PoiDataInfoTransformer, poiCategories: List<String>): MultiResultFragmentViewModel
    }
}
