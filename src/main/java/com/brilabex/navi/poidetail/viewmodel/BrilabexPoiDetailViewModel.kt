/*
 * Backs a bottom sheet that shows the details of one place. `setPoiData` turns a `PoiData` into a
 * `PoiDataInfo` through the injected transformer. When `myPositionEnabled` is set, it also checks
 * the place against the current screen position. The result is stored in `poiDataInfo` on the main
 * thread, and that setter notifies the bindable header properties and rebuilds every recycler row.
 * Listeners started in `init` for favorite saves and removals and for home and work updates keep
 * that same state current by assigning patched copies, which run the same refresh. Row clicks
 * either act at once (clipboard, intents, removals) or emit one-shot signals that the view
 * observes. Expanding the sheet records the place in recents. `onCleared` disposes both
 * disposables and detaches the expansion observer.
 */
package com.brilabex.navi.poidetail.viewmodel

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.core.widget.NestedScrollView
import androidx.databinding.Bindable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.brilabex.navi.BR
import com.brilabex.navi.R.color
import com.brilabex.navi.R.drawable
import com.brilabex.navi.R.string
import com.brilabex.navi.bindableviewmodel.bindable
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.gdf.parseSimpleGdfHours
import com.brilabex.navi.managers.datetime.DateTimeFormatter
import com.brilabex.navi.managers.distance.DistanceFormatter
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.managers.persistence.FavoritesManager
import com.brilabex.navi.managers.persistence.PlacesManager
import com.brilabex.navi.managers.persistence.RecentsManager
import com.brilabex.navi.map.poidetailbutton.PoiDetailButtonConfig
import com.brilabex.navi.persistence.model.Recent
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidatainfo.PoiDataInfoTransformer
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.PoiDetailItem
import com.brilabex.navi.poidetail.PoiDetailItem.Divider
import com.brilabex.navi.poidetail.PoiDetailItem.DividerTitle
import com.brilabex.navi.poidetail.PoiDetailItem.Footer
import com.brilabex.navi.poidetail.PoiDetailItem.Simple
import com.brilabex.navi.poidetail.PoiDetailsRecyclerAdapter
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.utils.AddressFormatUtils
import com.brilabex.navi.utils.AddressFormatter
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.CurrentScreenPositionDetector
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.MultiFormattedString
import com.brilabex.navi.utils.ToastPublisher
import com.brilabex.navi.utils.ValueAnimatorCreator
import com.brilabex.navi.utils.extensions.getTitleIcon
import com.brilabex.navi.utils.extensions.openEmailActivity
import com.brilabex.navi.utils.extensions.openPhoneActivity
import com.brilabex.navi.utils.extensions.toWebUrl
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.rx.SignalingObservable
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.utils.toCategoryIconDrawableRes
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import com.brilabex.sdk.position.GeoCoordinates
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * Created through `Factory`, which supplies the per-screen `Config` at runtime while every other
 * dependency is injected. `animatorCreator` is only handed to the base class, together with the
 * config.
 */
