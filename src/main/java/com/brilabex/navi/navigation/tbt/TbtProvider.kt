/*
 * Relays calls between two sides of a turn-by-turn link through one process-wide object that holds
 * one optional listener per event kind. The public command methods forward straight to
 * navigationListener, while the internal methods fan navigation state, location, maneuvers,
 * waypoints, favorites and POIs out to the listeners registered through the setters. Any call made
 * before the matching listener is set is silently dropped by the safe calls. connectionType is the
 * only other shared state, changed only by connected and disconnected.
 */
package com.brilabex.navi.navigation.tbt

import com.brilabex.navi.poidetail.PoiData

object TbtProvider {
    /**
     * Each slot holds at most one listener, and calling a setter again replaces the previous one.
     * Nothing in this object resets a slot to null, so a registered listener stays referenced
     * until it is replaced.
     */
    private var navigationListener: NavigationListener? = null
    private var locationListener: LocationListener? = null
    private var guidanceManeuverListener: GuidanceManeuverListener? = null
    private var waypointListener: WaypointListener? = null
    private var connectedListener: ConnectedListener? = null
    private var favoritesListener: FavoritesListener? = null
    private var poisListener: PoisListener? = null
    private var navigationModeListener: NavigationModeListener? = null

    /**
     * NONE means no connection. The private setter leaves connected and disconnected as the only
     * ways to change this value.
     */
    var connectionType: ConnectionType = ConnectionType.NONE
        private set

    /**
     * Checks whether a TBT device is connected.
     */
    val isConnected: Boolean
        get() = connectionType != ConnectionType.NONE

    /**
     * This and the following command methods go only to navigationListener. If none has been
     * registered yet, the call does nothing.
     */
    fun setVolume(volume: Int) {
        navigationListener?.onSetVolume(volume)
    }

    fun loadPois(poiGroupId: String) {
        navigationListener?.onLoadPois(poiGroupId)
    }

    /**
     * The String argument selects the onNavigateTo(id) overload, while navigateToPoi selects the
     * PoiData overload.
     */
    fun navigateToFavorite(routePlanId: String) {
        navigationListener?.onNavigateTo(routePlanId)
    }

    fun navigateToPoi(poiHandle: PoiData) {
        navigationListener?.onNavigateTo(poiHandle)
    }

    fun cancelNavigation() {
        navigationListener?.onCancelNavigation()
    }

    fun skipWaypoint() {
        navigationListener?.onSkipWaypoint()
    }

    fun setGuidanceListener(guidanceManeuverListener: GuidanceManeuverListener) {
        this.guidanceManeuverListener = guidanceManeuverListener
    }

    fun setLocationListener(locationListener: LocationListener) {
        this.locationListener = locationListener
    }

    fun setWaypointListener(waypointListener: WaypointListener) {
        this.waypointListener = waypointListener
    }

    fun setFavoritesListener(favoritesListener: FavoritesListener) {
        this.favoritesListener = favoritesListener
    }

    fun setPoisListener(poisListener: PoisListener) {
        this.poisListener = poisListener
    }

    fun setNavigationModeListener(navigationModeListener: NavigationModeListener) {
        this.navigationModeListener = navigationModeListener
    }

    /**
     * The value is stored before onConnected runs, so a listener that reads isConnected already
     * sees the new state. Passing NONE still fires onConnected, but isConnected then reports
     * false.
     */
    fun connected(connectionType: ConnectionType) {
        this.connectionType = connectionType
        connectedListener?.onConnected()
    }

    /**
     * The state is reset before onDisconnected runs, so the listener observes isConnected as
     * false.
     */
    fun disconnected() {
        connectionType = ConnectionType.NONE
        connectedListener?.onDisconnected()
    }

    /**
     * The internal senders below can only be invoked from within this module. They are the paths
     * by which navigation events reach the registered listeners.
     */
    internal fun navigationComputed() {
        navigationModeListener?.onNavigationComputed()
    }

