/*
 * Gathers route events (railway crossings, sharp curves, places, traffic, highway exits,
 * incidents) into the inherited notification item list and keeps that list in step with settings.
 * Each stream handler turns SDK info into an item. Single-event handlers go through
 * updateSingleItem, which drops the old item of that type and adds the new one only when it should
 * show. List handlers replace the whole group of their type. Subscriptions and the settings
 * listener start in init and end in onCleared, and clicks on places-on-route items load POI data
 * and emit it through a signaling LiveData.
 */
package com.brilabex.navi.notificationcenter.viewmodel

import androidx.lifecycle.LiveData
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.models.NavigationDataModel
import com.brilabex.navi.navigation.RouteEventsManager
import com.brilabex.navi.notificationcenter.items.BaseNotificationItem
import com.brilabex.navi.notificationcenter.items.DistanceBasedItem
import com.brilabex.navi.notificationcenter.items.HighwayExitItem
import com.brilabex.navi.notificationcenter.items.IncidentInfoItem
import com.brilabex.navi.notificationcenter.items.NotificationCenterItem
import com.brilabex.navi.notificationcenter.items.PoiOnRouteItem
import com.brilabex.navi.notificationcenter.items.RailwayCrossingItem
import com.brilabex.navi.notificationcenter.items.SchoolPoiItem
import com.brilabex.navi.notificationcenter.items.SharpCurveItem
import com.brilabex.navi.notificationcenter.items.TrafficItem
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.utils.extensions.getWaypointIndex
import com.brilabex.navi.utils.extensions.isSpeedcam
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.navigation.routeeventnotifications.HighwayExitInfo
import com.brilabex.sdk.navigation.routeeventnotifications.IncidentInfo
import com.brilabex.sdk.navigation.routeeventnotifications.PlaceInfo
import com.brilabex.sdk.navigation.routeeventnotifications.RailwayCrossingInfo
import com.brilabex.sdk.navigation.routeeventnotifications.SharpCurveInfo
import com.brilabex.sdk.navigation.traffic.TrafficNotification
import com.brilabex.sdk.places.PlaceLink
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class NotificationCenterDriveViewModel @Inject constructor(
    private val navigationDataModel: NavigationDataModel,
    private val routeEventsManager: RouteEventsManager,
    private val settingsManager: SettingsManager,
    private val poiResultManager: PoiResultManager,
    private val currentRouteModel: CurrentRouteModel,
    private val featuresManager: FeaturesManager,
    private val licenseManager: LicenseManager
) : NotificationCenterViewModel(), SettingsManager.OnSettingsChangedListener {

    /**
     * Read once at construction and refreshed only on a DISTANCE_FORMAT_TYPE change; every new
     * item is built with the current value.
     */
    private var distanceFormatType = settingsManager.distanceFormatType

    /**
     * Kept so that an empty school list can still remove the previously shown school item by its
     * itemType.
     */
    private var schoolPoiItem: SchoolPoiItem? = null

    /**
     * Exposed read-only through poiOnRouteItemClick; it receives the POI data loaded after a
     * places-on-route item is clicked.
     */
    private val poiOnRouteItemClickSignal = SignalingLiveData<PoiData>()

    private val disposables = CompositeDisposable()
    /**
     * Holds only the route-event subscriptions; it is itself added to disposables, so clearing
     * disposables in onCleared disposes these as well.
     */
    private val routeEventsDisposable = CompositeDisposable()

    init {
        routeEventsDisposable += routeEventsManager.railways
            .subscribe(this::onRailwayInfoChanged) { it.printStackTrace() }
        routeEventsDisposable += routeEventsManager.curves
            .subscribe(this::onSharpCurveInfoChanged) { it.printStackTrace() }
        routeEventsDisposable += routeEventsManager.places
            .subscribe(this::onPlacesChanged) { it.printStackTrace() }
        // When a traffic value is already stored, startWith emits it first so the traffic item
        // appears before the next change notification arrives.
        navigationDataModel.initialTraffic.let { initialTraffic ->
            routeEventsDisposable += (if (initialTraffic == null) {
                routeEventsManager.trafficChangeNotifications
            } else {
                routeEventsManager.trafficChangeNotifications.startWith(initialTraffic)
            })
                .subscribe(this::onTrafficChanged) { it.printStackTrace() }
        }
        // Highway exits are only shown while no route is active
        routeEventsDisposable += routeEventsManager.highwayExits
            .filter { currentRouteModel.currentRoute == null }
            .subscribe(this::onHighwayExitsChanged) { it.printStackTrace() }

        disposables += routeEventsDisposable

        // Registered with WATCHED_PREFERENCE_KEYS; onCleared must unregister with the same keys.
        settingsManager.registerSettingsChangeListener(this, WATCHED_PREFERENCE_KEYS)

        // Incidents are added straight to disposables rather than to routeEventsDisposable.
        disposables += routeEventsManager.incidents
            .subscribe(this::onIncidentInfoChanged) { it.printStackTrace() }
    }

    /**
     * The click result arrives asynchronously; the subscription lives in disposables so it stops
     * when the view model is cleared.
     */
    private fun handlePorItemClick(poiOnRouteItem: PoiOnRouteItem) {
        disposables.add(
            poiResultManager.loadPoiData(poiOnRouteItem.itemData.placeInfo)
                .subscribe(poiOnRouteItemClickSignal::setValue) { it.printStackTrace() }
        )
    }

    /**
     * Replaces every places-on-route item (type 16) with one item per place, then sorts and
     * notifies once for the whole batch.
     */
    private fun handlePorItems(porItems: List<PlaceInfo>) {
        // 16 = places on route
        removeItemsByType(16)
        porItems.forEach { porItem ->
            items.add(
                PoiOnRouteItem(
                    distanceFormatType, porItem,
                    porItem.placeInfo.location.getWaypointIndex(currentRouteModel.currentRoute) ?: 0
                )
            )
        }
        sortAndNotify()
    }

    /**
     * Only the first school place becomes the item. An empty list hides the previous item, and if
     * no item was ever created, nothing happens.
     */
    private fun handleSchoolZones(poiInfoList: List<PlaceLink>) {
        if (poiInfoList.isNotEmpty()) {
            schoolPoiItem = SchoolPoiItem(poiInfoList.first(), distanceFormatType)
            schoolPoiItem?.let {
                updateSingleItem(it, true)
            }
        } else {
            schoolPoiItem?.let {
                updateSingleItem(it, false)
            }
        }
    }

    internal fun onHighwayExitsChanged(highwayExits: List<HighwayExitInfo>) {
        // 2048 = highway exits
        removeItemsByType(2048)
        // The distance range is inclusive: 1 and 5000 are shown, while 0 and 5001 are dropped. The
        // group is cleared first, so an empty list removes all exits.
        highwayExits
            .filter { it.distance in 1..5000 }
            .forEach {
                items.add(HighwayExitItem(it, distanceFormatType))
            }
        sortAndNotify()
    }

    /**
     * Every incident goes through the single type-2 slot, so only the last incident handled stays.
     * For a list of a valid police report followed by an unknown category, the police item is
     * added and then removed by the else branch.
     */
    internal fun onIncidentInfoChanged(incidentInfo: List<IncidentInfo>) {
        // 2 = incident
        if (incidentInfo.isEmpty()) {
            removeSingleItemByType(2)
        } else {
            incidentInfo.forEach {
                when {
                    // When speedcams are not allowed, the existing incident item is left untouched
                    // rather than removed.
                    it.isSpeedcam() -> {
                        if (featuresManager.isSpeedcamsAllowed()) {
                            // Mobile speed cameras get their own icon; every other speedcam
                            // category uses the generic one.
                            val speedcamDrawable = if (it.incident.category == "SYRadarMobileSpeed")
                                R.drawable.ic_speedcam_mobile
                            else
                                R.drawable.ic_speedcam
                            val item = IncidentInfoItem(speedcamDrawable, it, distanceFormatType)
                            // An incident whose location is invalid only removes the current
                            // incident item.
                            updateSingleItem(item, it.incident.location.isValid)
                        }
                    }
                    it.incident.category == "SYPolice" -> {
                        val item = IncidentInfoItem(
                            R.drawable.ic_report_police, it, distanceFormatType
                        )
                        updateSingleItem(item, it.incident.location.isValid)
                    }
                    it.incident.category == "SYSchoolZone" -> {
                        val item = IncidentInfoItem(
                            R.drawable.ic_report_school, it, distanceFormatType
                        )
                        updateSingleItem(item, it.incident.location.isValid)
                    }
                    it.incident.category == "SYClosure" -> {
                        val item = IncidentInfoItem(
                            R.drawable.ic_report_closure, it, distanceFormatType
                        )
                        updateSingleItem(item, it.incident.location.isValid)
                    }
                    else -> removeSingleItemByType(2)
                }
            }
        }
    }

    internal fun onPlacesChanged(places: List<PlaceInfo>) {
        // Schools and kindergartens go to the school-zone slot, and all other places become
        // places-on-route items.
        val (schoolPois, porPois) = places.partition {
            it.placeInfo.category == "SYSchool" || it.placeInfo.category == "SYKindergarten"
        }
        handleSchoolZones(schoolPois.map { it.placeInfo })
        handlePorItems(porPois)
    }

    /**
     * A distance of 0 hides the crossing item; any other distance replaces it with the new one.
     */
    internal fun onRailwayInfoChanged(railwayInfo: RailwayCrossingInfo) {
        updateSingleItem(
            RailwayCrossingItem(railwayInfo, distanceFormatType),
            railwayInfo.distance != 0
        )
    }

    internal fun onSharpCurveInfoChanged(sharpCurveInfo: SharpCurveInfo) {
        updateSingleItem(
            SharpCurveItem(sharpCurveInfo, distanceFormatType),
            sharpCurveInfo.distance != 0
        )
    }

    /**
     * Only a nonzero delay on the route shows the traffic item; a zero delay removes it.
     */
    internal fun onTrafficChanged(trafficNotification: TrafficNotification) {
        updateSingleItem(
            TrafficItem(trafficNotification),
            trafficNotification.delayOnRoute != 0
        )
    }

    private fun removeItemsByType(itemType: Int) {
        // removeAll returns true only when something was removed, so listeners are notified only
        // on a real change.
        if (items.removeAll { it.itemType == itemType }) {
            notifyPropertyChanged(BR.notificationItems)
        }
    }

    private fun removeSingleItemByType(itemType: Int) {
        // Removes only the first item of the type; the notification fires only when one was found
        // and removed.
        if (items.firstOrNull { it.itemType == itemType }.let { item -> item != null && items.remove(item) }) {
            notifyPropertyChanged(BR.notificationItems)
        }
    }

    /**
     * Removing before adding keeps one item per type for single-event kinds. sortAndNotify runs
     * even when shouldShown is false, so removals are published too.
     */
    private fun updateSingleItem(item: BaseNotificationItem<*>, shouldShown: Boolean) {
        removeSingleItemByType(item.itemType)
        if (shouldShown) {
            items.add(item)
        }
        sortAndNotify()
    }

    /**
     * The listener must be unregistered before disposables are cleared and super.onCleared runs.
     */
    override fun onCleared() {
        settingsManager.unregisterSettingsChangeListener(this, WATCHED_PREFERENCE_KEYS)
        disposables.clear()
        super.onCleared()
    }

    /**
     * Type 16 opens POI data loading, and the listed types consume the click. Any other type falls
     * through to the base class.
     */
    override fun onItemClick(item: NotificationCenterItem<*>) {
        when (item.itemType) {
            // Cast is safe only because type 16 items are created solely as PoiOnRouteItem in
            // handlePorItems.
            1, 2, 4, 8 -> {
                // No action required
            }
            16 -> handlePorItemClick(item as PoiOnRouteItem)
            32, 512, 2048 -> {
                // No action required
            }
            else -> super.onItemClick(item)
        }
    }

    override fun onPreferenceChanged(key: SettingsManager.PrefKey) {
        when (key) {
            // Existing distance-based items (unit type 2) are updated in place; the cast relies on
            // every such item being a DistanceBasedItem.
            SettingsManager.PrefKey.DISTANCE_FORMAT_TYPE -> {
                distanceFormatType = settingsManager.distanceFormatType
                // 2 = distance based unit type
                items.filter { it.itemUnitType == 2 }
                    .forEach { (it as DistanceBasedItem<*>).distanceFormatType = distanceFormatType }
            }
            SettingsManager.PrefKey.NOTIFICATION_SHARP_CURVES -> {
                // Sharp curves stay only when the license is premium and the setting is enabled;
                // otherwise all type-1 items are removed.
                if (!(licenseManager.isPremium() && settingsManager.isNotificationSharpCurvesEnabled)) {
                    removeItemsByType(1)
                }
            }
            SettingsManager.PrefKey.NOTIFICATION_PLACES_ON_ROUTE -> {
                if (!settingsManager.isNotificationPlacesOnRouteEnabled) {
                    removeItemsByType(16)
                }
            }
            SettingsManager.PrefKey.NOTIFICATION_RAILWAY_CROSSING -> {
                if (!settingsManager.isNotificationRailwayCrossingEnabled) {
                    removeItemsByType(8)
                }
            }
            SettingsManager.PrefKey.NOTIFICATION_TRAFFIC -> {
                if (!settingsManager.isNotificationTrafficEnabled) {
                    removeItemsByType(32)
                }
            }
            SettingsManager.PrefKey.NOTIFICATION_EXITS -> {
                if (!settingsManager.isNotificationExitsEnabled) {
                    removeItemsByType(2048)
                }
            }
            else -> {
            }
        }
        // Runs for every key, including unmatched ones, so a distance-format change is published
        // even though no item was removed.
        notifyPropertyChanged(BR.notificationItems)
    }

    /**
     * Returns the signal typed as LiveData so observers cannot post values themselves.
     */
    fun poiOnRouteItemClick(): LiveData<PoiData> = poiOnRouteItemClickSignal

    companion object {
        private val WATCHED_PREFERENCE_KEYS = listOf(
            SettingsManager.PrefKey.DISTANCE_FORMAT_TYPE,
            SettingsManager.PrefKey.NOTIFICATION_SHARP_CURVES,
            SettingsManager.PrefKey.NOTIFICATION_PLACES_ON_ROUTE,
            SettingsManager.PrefKey.NOTIFICATION_RAILWAY_CROSSING,
            SettingsManager.PrefKey.NOTIFICATION_TRAFFIC,
            SettingsManager.PrefKey.NOTIFICATION_EXITS
        )
    }
}