class BrilabexPoiDetailViewModel @AssistedInject constructor(
    @Assisted private val config: Config,
    val poiDetailsRecyclerAdapter: PoiDetailsRecyclerAdapter,
    private val poiDataInfoTransformer: PoiDataInfoTransformer,
    private val currentPositionModel: CurrentPositionModel,
    private val currentRouteModel: CurrentRouteModel,
    private val placesManager: PlacesManager,
    private val favoritesManager: FavoritesManager,
    private val recentsManager: RecentsManager,
    private val connectivityManager: ConnectivityManager,
    private val addressFormatter: AddressFormatter,
    private val distanceFormatter: DistanceFormatter,
    private val dateTimeFormatter: DateTimeFormatter,
    private val clipboardManager: ClipboardManager,
    private val toastPublisher: ToastPublisher,
    private val currentScreenPositionDetector: CurrentScreenPositionDetector,
    private val featuresManager: FeaturesManager,
    animatorCreator: ValueAnimatorCreator
) : BrilabexBottomSheetViewModel(config, animatorCreator) {

    /**
     * Single piece of state that every header property and every row is derived from. Both
     * `setPoiData` and the `init` listeners write to it, and every write goes through this setter.
     */
    var poiDataInfo: PoiDataInfo? = null
        set(value) {
            // Assigning a value equal to the current one does nothing, so no notifications fire
            // and the rows are not rebuilt.
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.poiDetailHeaderIcon)
                notifyPropertyChanged(BR.poiDetailTitleIcon)
                notifyPropertyChanged(BR.poiDetailBrandIcon)
                notifyPropertyChanged(BR.poiDetailTitle)
                notifyPropertyChanged(BR.poiDetailSubtitle)
                notifyPropertyChanged(BR.poiDetailSubtitle2)
                notifyPropertyChanged(BR.poiDetailButtonText)
                // Rebuilds the whole row list from the new state, so any change (for example a
                // favorite being added) regenerates every section rather than patching one row.
                refreshContent()
            }
        }

    /**
     * Only the scroll listener and `scrollToTop` change this. It tracks whether the detail content
     * is moved away from its top.
     */
    @get:Bindable
    var isPoiDetailContentScrolled: Boolean = false
        private set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.poiDetailContentScrolled)
            }
        }


    /**
     * Each private signal is exposed as read-only `LiveData`. The view observes these to carry out
     * actions the ViewModel does not perform itself, such as saving a favorite or sharing a
     * location.
     */
    private val poiDetailButtonClickSignal = SignalingLiveData<PoiDataInfo>()
    val poiDetailButtonClick: LiveData<PoiDataInfo> = poiDetailButtonClickSignal
    private val saveFavoriteSignal = SignalingLiveData<PoiData>()
    val saveFavorite: LiveData<PoiData> = saveFavoriteSignal
    private val setAsStartSignal = SignalingLiveData<PoiDataInfo>()
    val setAsStart: LiveData<PoiDataInfo> = setAsStartSignal
    private val exploreNearbyPlacesSignal = SignalingLiveData<GeoCoordinates>()
    val exploreNearbyPlaces: LiveData<GeoCoordinates> = exploreNearbyPlacesSignal
    private val shareLocationSignal = SignalingLiveData<GeoCoordinates>()
    val shareLocation: LiveData<GeoCoordinates> = shareLocationSignal
    /**
     * Unlike the other signals this is an Rx stream. `scrollToTop` pushes 0 into it to ask the
     * view to scroll the content back to the top.
     */
    private val scrollToYSignal = SignalingObservable<Int>()
    val scrollToY: Observable<Int> = scrollToYSignal
    /**
     * Any non-zero vertical offset counts as scrolled. For example, `scrollY` 0 gives false and 12
     * gives true.
     */
    val poiDetailsScrollListener = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
        isPoiDetailContentScrolled = scrollY != 0
    }

    /**
     * Holds only the subscription of the latest `setPoiData` call. It is cleared on every call, so
     * a slower lookup for an earlier place cannot overwrite a newer one.
     */
    private val poiDataInfoDisposable = CompositeDisposable()
    /**
     * Holds the favorite and home/work listeners that live for the ViewModel's whole lifetime.
     */
    private val disposable = CompositeDisposable()

    /**
     * Runs each time the bottom sheet reports it has expanded and saves the shown place to
     * recents. Home and work entries are skipped. Nothing happens while no place is set, and the
     * result of the save is not kept.
     */
    @SuppressLint("RxLeakedSubscription")
    private val poiDetailExpandedObserver = Observer<Void> {
        poiDataInfo?.let { poiDataInfo ->
            if (!poiDataInfo.isHome && !poiDataInfo.isWork) {
                recentsManager.saveRecent(Recent.createFromPoiDataInfo(poiDataInfo)).subscribe()
            }
        }
    }

    @get:Bindable
    var poiButtonVisible: Boolean by bindable(true, BR.poiButtonVisible)

    init {
        // The favorite listeners react only when the saved or removed favorite has the same
        // coordinates as the shown place, so changes to other favorites leave this sheet
        // untouched.
        disposable.addAll(
            favoritesManager.onSaveFavoritePlace()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { favorite ->
                    poiDataInfo?.let { poiDataInfo ->
                        if (poiDataInfo.poiData.coordinates == favorite.coordinates) {
                            // Assigning a copy with the new favorite goes through the setter, so
                            // the title, the subtitle and the favorite row all update.
                            this.poiDataInfo = poiDataInfo.copy(favorite = favorite)
                        }
                    }
                },
            favoritesManager.onRemoveFavoritePlace()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { favorite ->
                    poiDataInfo?.let { poiDataInfo ->
                        if (poiDataInfo.poiData.coordinates == favorite.coordinates) {
                            // Clearing the favorite makes `isFavorite` false for the copy, so the
                            // row switches back to "add to favorites".
                            this.poiDataInfo = poiDataInfo.copy(favorite = null)
                        }
                    }
                },
            placesManager.getHome()
                .subscribe {
                    // `isHome` is recomputed on every emission. It is true only when the stored
                    // home is valid and sits at exactly these coordinates, so removing home or
                    // moving it elsewhere turns it false.
                    poiDataInfo?.let { poiDataInfo ->
                        this.poiDataInfo =
                            poiDataInfo.copy(isHome = it.isValid() && poiDataInfo.poiData.coordinates == it.coordinates)
                    }
                },
            placesManager.getWork()
                .subscribe {
                    // Same rule as for home: `isWork` holds only while the stored work place is
                    // valid and matches these coordinates.
                    poiDataInfo?.let { poiDataInfo ->
                        this.poiDataInfo =
                            poiDataInfo.copy(isWork = it.isValid() && poiDataInfo.poiData.coordinates == it.coordinates)
                    }
                })
        // Uses `observeForever` because the ViewModel has no lifecycle owner of its own. The
        // observer must therefore be removed by hand in `onCleared`.
        bottomSheetExpanded.observeForever(poiDetailExpandedObserver)
    }

    /**
     * Shows the "copied" toast, then puts the full address on the clipboard, using the address as
     * both the clip label and the text.
     */
    private fun onAddressClick(address: String): Boolean {
        toastPublisher.showToast(Components.ToastComponent(string.copied_to_clipboard, true))
        clipboardManager.setPrimaryClip(ClipData.newPlainText(address, address))
        return true
    }

    /**
     * Does not save anything itself; the view receives the `PoiData` through `saveFavorite`. Once
     * the favorites manager reports the save, the `init` listener marks this place as a favorite.
     */
    private fun onAddFavoriteClick() {
        poiDataInfo?.poiData?.let { poiData ->
            saveFavoriteSignal.value = poiData
        }
    }

    /**
     * A null or blank email does nothing, although `createEmailItem` already omits the row in that
     * case.
     */
    private fun onEmailClick(view: View) {
        poiDataInfo?.poiData?.email?.takeIf(String::isNotBlank)?.let { email ->
            view.context.openEmailActivity(email)
        }
    }

    private fun onExploreNearbyPlacesClick() {
        poiDataInfo?.poiData?.let { poiData ->
            exploreNearbyPlacesSignal.value = poiData.coordinates
        }
    }

    private fun onPhoneClick(view: View) {
        poiDataInfo?.poiData?.phone?.takeIf(String::isNotBlank)?.let { phone ->
            view.context.openPhoneActivity(phone)
        }
    }

    /**
     * Only the removal is started here. The state change arrives later through the
     * `onRemoveFavoritePlace` listener, which clears `favorite` when the coordinates match.
     */
    @SuppressLint("RxLeakedSubscription")
    private fun onRemoveFavoriteClick() {
        poiDataInfo?.favorite?.let {
            favoritesManager.removeFavoritePlace(it).subscribe()
        }
    }

    /**
     * After removal, the `getHome` listener in `init` recomputes `isHome` whenever it emits, which
     * drops the remove-home row.
     */
    @SuppressLint("RxLeakedSubscription")
    private fun onRemoveHomeClick() {
        placesManager.removeHome().subscribe()
    }

    /**
     * Counterpart of `onRemoveHomeClick`. The `getWork` listener updates `isWork` afterwards.
     */
    @SuppressLint("RxLeakedSubscription")
    private fun onRemoveWorkClick() {
        placesManager.removeWork().subscribe()
    }

    /**
     * Sends the whole info, not just `PoiData`, so the observer also gets the flags such as
     * `isHome` and `isFavorite`.
     */
    private fun onSetAsStartClick() {
        poiDataInfo?.let { poiDataInfo ->
            setAsStartSignal.value = poiDataInfo
        }
    }

    /**
     * A short click only signals the view. The long click below copies the coordinates instead.
     */
    private fun onShareCoordinatesClick() {
        poiDataInfo?.poiData?.coordinates?.let { coordinates ->
            shareLocationSignal.value = coordinates
        }
    }

    /**
     * Copies the coordinates, formatted as in the row's subtitle. It returns true even when there
     * are no coordinates, so the long press always counts as handled.
     */
    private fun onShareCoordinatesLongClick(): Boolean {
        poiDataInfo?.poiData?.coordinates?.let { coords ->
            toastPublisher.showToast(Components.ToastComponent(string.copied_to_clipboard, true))
            val gpsCoordsTxt = AddressFormatUtils.getGeoCoordinatesAsString(coords)
            clipboardManager.setPrimaryClip(ClipData.newPlainText(gpsCoordsTxt, gpsCoordsTxt))
        }
        return true
    }

    /**
     * The URL is passed through `toWebUrl` before it is parsed into an `ACTION_VIEW` intent, which
     * is started from the clicked view's context.
     */
    private fun onUrlClick(view: View) {
        poiDataInfo?.poiData?.url?.takeIf(String::isNotBlank)?.let { url ->
            val intent = Intent(ACTION_VIEW, Uri.parse(url.toWebUrl()))
            view.context.startActivity(intent)
        }
    }

    /**
     * Currently rebuilds only the rows. The header is refreshed separately by the bindable
     * notifications in the setter.
     */
    private fun refreshContent() {
        refreshItems()
    }

    private fun refreshItems() {
        poiDetailsRecyclerAdapter.setItems(createPoiDetailItems())
    }

    /**
     * Besides asking the view to scroll, this resets the flag directly, so the header state is
     * correct even if the listener reports no change.
     */
    private fun scrollToTop() {
        scrollToYSignal.onNext(0)
        isPoiDetailContentScrolled = false
    }

    /**
     * The row order is fixed: an information section, then an actions section, then a footer. Each
     * builder returns null when its row does not apply, and `filterNotNull` removes those. A place
     * without a phone therefore simply has no phone row, while both section titles and dividers
     * always stay.
     */
    private fun createPoiDetailItems(): List<PoiDetailItem> {
        val items = mutableListOf<PoiDetailItem?>()
        // Information section
        items += createDividerTitle(string.information)
        items += createDivider()
        items += createAddressItem()
        items += createOpenHoursItem()
        items += createPhoneItem()
        items += createEmailItem()
        items += createWebItem()

        // Actions section
        items += createDividerTitle(string.actions)
        items += createDivider()
        items += createSetAsStartItem()
        items += createShareLocationItem()
        items += createExploreNearbyPlacesItem()
        items += createRemoveHomeItem()
        items += createRemoveWorkItem()
        items += createFavoriteItem()
        items += createFooter()

        return items.filterNotNull()
    }

    @VisibleForTesting
    internal fun createAddressItem(): PoiDetailItem? {
        // The row uses the full address. Tapping it copies that same string, captured here, rather
        // than re-reading the current state.
        return poiDataInfo?.poiData?.let { poiData ->
            val address = addressFormatter.createFullAddress(poiData)
            Simple(
                icon = drawable.ic_pin,
                title = FormattedString.from(string.address),
                subtitle = FormattedString.from(address),
                clickListener = { onAddressClick(address) },
                isMultiline = true
            )
        }
    }

    @VisibleForTesting
    internal fun createDivider(): PoiDetailItem = Divider()

    @VisibleForTesting
    internal fun createDividerTitle(@StringRes titleRes: Int): PoiDetailItem = DividerTitle(titleRes)

    @VisibleForTesting
    internal fun createEmailItem(): PoiDetailItem? {
        return poiDataInfo?.poiData?.email?.takeIf(String::isNotBlank)?.let { email ->
            Simple(
                icon = drawable.ic_email,
                title = FormattedString.from(string.email),
                subtitle = FormattedString.from(email),
                clickListener = { view -> onEmailClick(view) }
            )
        }
    }

    @VisibleForTesting
    internal fun createExploreNearbyPlacesItem(): PoiDetailItem? {
        // Depends only on the config flag, so the row appears even before any place is set. A tap
        // with no place set does nothing.
        return if (config.exploreNearbyPlaces) {
            Simple(
                icon = drawable.ic_explore_nearby_places,
                title = FormattedString.from(string.explore_nearby_places),
                iconColor = ColorInfo.PRIMARY,
                iconBackgroundColor = ColorInfo.BACKGROUND,
                titleColor = ColorInfo.TEXT_PRIMARY,
                clickListener = { onExploreNearbyPlacesClick() }
            )
        } else null
    }

    @VisibleForTesting
    internal fun createFavoriteItem(): PoiDetailItem? {
        // The favorite row is hidden when favorites are disabled, or when the place is home or
        // work and the matching remove row is shown. For example, with `removeHomeEnabled` and
        // `isHome` only "remove home" appears, but with `removeHomeEnabled` false a home place
        // gets the favorite row.
        if (config.favoriteEnabled) {
            if (config.removeHomeEnabled && poiDataInfo?.isHome == true) {
                return null
            }
            if (config.removeWorkEnabled && poiDataInfo?.isWork == true) {
                return null
            }
        } else {
            return null
        }
        // An existing favorite gets an error-colored "remove" row. Otherwise an "add" row is shown
        // in the regular colors.
        return if (poiDataInfo?.isFavorite == true) {
            Simple(
                drawable.ic_favorite,
                ColorInfo.fromColor(color.error),
                ColorInfo.BACKGROUND,
                ColorInfo.fromColor(color.error),
                FormattedString.from(string.remove_from_favorites),
                ColorInfo.fromColor(color.error),
                clickListener = { onRemoveFavoriteClick() }
            )
        } else {
            Simple(
                icon = drawable.ic_favorite,
                title = FormattedString.from(string.add_to_favorites),
                iconColor = ColorInfo.PRIMARY,
                iconBackgroundColor = ColorInfo.BACKGROUND,
                titleColor = ColorInfo.TEXT_PRIMARY,
                clickListener = { onAddFavoriteClick() }
            )
        }
    }

    @VisibleForTesting
    internal fun createFooter(): PoiDetailItem = Footer()

    @VisibleForTesting
    internal fun createOpenHoursItem(): PoiDetailItem? {
        // The row is omitted when the hours string is blank, cannot be parsed, or has no weekday
        // hours. Each day interval becomes one line, with the weekday range followed by its hour
        // ranges, all joined by ", ". Whole-day intervals show the `h24` text. For example,
        // Mon–Fri with 08:00–12:00 and 13:00–17:00 gives the day range and two time ranges on one
        // line, and the lines are joined with newlines.
        return poiDataInfo?.poiData?.openHours?.takeIf(String::isNotBlank)?.let { openHoursStr ->
            parseSimpleGdfHours(openHoursStr)?.let { simpleGdfHours ->
                simpleGdfHours.weekDayHours?.map { timeInterval ->
                    MultiFormattedString.from(
                        ", ",
                        dateTimeFormatter.formatWeekDayRange(
                            timeInterval.daysInterval.weekdayFrom,
                            timeInterval.daysInterval.weekdayTo
                        ),
                        *timeInterval.hoursIntervals.map { hours ->
                            if (hours.isWholeDay) FormattedString.from(string.h24) else {
                                // Each end time is a current-time `Calendar` with only the hour
                                // and minute replaced, so its date and seconds come from the
                                // moment of formatting.
                                dateTimeFormatter.formatTimeRange(
                                    Calendar.getInstance().apply {
                                        set(Calendar.HOUR_OF_DAY, hours.hourFrom)
                                        set(Calendar.MINUTE, hours.minuteFrom)
                                    }.time, Calendar.getInstance().apply {
                                        set(Calendar.HOUR_OF_DAY, hours.hourTo)
                                        set(Calendar.MINUTE, hours.minuteTo)
                                    }.time
                                )
                            }
                        }.toTypedArray()
                    )
                }?.let { formattedHours ->
                    Simple(
                        icon = drawable.ic_time2,
                        title = FormattedString.from(string.opening_hours),
                        subtitle = MultiFormattedString.from("\n", *formattedHours.toTypedArray()),
                        isMultiline = true
                    )
                }
            }
        }
    }

    @VisibleForTesting
    internal fun createPhoneItem(): PoiDetailItem? {
        // Same pattern as email and web: the row exists only for a non-blank value, and a tap
        // opens the dialer through the view's context.
        return poiDataInfo?.poiData?.phone?.takeIf(String::isNotBlank)?.let { phone ->
            Simple(
                icon = drawable.ic_call,
                title = FormattedString.from(string.phone),
                subtitle = FormattedString.from(phone),
                clickListener = { view -> onPhoneClick(view) }
            )
        }
    }

    @VisibleForTesting
    internal fun createRemoveHomeItem(): PoiDetailItem? {
        // Shown only when the config allows it and the place is the stored home. The error-colored
        // style matches the remove-favorite row.
        return if (config.removeHomeEnabled && poiDataInfo?.isHome == true) Simple(
            drawable.ic_home,
            ColorInfo.fromColor(color.error),
            ColorInfo.BACKGROUND,
            ColorInfo.fromColor(color.error),
            FormattedString.from(string.remove_home_address),
            ColorInfo.fromColor(color.error),
            clickListener = { onRemoveHomeClick() }
        ) else null
    }

    @VisibleForTesting
    internal fun createRemoveWorkItem(): PoiDetailItem? {
        // Mirrors the remove-home row for the stored work place.
        return if (config.removeWorkEnabled && poiDataInfo?.isWork == true) Simple(
            drawable.ic_work,
            ColorInfo.fromColor(color.error),
            ColorInfo.BACKGROUND,
            ColorInfo.fromColor(color.error),
            FormattedString.from(string.remove_work_address),
            ColorInfo.fromColor(color.error),
            clickListener = { onRemoveWorkClick() }
        ) else null
    }

    @VisibleForTesting
    internal fun createSetAsStartItem(): PoiDetailItem? {
        // Offered only while no route is active; once `currentRoute` is set, the row disappears on
        // the next rebuild.
        if (config.setAsStartEnabled && currentRouteModel.currentRoute == null) {
            val colorInfo = ColorInfo.TEXT_ACTION
            return Simple(
                drawable.ic_route,
                colorInfo,
                ColorInfo.BACKGROUND,
                colorInfo,
                FormattedString.from(string.set_as_starting_point),
                colorInfo,
                clickListener = { onSetAsStartClick() }
            )
        }
        return null
    }

    @VisibleForTesting
    internal fun createShareLocationItem(): PoiDetailItem? {
        // Needs both the config flag and the feature check to pass, plus non-null coordinates. The
        // subtitle shows the same coordinate text that a long press copies.
        return if (config.shareLocationEnabled && featuresManager.isShareGpxAllowed()) {
            poiDataInfo?.poiData?.coordinates?.let { coords ->
                Simple(
                    icon = drawable.ic_share,
                    title = FormattedString.from(string.share_gps_coordinates),
                    subtitle = FormattedString.from(AddressFormatUtils.getGeoCoordinatesAsString(coords)),
                    clickListener = { onShareCoordinatesClick() },
                    longClickListener = { onShareCoordinatesLongClick() }
                )
            }
        } else null
    }

    @VisibleForTesting
    internal fun createWebItem(): PoiDetailItem? {
        return poiDataInfo?.poiData?.url?.takeIf(String::isNotBlank)?.let { url ->
            Simple(
                icon = drawable.ic_web,
                title = FormattedString.from(string.web),
                subtitle = FormattedString.from(url),
                clickListener = { view -> onUrlClick(view) }
            )
        }
    }

    /**
     * 0 stands for "no brand icon" when there is no info or no brand icon.
     */
    @get:DrawableRes
    @get:Bindable
    val poiDetailBrandIcon: Int
        get() = poiDataInfo?.brandIcon ?: 0

    /**
     * The button text is decided by the config's button config, which also receives null before
     * any place is set.
     */
    @get:StringRes
    @get:Bindable
    val poiDetailButtonText: Int
        get() = config.poiDetailButtonConfig.getPoiDetailButtonText(poiDataInfo)

    /**
     * Derived from the place category, and the null category of an unset place is passed on as
     * well.
     */
    @get:DrawableRes
    @get:Bindable
    val poiDetailHeaderIcon: Int
        get() = poiDataInfo?.poiData?.poiCategory.orEmpty().toCategoryIconDrawableRes()

    @get:Bindable
    val poiDetailSubtitle: FormattedString
        get() {
            // The subtitle is made of optional parts joined by " • ". The "my position" entry
            // shows an empty subtitle.
            poiDataInfo?.let { poiDataInfo ->
                if (poiDataInfo.isMyPosition) {
                    return FormattedString.empty()
                }
                val poiData = poiDataInfo.poiData
                val currentPosition = currentPositionModel.lastKnownPosition
                val formattedSubtitle =
                    MultiFormattedString.MultiFormattedStringBuilder(" \u2022 ")

                // The distance part is added only when both the last known position and the place
                // coordinates are valid. The distance is rounded to a whole number before
                // formatting.
                if (currentPosition.isValid && poiData.coordinates.isValid()) {
                    formattedSubtitle.append(
                        distanceFormatter.formatDistance(
                            (currentPosition.coordinates.distanceTo(poiData.coordinates)).roundToInt()
                        )
                    )
                }

                // Home, work and favorites show the street with house number and city. Other
                // places use the generated subtitle, which is dropped when blank. For example, a
                // formatted distance and an address combine into "distance • address", and a place
                // with only a distance shows just that.
                val subtitle = if (poiDataInfo.isHome || poiDataInfo.isWork || poiDataInfo.isFavorite) {
                    addressFormatter.createStreetWithHouseNumberAndCity(poiData)
                } else {
                    addressFormatter.generateAddressSubtitle(poiData).takeIf(String::isNotBlank)
                }

                subtitle?.let { formattedSubtitle.append(it) }

                return formattedSubtitle.build()
            }
            return FormattedString.empty()
        }

    @get:Bindable
    val poiDetailSubtitle2: FormattedString? = null

    /**
     * The title follows a fixed order of precedence: home, then work, then my position, then the
     * favorite's title, then a non-blank contact name, and finally the generated address title. A
     * place that is both home and a favorite is therefore titled "home".
     */
    @get:Bindable
    val poiDetailTitle: FormattedString
        get() = poiDataInfo?.let { poiDataInfo ->
            when {
                poiDataInfo.isHome -> FormattedString.from(string.home)
                poiDataInfo.isWork -> FormattedString.from(string.work)
                poiDataInfo.isMyPosition -> FormattedString.from(string.my_position)
                poiDataInfo.favorite?.title != null -> FormattedString.from(poiDataInfo.favorite.title!!)
                poiDataInfo.contact?.displayName?.takeIf(String::isNotBlank) != null -> FormattedString.from(
                    poiDataInfo.contact.displayName!!
                )
                else -> FormattedString.from(addressFormatter.generateAddressTitle(poiDataInfo.poiData))
            }
        } ?: FormattedString.empty()

    @get:DrawableRes
    @get:Bindable
    val poiDetailTitleIcon: Int
        get() = poiDataInfo?.contact?.getTitleIcon() ?: 0

    fun setPoiData(poiData: PoiData) {
        // Drops any lookup still running for a previous place before starting the new one.
        poiDataInfoDisposable.clear()
        poiDataInfoDisposable += if (poiData != PoiData.EMPTY) {
            // With my-position detection on, the transformer's result is checked against the
            // current screen position.
            if (config.myPositionEnabled) {
                Observable.just(listOf(poiData))
                    .compose(poiDataInfoTransformer)
                    .flatMapSingle { poiDataInfo ->
                        currentScreenPositionDetector.isNearCurrentPosition(poiDataInfo[0].poiData.coordinates)
                            .map { isNearCurrentPosition -> poiDataInfo[0] to isNearCurrentPosition }
                    }.map { (poiDataInfo, isNearCurrentPosition) ->
                        if (isNearCurrentPosition && !poiDataInfo.isHome && !poiDataInfo.isWork && !poiDataInfo.isFavorite && !poiDataInfo.isContact && !poiDataInfo.isWaypoint && poiDataInfo.poiData.poiCategory == "SYUnknown") PoiDataInfo(
                            poiDataInfo.poiData.copyByAddressWithUpdatedPosition(
                                currentPositionModel.lastKnownPosition.coordinates
                            ),
                            isMyPosition = true
                        )
                        else poiDataInfo
                    }
                    .observeOn(AndroidSchedulers.mainThread())
            } else {
                // Without detection, the first element of the transformer's list is used as is.
                Observable.just(listOf(poiData))
                    .compose(poiDataInfoTransformer)
                    .map { poiDataInfo -> poiDataInfo[0] }
                    .observeOn(AndroidSchedulers.mainThread())
            }
        } else {
            // An empty place skips the transformer and has no `observeOn`, so it is delivered at
            // once on the caller's thread.
            Observable.just(PoiDataInfo(poiData))
        }.subscribe { poiDataInfo ->
            this.poiDataInfo = poiDataInfo
            // The action button is hidden for the "my position" entry and for the current
            // destination. Every newly shown place also starts scrolled to the top.
            poiButtonVisible = !poiDataInfo.isMyPosition && !poiDataInfo.isDestination
            scrollToTop()
        }
    }

    /**
     * Resets the scroll position whenever the view is created, even if the place has not changed.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        scrollToTop()
    }

    /**
     * Both disposables are disposed rather than cleared, so nothing can be added to them after
     * this point.
     */
    override fun onCleared() {
        super.onCleared()
        poiDataInfoDisposable.dispose()
        disposable.dispose()
        bottomSheetExpanded.removeObserver(poiDetailExpandedObserver)
    }

    /**
     * Does nothing until a place is set. Otherwise it hands the current info to the view through
     * `poiDetailButtonClick`.
     */
    fun onPoiDetailButtonClick() {
        poiDataInfo?.let { poiDataInfo ->
            poiDetailButtonClickSignal.value = poiDataInfo
        }
    }

    /**
     * A header tap only expands or collapses the sheet through the base class.
     */
    fun onPoiDetailHeaderClick() {
        toggleBottomSheet()
    }

    /**
     * Per-screen switches for the optional rows and for my-position detection. The last three
     * values go to the base bottom-sheet config, so by default the sheet starts hidden, expandable
     * and hideable.
     */
    class Config(
        val poiDetailButtonConfig: PoiDetailButtonConfig,
        val myPositionEnabled: Boolean = false,
        val exploreNearbyPlaces: Boolean = true,
        val setAsStartEnabled: Boolean = true,
        val removeHomeEnabled: Boolean = true,
        val removeWorkEnabled: Boolean = true,
        val favoriteEnabled: Boolean = true,
        val shareLocationEnabled: Boolean = true,
        state: Int = BottomSheetBehavior.STATE_HIDDEN,
        expandable: Boolean = true,
        hideable: Boolean = true
    ) : BrilabexBottomSheetViewModel.Config(state, expandable, hideable)

    /**
     * Lets callers supply the `Config` at runtime while everything else is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(config: Config): BrilabexPoiDetailViewModel
    }
}
