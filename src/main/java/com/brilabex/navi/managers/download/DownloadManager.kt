/*
 * Defines map download management as RxJava streams of iso-keyed collections plus request methods.
 * The request methods return nothing, so their outcomes can only be seen through the observable
 * streams, such as the changed-entry and error notifications, or through the synchronous getters
 * that read current state. init returns a Completable, so callers learn when initialization
 * finishes by subscribing to it. destroy ends the manager's lifetime.
 */
package com.brilabex.navi.managers.download

import com.brilabex.navi.managemaps.Continent
import com.brilabex.navi.managemaps.Country
import com.brilabex.navi.managemaps.MapEntry
import com.brilabex.navi.managemaps.MapOpError
import com.brilabex.navi.managemaps.NonMapEntry
import com.brilabex.navi.managemaps.Region
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * All collections are keyed by iso string. installMap takes a full MapEntry, while cancel, update
 * and uninstall take only the iso. The installed and installing getters return null rather than an
 * empty map when nothing matches, so callers must check for null. getRegions has a non-null return
 * type.
 */
interface DownloadManager {

    /**
     * @return [Observable] of continents by iso
     */
    val observeContinents: Observable<Map<String, Continent>>

    /**
     * @return [Observable] of countries by iso
     */
    val observeCountries: Observable<Map<String, Country>>

    /**
     * @return [Observable] of regions by iso
     */
    val observeRegions: Observable<Map<String, Region>>

    /**
     * @return [Observable] of installed countries by iso
     */
    val observeInstalledCountries: Observable<Map<String, Country>>

    /**
     * @return [Observable] of installed regions by iso
     */
    val observeInstalledRegions: Observable<Map<String, Region>>

    /**
     * @return [Observable] of updatable maps by iso
     */
    val observeUpdatableEntries: Observable<Map<String, MapEntry>>

    /**
     * @return [Observable] of installing maps by iso
     */
    val observeInstallingEntries: Observable<Map<String, MapEntry>>

    /**
     * @return [Observable] of installing non-map requirements by iso
     */
    val observeInstallingRequirements: Observable<Map<String, NonMapEntry>>

    /**
     * @return [Observable] of [MapEntry] that changed
     */
    val notifyMapChanged: Observable<MapEntry>

    /**
     * @return [Observable] of [MapOpError]
     */
    val notifyMapError: Observable<MapOpError>

    /**
     * Initializes the map manager.
     *
     * @return [Completable]
     */
    fun init(): Completable

    /**
     * Loads available maps list.
     *
     * @param forceLoad true to force load, false to determine if force load is needed
     */
    fun loadAvailableMaps(forceLoad: Boolean)

    /**
     * Loads installed maps list.
     */
    fun loadInstalledMaps()

    /**
     * Request to check maps for updates.
     */
    fun checkForUpdates()

    /**
     * Requests to install given map.
     *
     * @param mapEntry map to be installed.
     */
    fun installMap(mapEntry: MapEntry)

    /**
     * Requests to cancel installing given map.
     *
     * @param mapIso map whose installation is cancelled.
     */
    fun cancelInstall(mapIso: String)

    /**
     * Requests to update given map.
     *
     * @param mapIso map to be updated.
     */
    fun updateMap(mapIso: String)

    /**
     * Requests to uninstall given map.
     *
     * @param mapIso map to be removed.
     */
    fun uninstallMap(mapIso: String)

    /**
     * If there is a country with given [mapIso] returns it.
     * Otherwise returns null.
     */
    fun getCountry(mapIso: String): Country?

    /**
     * Returns all regions with given [parentMapIso].
     */
    fun getRegions(parentMapIso: String): Map<String, Region>

    /**
     * If there is a map or its children with given [mapIso] returns it.
     * Otherwise returns null.
     */
    fun getMap(mapIso: String): MapEntry?

    /**
     * Return currently installed countries if any are installed, null otherwise.
     * */
    fun getInstalledCountries(): Map<String, Country>?

    /**
     * Return currently installed regions if any are installed, null otherwise.
     * */
    fun getInstalledRegions(): Map<String, Region>?

    /**
     * Return currently installing entries if any are installing, null otherwise.
     * */
    fun getInstallingEntries(): Map<String, MapEntry>?

    /**
     * Destroys this manager.
     */
    fun destroy()
}
