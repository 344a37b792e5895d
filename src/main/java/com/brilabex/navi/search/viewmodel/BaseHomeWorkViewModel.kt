/*
 * Backs one bindable home or work shortcut row. Assigning place refreshes the title, subtitle and
 * colors, then requests a route from the last known position to that place. Once the route
 * arrives, a traffic subscription starts on it. The route and traffic setters send property-change
 * notifications so the duration, its color and the delay text refresh together. Subclasses supply
 * the icon, the texts and placeType; onCleared disposes both subscriptions.
 */
package com.brilabex.navi.search.viewmodel

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.Bindable
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.persistence.model.Place
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.search.holders.HomeWorkViewHolder
import com.brilabex.navi.utils.AddressFormatUtils
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.TextUtils
import com.brilabex.navi.utils.extensions.computePrimaryRoute
import com.brilabex.navi.utils.extensions.trafficColor
import com.brilabex.sdk.navigation.traffic.TrafficNotification
import com.brilabex.sdk.route.Route
import com.brilabex.sdk.route.RouteRequest
import com.brilabex.sdk.route.RoutingOptions
import com.brilabex.sdk.rx.navigation.RxRouteExplorer
import com.brilabex.sdk.rx.route.RxRouter
import io.reactivex.disposables.Disposable

abstract class BaseHomeWorkViewModel(
    private val settingsManager: SettingsManager,
    private val featuresManager: FeaturesManager,
    private val currentPositionModel: CurrentPositionModel,
    private val rxRouteExplorer: RxRouteExplorer,
    private val rxRouter: RxRouter,
    private val forceCancelGone: Boolean = false
) : BindableViewModel() {

    /**
     * Must be assigned before onCloseClick, onItemClick or onItemLongClick runs, otherwise the
     * lateinit access throws.
     */
    lateinit var clickListener: HomeWorkViewHolder.OnClickListener

    @get:Bindable
    var cancelVisibility: Int = View.VISIBLE
        /**
         * Notifies only on an actual change, so repeated updatePlace calls that keep the same
         * visibility cause no rebind.
         */
        private set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.cancelVisibility)
            }
        }

    private var computeDisposable: Disposable? = null

    var place: Place? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.title)
            notifyPropertyChanged(BR.subtitle)
            notifyPropertyChanged(BR.iconColor)
            notifyPropertyChanged(BR.titleColor)
            // Runs after the notifications, so the title and subtitle show the new place before
            // any route is ready; assigning the same place again still starts a new route request.
            updatePlace(value)
        }

    private var route: Route? = null
        set(value) {
            field = value
            // Old traffic is cleared on every assignment, including null, so the new route never
            // shows a color or delay text left from the previous one.
            trafficNotification = null
            notifyPropertyChanged(BR.routeDurationLoaded)
            trafficDisposable?.dispose()
            value?.let {
                // Without traffic the duration still shows, only in the default color and with no
                // delay text.
                if (featuresManager.isTrafficAllowed) {
                    // The filter keeps only notifications for this exact route; errors are
                    // swallowed and leave the notification unset.
                    trafficDisposable = rxRouteExplorer.exploreTrafficOnRoute(it)
                        .filter { (exploredRoute, _) -> exploredRoute == it }
                        .subscribe({ (_, trafficNotification) ->
                            this.trafficNotification = trafficNotification
                        }, { })
                }
            }
        }

    private var trafficDisposable: Disposable? = null

    private var trafficNotification: TrafficNotification? = null
        set(value) {
            field = value
            // One traffic update refreshes all four duration bindings at once.
            notifyPropertyChanged(BR.routeDurationLoaded)
            notifyPropertyChanged(BR.routeDuration)
            notifyPropertyChanged(BR.routeDurationColor)
            notifyPropertyChanged(BR.routeDurationText)
        }

    @get:Bindable
    @get:DrawableRes
    abstract val icon: Int

    @get:Bindable
    val iconColor
        get() = if (enabled) ColorInfo.SECONDARY
        else ColorInfo.fromAttr(R.attr.disabledNaviTextColor)

    protected abstract val placeType: Int

    @Bindable
    var enabled: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.iconColor)
            notifyPropertyChanged(BR.titleColor)
            notifyPropertyChanged(BR.routeDurationColor)
            notifyPropertyChanged(BR.subtitleColor)
        }

    @get:Bindable
    val routeDuration
        get() = route?.routeInfo?.run { waypointDurations?.lastOrNull()?.getWithSpeedProfileAndTraffic() } ?: 0

    @get:Bindable
    val routeDurationColor
        get() = if (enabled) {
            // The traffic color applies only while the row is enabled; with no notification or no
            // color it falls back to TEXT_PRIMARY.
            trafficNotification?.trafficColor?.let {
                ColorInfo.fromColor(it)
            } ?: ColorInfo.TEXT_PRIMARY
        } else ColorInfo.fromAttr(R.attr.disabledNaviTextColor)

    @get:Bindable
    val routeDurationLoaded
        get() = route != null

    @get:Bindable
    @get:StringRes
    val routeDurationText
        get() = trafficNotification?.run {
            // A traffic level of 2 or more selects the delay string; a level of 1 or less, or no
            // notification, gives 0.
            if (trafficLevel > 1) R.string.route_duration_with_delay else 0
        } ?: 0

    @get:Bindable
    val subtitle: FormattedString
        get() {
            val streetWithCity = AddressFormatUtils.createStreetWithHouseNumberAndCity(
                place?.address?.city,
                place?.address?.street,
                place?.address?.number,
                place?.address?.iso
            )
            // An empty formatted address, as when place is null, falls back to the subclass's
            // unset-state hint.
            return if (TextUtils.isEmpty(streetWithCity)) FormattedString.from(subtitleForUnsetState)
            else FormattedString.from(streetWithCity)
        }

    @get:Bindable
    val subtitleColor
        get() =
            if (enabled) ColorInfo.TEXT_SECONDARY
            else ColorInfo.fromAttr(R.attr.disabledNaviTextColor)

    @get:StringRes
    protected abstract val subtitleForUnsetState: Int

    @get:Bindable
    @get:StringRes
    val title
        get() = if (place != null) titleForSetState else titleForUnsetState

    @get:Bindable
    val titleColor
        get() =
            if (enabled) if (place != null) ColorInfo.TEXT_PRIMARY else ColorInfo.PRIMARY
            else ColorInfo.fromAttr(R.attr.disabledNaviTextColor)

    @get:StringRes
    protected abstract val titleForSetState: Int

    @get:StringRes
    protected abstract val titleForUnsetState: Int

    private fun updatePlace(refreshedPlace: Place?) {
        // Clear the previous route and its traffic before computing a new one
        if (route != null) {
            route = null
        }
        computeDisposable?.dispose()
        refreshedPlace?.run {
            // An invalid last known position means no route is requested, so routeDurationLoaded
            // stays false until place is assigned again.
            currentPositionModel.lastKnownPosition.coordinates.takeIf { it.isValid }?.let { origin ->
                val routingOptions = RoutingOptions().also { routingOptions ->
                    settingsManager.routePlanningSettings.applySettingsTo(routingOptions)
                    // Both values are assigned after applySettingsTo, so they override whatever
                    // the route planning settings put there.
                    routingOptions.transportMode = 2
                    routingOptions.setNAPStrategy(1)
                }

                val request = RouteRequest().apply {
                    setStart(origin)
                    setDestination(refreshedPlace.coordinates, refreshedPlace.title)
                    this.routingOptions = routingOptions
                }
                // The result goes through the route setter, which starts the traffic subscription;
                // errors are ignored and leave the route null.
                computeDisposable = rxRouter.computePrimaryRoute(request)
                    .subscribe({ route = it }, { })

            }
        }
        // Cancel is visible only for an unset place; forceCancelGone hides it in every case, so a
        // null place with forceCancelGone false gives VISIBLE.
        cancelVisibility = if (refreshedPlace == null && !forceCancelGone) View.VISIBLE else View.GONE
    }

    public override fun onCleared() {
        // Disposing both subscriptions stops route and traffic callbacks from updating the
        // bindings after the view model is cleared.
        computeDisposable?.dispose()
        trafficDisposable?.dispose()
    }

    fun onCloseClick() {
        clickListener.onCloseClick(placeType)
    }

    fun onItemClick(view: View) {
        // Passes the place, which is null when unset, together with placeType so one listener can
        // serve every subclass.
        clickListener.onPlaceClick(place, placeType, view.context)
    }

    /**
     * The listener's Boolean is returned as the long-click result.
     */
    fun onItemLongClick(view: View): Boolean =
        clickListener.onPlaceLongClick(place, placeType, view)

    private companion object {
        @Deprecated("Subtitle view indices are deprecated.")
        const val SUBTITLE_VIEW_INDEX_ADDRESS = 0

        @Deprecated("Subtitle view indices are deprecated.")
        const val SUBTITLE_VIEW_INDEX_ROUTE_DURATION = 1
    }
}
