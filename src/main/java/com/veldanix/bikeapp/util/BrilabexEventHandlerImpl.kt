/*
 * The app's handler of the older navigation module's events, which the launcher registers before
 * the module starts. When the module's map has loaded, it starts the bike's turn-by-turn link
 * (NavigationSessionHandler's autoconnect to the favorite or default bike that the garage posts).
 * Every other event is only written to the app's log.
 */
package com.veldanix.bikeapp.util

import android.app.Activity
import com.brilabex.navi.BrilabexEventHandler
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.util.tbt.NavigationSessionHandler

class BrilabexEventHandlerImpl(private val logger: AppLogger?) : BrilabexEventHandler {

    /**
     * Device ids of the garage's favorite and default bike, as GarageViewModel posts them; empty
     * means none.
     */
    var favoriteBikeAddress: String = ""
    var defaultBikeAddress: String = ""

    override var activeGarageEntryId: String? = null

    override var resumeFromRCM: Boolean = false

    init {
        logger?.tag = "BrilabexEventHandler"
    }

    override fun onBrilabexLoaded(activity: Activity) {
        logger?.info("onBrilabexLoaded: activeGarageEntryId=$activeGarageEntryId")
        NavigationSessionHandler.startBluetoothAutoconnect(activity, favoriteBikeAddress, defaultBikeAddress)
    }

    override fun onNavigationFavoriteSaved(currentFavCount: Int) {
        logger?.debug("onNavigationFavoriteSaved: currentFavCount=$currentFavCount")
    }

    override fun onNavigationRouteSavedToFavorites(currentFavCount: Int) {
        logger?.debug("onNavigationRouteSavedToFavorites: currentFavCount=$currentFavCount")
    }

    override fun onNavigationGPXFileCreated() {
        logger?.debug("onNavigationGPXFileCreated")
    }

    override fun onNavigationRealtimeSharingLinkCreated() {
        logger?.debug("onNavigationRealtimeSharingLinkCreated")
    }

    override fun onNavigationGPXFileImported(success: Boolean) {
        logger?.debug("onNavigationGPXFileImported: success=$success")
    }

    override fun onNavigationMapDownloadStarted() {
        logger?.debug("onNavigationMapDownloadStarted")
    }

    override fun onNavigationMapDownloadSuccessful() {
        logger?.debug("onNavigationMapDownloadSuccessful")
    }

    override fun onNavigationRouteCalculated(crossCountryRoute: Boolean) {
        logger?.debug("onNavigationRouteCalculated: crossCountryRoute=$crossCountryRoute")
    }

    override fun onNavigationRouteCancelled(fromBike: Boolean) {
        logger?.debug("onNavigationRouteCancelled: fromBike=$fromBike")
    }

    override fun onNavigationCouldntCreateRouteAppeared() {
        logger?.debug("onNavigationCouldntCreateRouteAppeared")
    }

    override fun onNavigationWaypointSkipped(fromBike: Boolean) {
        logger?.debug("onNavigationWaypointSkipped: fromBike=$fromBike")
    }

    override fun onNavigationMultidayPlannerStarted() {
        logger?.debug("onNavigationMultidayPlannerStarted")
    }

    override fun onNavigationRouteOptionsPressed() {
        logger?.debug("onNavigationRouteOptionsPressed")
    }

    override fun onNavigationRouteOptionsChanged() {
        logger?.debug("onNavigationRouteOptionsChanged")
    }

    override fun onNavigationStartedRouteOptions(globalAvoids: String, countryAvoids: String, transportMode: String) {
        logger?.debug("onNavigationStartedRouteOptions: globalAvoids=$globalAvoids countryAvoids=$countryAvoids transportMode=$transportMode")
    }

    override fun onPremiumRequired(activity: Activity) {
        logger?.info("onPremiumRequired")
    }
}
