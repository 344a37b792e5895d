/*
 * Backs the places page of the favorites screen. It registers itself as the click listener of the
 * home and work rows and of the favorites adapter, and keeps the adapter filled from the favorites
 * stream. User taps become one-shot signals that the fragment observes to open details, pickers,
 * menus and dialogs. Picker results come back through the action result manager under the same
 * request codes sent with the request, and are saved through the places, favorites and recents
 * managers. The adapter mode decides what taps do, and every path out of SELECT mode restores the
 * rows, the toolbar and the add button together.
 */
package com.brilabex.navi.favorites.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.MenuItem
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.favorites.adapter.PlacesAdapter
import com.brilabex.navi.favorites.data.PoiDataDetailEvent
import com.brilabex.navi.favorites.data.ToolbarState
import com.brilabex.navi.favorites.data.normalToolbarState
import com.brilabex.navi.favorites.data.selectToolbarState
import com.brilabex.navi.favorites.listener.FavoriteSelectableOnClickListener
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.camera.CameraManager
import com.brilabex.navi.managers.persistence.FavoritesManager
import com.brilabex.navi.managers.persistence.PlacesManager
import com.brilabex.navi.managers.persistence.RecentsManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.navigation.tbt.TbtManager
import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.persistence.model.Place
import com.brilabex.navi.persistence.model.Recent
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.search.NaviSearchManager
import com.brilabex.navi.search.SearchRequest
import com.brilabex.navi.search.SearchRequest.AddFavorite
import com.brilabex.navi.search.SearchRequest.AddHome
import com.brilabex.navi.search.SearchRequest.AddWork
import com.brilabex.navi.search.data.LazyPoiData
import com.brilabex.navi.search.holders.HomeWorkViewHolder
import com.brilabex.navi.search.viewmodel.HomeViewModel
import com.brilabex.navi.search.viewmodel.WorkViewModel
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.Components.DialogFormattedComponent
import com.brilabex.navi.utils.Components.PopupMenuComponent
import com.brilabex.navi.utils.Components.SnackBarComponent
import com.brilabex.navi.utils.Components.ToastComponent
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.PluralFormattedString
import com.brilabex.navi.utils.ToastPublisher
import com.brilabex.navi.utils.fragments.FragmentResult
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.results.SelectableDraggableAdapter.Companion.Mode
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.rx.places.RxPlacesManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Assisted parameters are supplied by the caller for each screen, and Dagger injects the rest.
 * resultManager and tbtManager are used only during init, so they are not kept as properties.
 */