    internal fun startNavigation() {
        navigationModeListener?.onNavigationStarted()
    }

    internal fun finishNavigation() {
        navigationModeListener?.onNavigationFinished()
    }

    internal fun stopNavigation() {
        navigationModeListener?.onNavigationStopped()
    }

    internal fun noRouteAvailable() {
        navigationModeListener?.onNoRouteAvailable()
    }

    internal fun sendLocation(location: Location) {
        locationListener?.onNewLocation(location)
    }

    internal fun sendGuidanceManeuver(guidanceManeuver: GuidanceManeuver) {
        guidanceManeuverListener?.onNewGuidanceManeuver(guidanceManeuver)
    }

    /**
     * A null waypointData is forwarded unchanged to the listener.
     */
    internal fun updateWaypoint(waypointData: WaypointData?) {
        waypointListener?.onUpdateWaypoint(waypointData)
    }

    internal fun sendFavorites(favorites: List<FavoriteData>) {
        favoritesListener?.onFavorites(favorites)
    }

    internal fun sendPois(poiGroupId: String, pois: List<TbtPoiData>) {
        poisListener?.onPois(poiGroupId, pois)
    }

    /**
     * POI lists and POI groups share the single poisListener, so both stop being delivered if that
     * listener is absent.
     */
    internal fun sendPoiGroups(poiGroups: List<TbtPoiGroup>) {
        poisListener?.onPoiGroups(poiGroups)
    }

    /**
     * Unlike the public setters, these two registrations are restricted to this module.
     */
    internal fun setNavigationListener(navigationListener: NavigationListener) {
        this.navigationListener = navigationListener
    }

    internal fun setConnectedListener(connectedListener: ConnectedListener) {
        this.connectedListener = connectedListener
    }

    internal fun navigationError() {
        navigationModeListener?.onNavigationError()
    }

    internal fun rerouteNavigation() {
        navigationModeListener?.onNavigationReroute()
    }

    internal fun setGpsAvailable(available: Boolean) {
        navigationModeListener?.onGpsAvailable(available)
    }

    /**
     * Unlike setVolume, which sends a command to navigationListener, this method reports a volume
     * change to navigationModeListener.
     */
    internal fun setNavigationVolume(volume: Int) {
        navigationModeListener?.onSetVolume(volume)
    }

    interface LocationListener {
        fun onNewLocation(location: Location)
    }

    interface ConnectedListener {
        fun onConnected()
        fun onDisconnected()
    }

    interface NavigationListener {
        fun onSetVolume(volume: Int)
        fun onNavigateTo(id: String)
        /**
         * This overload is distinguished from onNavigateTo(id) only by its parameter type.
         */
        fun onNavigateTo(poiHandle: PoiData)
        fun onCancelNavigation()
        fun onLoadPois(poiGroupId: String)
        fun onSkipWaypoint()
    }

    /**
     * The methods with empty default bodies are optional to implement. Only started, finished, GPS
     * availability, reroute and stopped must be overridden.
     */
    interface NavigationModeListener {
        fun onNavigationStarted()
        fun onNavigationComputed() {}
        fun onNavigationFinished()
        fun onNavigationError() {}
        fun onGpsAvailable(available: Boolean)
        fun onNoRouteAvailable() {}
        fun onNavigationReroute()
        fun onSetVolume(newVolume: Int) {}
        fun onNavigationStopped()
    }

    interface GuidanceManeuverListener {
        fun onNewGuidanceManeuver(guidanceManeuver: GuidanceManeuver)
    }

    interface WaypointListener {
        fun onUpdateWaypoint(waypointData: WaypointData?)
    }

    interface FavoritesListener {
        fun onFavorites(favoriteData: List<FavoriteData>)
    }

    interface PoisListener {
        fun onPois(poiGroupId: String, pois: List<TbtPoiData>)
        fun onPoiGroups(poiGroups: List<TbtPoiGroup>)
    }
}
