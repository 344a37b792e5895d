/*
 * Declares the callbacks through which the host application learns about events inside the
 * navigation library. These cover library loading, saved favorites and routes, GPX files, sharing
 * links, map downloads, route calculation, cancellation, waypoints, route options and premium
 * gating. It also declares two mutable properties that every implementer must store.
 */
package com.brilabex.navi

import android.app.Activity

/**
 * This interface provides methods for application being notified about internal library's state changes
 */
interface BrilabexEventHandler {
    /**
     * Internal Brilabex library was loaded
     */
    fun onBrilabexLoaded(activity: Activity)

    /**
     * Called when favorite is saved in navigation app
     */
    fun onNavigationFavoriteSaved(currentFavCount: Int)

    /**
     * Called when route is saved in navigation app
     */
    fun onNavigationRouteSavedToFavorites(currentFavCount: Int)

    /**
     * Called when gpx file is created in navigation app
     */
    fun onNavigationGPXFileCreated()


    /**
     * Takes no arguments, so the implementer learns only that a sharing link was created, not the
     * link itself.
     */
    fun onNavigationRealtimeSharingLinkCreated()

    /**
     * Called when gpx file is imported in navigation app
     */
    fun onNavigationGPXFileImported(success: Boolean)

    /**
     * Pairs with onNavigationMapDownloadSuccessful for completion. No failure or cancellation
     * callback is declared for downloads.
     */
    fun onNavigationMapDownloadStarted()

    /**
     * Called when map is completely downloaded in navigation app
     */
    fun onNavigationMapDownloadSuccessful()

    /**
     * Called when route between two points is calculated
     */
    fun onNavigationRouteCalculated(crossCountryRoute: Boolean)

    /**
     * Called when route is cancelled in navigation app
     */
    fun onNavigationRouteCancelled(fromBike: Boolean)

    /**
     * Carries no reason or route details, only the fact that route creation failed.
     */
    fun onNavigationCouldntCreateRouteAppeared()

    /**
     * Called when waypoint along calculated route is skipped
     */
    fun onNavigationWaypointSkipped(fromBike: Boolean)

    /**
     * Called when multiday planner is started in navigation app
     */
    fun onNavigationMultidayPlannerStarted()

    /**
     * Called when route options are pressed
     */
    fun onNavigationRouteOptionsPressed()

    /**
     * Unlike onNavigationRouteOptionsPressed, this signals an actual change rather than opening
     * the options.
     */
    fun onNavigationRouteOptionsChanged()

    /**
     * Avoid settings and the transport mode arrive as plain strings rather than typed values, so
     * their format is fixed by the caller.
     */
    fun onNavigationStartedRouteOptions(globalAvoids: String, countryAvoids: String, transportMode: String)

    /**
     * Called when you navigate to active premium unlocking feature screen
     */
    fun onPremiumRequired(activity: Activity)

    /**
     * Nullable and writable, so implementers must accept null and allow the caller to overwrite
     * the stored id at any time.
     */
    var activeGarageEntryId: String?

    var resumeFromRCM: Boolean
}