open class PlacesFragmentViewModel @AssistedInject constructor(
        @Assisted private val homeViewModel: HomeViewModel,
        @Assisted private val workViewModel: WorkViewModel,
        @Assisted favoritesToolbarModel: FavoritesToolbarModel,
        private val favoritesManager: FavoritesManager,
        private val placesManager: PlacesManager,
        protected val rxPlacesManager: RxPlacesManager,
        protected val naviSearchManager: NaviSearchManager,
        private val settingsManager: SettingsManager,
        private val recentsManager: RecentsManager,
        protected val cameraManager: CameraManager,
        @Assisted val adapter: PlacesAdapter,
        resultManager: ActionResultManager,
        private val toastPublisher: ToastPublisher,
        tbtManager: TbtManager
) : FavoritesPageViewModel(favoritesToolbarModel),
        FavoriteSelectableOnClickListener<Favorite>,
        HomeWorkViewHolder.OnClickListener {

    @AssistedFactory
    interface Factory {
        /**
         * Lets the fragment pass in the row models, the toolbar model and the adapter it owns,
         * while the remaining constructor arguments are injected.
         */
        fun create(
                homeViewModel: HomeViewModel,
                workViewModel: WorkViewModel,
                favoritesToolbarModel: FavoritesToolbarModel,
                adapter: PlacesAdapter
        ): PlacesFragmentViewModel
    }

    /**
     * Makes this object the click target of both rows and of the adapter before any data arrives.
     * All stream subscriptions started here are collected in compositeDisposable.
     */
    init {
        homeViewModel.clickListener = this
        workViewModel.clickListener = this

        adapter.listener = this

        // Forwards the dashboard favorites count to the adapter. The empty error handler means an
        // error ends this stream without any visible effect.
        compositeDisposable.plusAssign(tbtManager.observeFavoritesCountChange()
                .subscribe(
                        { adapter.itemsVisibleDashboardCount = it.favoritePlacesCount },
                        { }
                ))

        // Each emission replaces the whole adapter list. It then re-notifies the bound itemCount
        // and rebuilds the normal toolbar, because which select actions are visible depends on
        // whether the list is empty.
        compositeDisposable.plusAssign(favoritesManager.getAllFavoritePlacesFlowable().subscribe { favorites ->
            adapter.setItems(favorites)
            notifyPropertyChanged(BR.itemCount)
            toolbarState = createNormalToolbarState()
        })

        // 8011 is the code attached to every detail event this class posts, so results from those
        // detail screens are forwarded unchanged to the fragment through favoritesResult.
        compositeDisposable += resultManager.getResultObservableFor<FragmentResult<*>>(8011)
                .subscribe({ result ->
                    favoritesResultSignal.value = result
                }, { it.printStackTrace() })

        // An invalid stored place is shown as no place. That keeps the row in its empty state, so
        // a click starts a picker instead of opening details.
        compositeDisposable += placesManager.getHome().subscribe { place ->
            homeViewModel.place = if (!place.isValid()) null else place
        }

        compositeDisposable += placesManager.getWork().subscribe { place ->
            workViewModel.place = if (!place.isValid()) null else place
        }

        // 8044, 8045 and 8014 are the codes sent with the AddHome, AddWork and AddFavorite
        // requests, so each picker result reaches its matching handler below.
        compositeDisposable += resultManager.getResultObservableFor<Any>(8044)
                .map { extractSearchResult(it) }
                .subscribe(this::onHomeSelected)

        compositeDisposable += resultManager.getResultObservableFor<Any>(8045)
                .map { extractSearchResult(it) }
                .subscribe(this::onWorkSelected)

        compositeDisposable += resultManager.getResultObservableFor<Any>(8014)
                .map { extractSearchResult(it) }
                .subscribe(this::onNewFavoriteSelected)
    }

    /**
     * Position this page reports to FavoritesPageViewModel.
     */
    override val pagePosition: Int = 0

    /**
     * Each pair below keeps the writable SignalingLiveData private and exposes it to the fragment
     * as read-only LiveData.
     */
    private val favoritesResultSignal = SignalingLiveData<FragmentResult<*>>()
    val favoritesResult: LiveData<FragmentResult<*>> = favoritesResultSignal

    private val poiDataDetailSignal = SignalingLiveData<PoiDataDetailEvent>()
    val poiDataDetail: LiveData<PoiDataDetailEvent> = poiDataDetailSignal

    private val selectPoiDataSignal = SignalingLiveData<SearchRequest>()
    val selectPoiData: LiveData<SearchRequest> = selectPoiDataSignal

    private val showPopupMenuSignal = SignalingLiveData<PopupMenuComponent>()
    val showPopupMenu: LiveData<PopupMenuComponent> = showPopupMenuSignal

    private val renameFavoriteSignal = SignalingLiveData<Favorite>()
    val renameFavorite: LiveData<Favorite> = renameFavoriteSignal

    private val createFavoriteSignal = SignalingLiveData<PoiData>()
    val createFavorite: LiveData<PoiData> = createFavoriteSignal

    private val showSnackBarSignal = SignalingLiveData<SnackBarComponent>()
    val showSnackBar: LiveData<SnackBarComponent> = showSnackBarSignal

    private val showDeleteDialogSignal = SignalingLiveData<DialogFormattedComponent>()
    val showDeleteDialog: LiveData<DialogFormattedComponent> = showDeleteDialogSignal

    /**
     * Bound visibility of the add-favorite control. The setter notifies data binding, and the
     * value is GONE only while SELECT mode is active.
     */
    @get:Bindable
    var addFavoriteVisibility: Int = View.VISIBLE
        set(value) {
            field = value
            notifyPropertyChanged(BR.addFavoriteVisibility)
        }

    /**
     * Read straight from the adapter on each binding pass, so it must be re-notified after every
     * setItems call, as the favorites subscription does.
     */
    @get:Bindable
    val itemCount
        get() = adapter.itemCount

    /**
     * Disables Select and Select all when the adapter holds no favorites. For example, zero items
     * disables both actions, while one or more items gives an empty list.
     */
    private fun createNormalToolbarState(): ToolbarState {
        return normalToolbarState(
                R.menu.menu_favorites,
                if (adapter.items.isEmpty()) listOf(
                        R.id.select,
                        R.id.select_all
                ) else listOf()
        )
    }

    /**
     * In NORMAL mode a tap resolves the full POI data on the io scheduler and posts a detail event
     * on the main thread. In SELECT mode it toggles the item and rebuilds the toolbar so the
     * selected count stays current. Other modes ignore the tap.
     */
    override fun onFavoriteClick(favorite: Favorite) {
        when (adapter.mode) {
            Mode.NORMAL -> {
                compositeDisposable += LazyPoiData(favorite, naviSearchManager, rxPlacesManager).poiData
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { poiData ->
                            poiDataDetailSignal.value = PoiDataDetailEvent(poiData, R.drawable.ic_favorite, DETAIL_MARKER_COLOR, 8011)
                        }
            }
            Mode.SELECT -> {
                adapter.toggleItemSelection(favorite)
                toolbarState = createSelectToolbarState()
            }
            else -> {
            }
        }
    }

    /**
     * The popup opens only in NORMAL mode. Returning false in other modes leaves the long press
     * unconsumed.
     */
    override fun onFavoriteLongClick(view: View, favorite: Favorite): Boolean {
        return if (adapter.mode == Mode.NORMAL) {
            showPopupMenuSignal.value = PopupMenuComponent(
                    view,
                    R.menu.popupmenu_favorite,
                    FavoriteMenuItemClickListener(favorite),
                    ::onPopupMenuInflated
            )
            true
        } else {
            false
        }
    }

    /**
     * With nothing selected, the title prompts the user to select places and delete_favorites is
     * passed as the second argument. Otherwise the title is a plural count, for example 3 selected
     * items picks the x_selected plural for 3.
     */
    private fun createSelectToolbarState(): ToolbarState {
        val selectedCount = adapter.selection.size
        return if (selectedCount == 0) {
            selectToolbarState(
                    FormattedString.from(R.string.select_places),
                    listOf(R.id.delete_favorites)
            )
        } else {
            selectToolbarState(
                    title = PluralFormattedString.from(R.plurals.x_selected, selectedCount)
            )
        }
    }

    /**
     * Swaps the order values of the two favorites and saves both in one call; for example, orders
     * 2 and 5 become 5 and 2. The adapter is not changed here, only through the favorites stream.
     */
    override fun onReorderItems(itemFrom: Favorite, itemTo: Favorite) {

        val newItemFrom = itemFrom.copy(order = itemTo.order)
        val newItemTo = itemTo.copy(order = itemFrom.order)

        compositeDisposable += favoritesManager.saveFavoritePlaces(listOf(newItemFrom, newItemTo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }

    /**
     * When this page is the current one, a page change leaves SELECT mode. Otherwise only the
     * toolbar is rebuilt in its normal state.
     */
    override fun onPagePositionChanged(position: Int) {
        if (currentPage) {
            backToNormalMode()
        } else {
            toolbarState = createNormalToolbarState()
        }
    }

    /**
     * Returns true only when it actually left SELECT mode, which is what lets onBackPressed report
     * the press as consumed. Leaving SELECT re-enables both rows, rebuilds the normal toolbar and
     * shows the add button again.
     */
    private fun backToNormalMode(): Boolean {
        return when (adapter.mode) {
            Mode.NORMAL -> false
            Mode.SELECT -> {
                adapter.mode = Mode.NORMAL
                homeViewModel.enabled = true
                workViewModel.enabled = true
                toolbarState = createNormalToolbarState()
                addFavoriteVisibility = View.VISIBLE
                true
            }
        }
    }

    // placeType: 0 = home, 1 = work
    override fun onPlaceClick(place: Place?, placeType: Int, context: Context) {
        // Taps count only in NORMAL mode. A missing place starts the matching picker with no
        // initial coordinates. A set place opens its detail, titled with the localized home or
        // work label. A placeType other than 0 or 1 does nothing.
        when (adapter.mode) {
            Mode.NORMAL -> {
                if (place == null) {
                    selectPlace(placeType, null)
                } else {
                    when (placeType) {
                        0 -> openPlace(
                                place,
                                context.getString(R.string.home),
                                R.drawable.ic_home,
                                DETAIL_MARKER_COLOR)
                        1 -> openPlace(
                                place,
                                context.getString(R.string.work),
                                R.drawable.ic_work,
                                DETAIL_MARKER_COLOR)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * In NORMAL mode the press is always consumed. A set place gets the home and work popup, and
     * an empty one goes straight to the picker.
     */
    override fun onPlaceLongClick(place: Place?, placeType: Int, view: View): Boolean {
        return when (adapter.mode) {
            Mode.NORMAL -> {
                if (place != null) {
                    showPopupMenuSignal.value = PopupMenuComponent(
                            view,
                            R.menu.popupmenu_home_work,
                            HomeWorkMenuItemClickListener(place, placeType),
                            ::onPopupMenuInflated
                    )
                } else {
                    selectPlace(placeType, null)
                }
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Only valid coordinates are saved. The home entry in the recent list is enabled only after
     * the save completes; an invalid point shows a toast instead.
     */
    @SuppressLint("RxLeakedSubscription")
    internal fun onHomeSelected(poiDateInfo: PoiDataInfo) {
        val poiData = poiDateInfo.poiData
        if (poiData.coordinates.isValid) {
            placesManager.saveHome(Place.createFromPoiData(poiData))
                    .doOnComplete {
                        settingsManager.isHomeRecentListItemEnabled = true
                    }
                    .subscribe()
        } else {
            toastPublisher.showToast(ToastComponent(R.string.cant_set_position_as_home))
        }
    }

    /**
     * Same flow as onHomeSelected, but for the work place, with its own setting and toast text.
     */
    @SuppressLint("RxLeakedSubscription")
    internal fun onWorkSelected(poiDateInfo: PoiDataInfo) {
        val poiData = poiDateInfo.poiData
        if (poiData.coordinates.isValid) {
            placesManager.saveWork(Place.createFromPoiData(poiData))
                    .doOnComplete {
                        settingsManager.isWorkRecentListItemEnabled = true
                    }
                    .subscribe()
        } else {
            toastPublisher.showToast(ToastComponent(R.string.cant_set_position_as_work))
        }
    }

    /**
     * Stores the pick as a recent, then passes its POI data through createFavorite for the
     * fragment to act on.
     */
    @SuppressLint("RxLeakedSubscription")
    internal fun onNewFavoriteSelected(poiDataInfo: PoiDataInfo) {
        recentsManager.saveRecent(Recent.createFromPoiDataInfo(poiDataInfo)).subscribe()
        createFavoriteSignal.value = poiDataInfo.poiData
    }

    /**
     * Opens the picker at the current camera position with code 8014, so the result returns to
     * onNewFavoriteSelected.
     */
    fun onAddFavoriteClick() {
        selectPoiDataSignal.value = AddFavorite(8014, cameraManager.getPosition())
    }

    override fun onBackPressed(): Boolean {
        return backToNormalMode()
    }

    /**
     * Close clicks on the home and work rows need no handling here.
     */
    override fun onCloseClick(placeType: Int) {}

    /**
     * Passed to every popup as its inflate callback; it leaves the menu unchanged.
     */
    internal fun onPopupMenuInflated(popupMenu: PopupMenu) {}

    /**
     * select and select_all both enter SELECT mode with the same side effects. select_all also
     * selects every item before the toolbar is built, so the count in the title includes them.
     * delete_favorites only asks for confirmation, and removal runs from the dialog's positive
     * button.
     */
    override fun onMenuItemClicked(menuItemId: Int) {
        when (menuItemId) {
            R.id.select -> {
                adapter.mode = Mode.SELECT
                homeViewModel.enabled = false
                workViewModel.enabled = false
                toolbarState = createSelectToolbarState()
                addFavoriteVisibility = View.GONE
            }
            R.id.select_all -> {
                adapter.mode = Mode.SELECT
                homeViewModel.enabled = false
                workViewModel.enabled = false
                adapter.selectAll()
                toolbarState = createSelectToolbarState()
                addFavoriteVisibility = View.GONE
            }
            R.id.delete_favorites -> {
                showDeleteDialogSignal.value = DialogFormattedComponent(
                        PluralFormattedString.from(R.plurals.delete_these_favorites, adapter.selection.size),
                        FormattedString.empty(),
                        R.string.delete,
                        DialogInterface.OnClickListener { _, _ ->
                            removeSelectedFavorites()
                        }
                )
            }
        }
    }

    /**
     * Removes the current selection. The return to NORMAL mode and its side effects run only after
     * the removal completes, on the main thread.
     */
    private fun removeSelectedFavorites() {
        compositeDisposable += favoritesManager.removeFavoritePlaces(adapter.selection)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    adapter.mode = Mode.NORMAL
                    homeViewModel.enabled = true
                    workViewModel.enabled = true
                    toolbarState = createNormalToolbarState()
                    addFavoriteVisibility = View.VISIBLE
                }
    }

    /**
     * Popup actions for a single favorite. Rename is handed to the fragment through
     * renameFavorite, while remove deletes the favorite directly through the manager.
     */
    private inner class FavoriteMenuItemClickListener(private val favorite: Favorite) : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.rename -> {
                    renameFavoriteSignal.value = favorite
                    true
                }
                R.id.remove -> {
                    favoritesManager.removeFavoritePlace(favorite)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe()
                    true
                }
                else -> false
            }
        }

    }

    /**
     * Requests a home or work picker seeded with the camera position and optional starting
     * coordinates. Codes 8044 and 8045 route the result back to onHomeSelected and onWorkSelected.
     */
    private fun selectPlace(placeType: Int, initCoordinates: GeoCoordinates?) {
        when (placeType) {
            0 -> {
                selectPoiDataSignal.value = AddHome(8044, cameraManager.getPosition(), initCoordinates)
            }
            1 -> {
                selectPoiDataSignal.value = AddWork(8045, cameraManager.getPosition(), initCoordinates)
            }
        }
    }

    /**
     * Overwrites the title of the passed place with the localized label before LazyPoiData reads
     * it, so the detail event carries that label. Unlike onFavoriteClick, no schedulers are set
     * here.
     */
    private fun openPlace(
            place: Place,
            poiName: String,
            @DrawableRes markerIcon: Int,
            markerColor: ColorInfo
    ) {
        place.title = poiName
        compositeDisposable += LazyPoiData(place, naviSearchManager, rxPlacesManager).poiData
                .subscribe { poiData ->
                    poiDataDetailSignal.value = PoiDataDetailEvent(poiData, markerIcon, markerColor, 8011)
                }
    }

    /**
     * edit reopens the picker starting at the place's current coordinates. clear removes home or
     * work according to placeType, and any other type does nothing but still consumes the click.
     */
    private inner class HomeWorkMenuItemClickListener(private val place: Place, private val placeType: Int) : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.edit -> {
                    selectPlace(placeType, place.coordinates)
                    true
                }
                R.id.clear -> {
                    when (placeType) {
                        0 -> {
                            placesManager.removeHome()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe()
                        }
                        1 -> {
                            placesManager.removeWork()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe()
                        }
                    }
                    true
                }
                else -> false
            }
        }
    }

    /** The place a picker sent back: the PoiDataInfo of its FragmentResult. */
    private fun extractSearchResult(result: Any): PoiDataInfo = (result as FragmentResult<*>).data as PoiDataInfo

    companion object {
        /** The marker colour of a favourite, home or work opened in the POI detail. */
        private val DETAIL_MARKER_COLOR = ColorInfo.PRIMARY
    }
}
