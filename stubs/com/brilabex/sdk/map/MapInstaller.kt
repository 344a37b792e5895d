/* Stand-in for the map engine's offline map installer (outside code). It keeps the install state of
 * each country in memory: a catalogue of countries given to it (addAvailableCountry), which of them
 * are installed, loaded or being installed. There is no map server here, so an install completes at
 * once with the size the catalogue names. */
package com.brilabex.sdk.map

import com.brilabex.sdk.map.data.MapVersion
import com.brilabex.sdk.map.data.ResumedMapInstallerOperation
import com.brilabex.sdk.map.listeners.MapCountryDetailsListener
import com.brilabex.sdk.map.listeners.MapInstallProgressListener
import com.brilabex.sdk.map.listeners.MapInstallerResumeInfoListener
import com.brilabex.sdk.map.listeners.MapListResultListener
import com.brilabex.sdk.map.listeners.MapRegionDetailsListener
import com.brilabex.sdk.map.listeners.MapResultListener
import com.brilabex.sdk.map.listeners.MapResumedInstallDoneListener
import com.brilabex.sdk.map.listeners.MapStatusListener
import com.brilabex.sdk.map.listeners.ResultListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

class MapInstaller {

    enum class LoadResult {
        Success, Cancelled, ServerRequestCancelled, NoCountryDetected, MapNotInstalled, InstallPartialSuccess,
        Released, ConnectionError, ConnectionTimeout, BadRequestError, ServerError, InvalidServerResponse,
        UnknownError, NotEnoughSpace, AlreadyInProgress
    }

    enum class MapStatus { Unknown, NotInstalled, Installing, Installed, Loaded, Updating, PartiallyInstalled }

    /** A running operation; cancel() stops it (an operation that has finished stays done). */
    class Task internal constructor(private val onCancel: () -> Unit = {}) {
        @Volatile
        var isCancelled = false
            private set

        @Volatile
        private var finished = false

        internal fun finish() {
            finished = true
        }

        fun cancel() {
            if (!isCancelled && !finished) {
                isCancelled = true
                onCancel()
            }
        }
    }

    private val catalogue = ConcurrentHashMap<String, CountryDetails>()
    private val regions = ConcurrentHashMap<String, RegionDetails>()
    private val statuses = ConcurrentHashMap<String, MapStatus>()
    private val progressListeners = ConcurrentHashMap<MapInstallProgressListener, Executor>()
    private val resumedListeners = ConcurrentHashMap<MapResumedInstallDoneListener, Executor>()
    private var locale: String = "en"

    /** Puts a country (and its regions) into the catalogue the installer offers. */
    fun addAvailableCountry(iso: String, details: CountryDetails, regionDetails: Map<String, RegionDetails> = emptyMap()) {
        catalogue[iso] = details
        regions.putAll(regionDetails)
        statuses.putIfAbsent(iso, MapStatus.NotInstalled)
        regionDetails.keys.forEach { statuses.putIfAbsent(it, MapStatus.NotInstalled) }
    }

    private fun status(iso: String) = statuses[iso] ?: MapStatus.NotInstalled

    private fun isInstalled(iso: String) = status(iso) == MapStatus.Installed || status(iso) == MapStatus.Loaded

    fun getAvailableCountries(installed: Boolean, listener: MapListResultListener): Task {
        val list = catalogue.keys.filter { !installed || isInstalled(it) || regionsOf(it).any(::isInstalled) }.sorted()
        listener.onMapListResult(list, LoadResult.Success)
        return Task()
    }

    private fun regionsOf(iso: String) = catalogue[iso]?.regions ?: emptyList()

    fun getCountryDetails(iso: String, installed: Boolean, listener: MapCountryDetailsListener) {
        val details = catalogue[iso]
        when {
            details == null -> listener.onCountryDetails(null, LoadResult.MapNotInstalled)
            installed && !isInstalled(iso) && regionsOf(iso).none(::isInstalled) -> listener.onCountryDetails(null, LoadResult.MapNotInstalled)
            else -> listener.onCountryDetails(details, LoadResult.Success)
        }
    }

    fun getRegionDetails(iso: String, installed: Boolean, listener: MapRegionDetailsListener) {
        val details = regions[iso]
        if (details == null || (installed && !isInstalled(iso))) listener.onRegionDetails(null, LoadResult.MapNotInstalled)
        else listener.onRegionDetails(details, LoadResult.Success)
    }

    fun getMapStatus(iso: String, listener: MapStatusListener) {
        listener.onStatusFetched(LoadResult.Success, status(iso))
    }

    fun detectCurrentCountry(regionIso: String, listener: MapResultListener): Task {
        val iso = catalogue.keys.firstOrNull { regionIso.isNotEmpty() && regionsOf(it).contains(regionIso) }
        if (iso != null) listener.onMapResult(iso, LoadResult.Success)
        else listener.onMapResult("", LoadResult.NoCountryDetected)
        return Task()
    }

    fun checkForUpdates(listener: MapListResultListener): Task {
        // Every installed map is of the catalogue's version, so nothing needs an update.
        listener.onMapListResult(emptyList(), LoadResult.Success)
        return Task()
    }

    fun installMap(iso: String, listener: MapResultListener): Task {
        val size = catalogue[iso]?.totalSize ?: regions[iso]?.size
        if (size == null) {
            listener.onMapResult(iso, LoadResult.BadRequestError)
            return Task()
        }
        if (status(iso) == MapStatus.Installing) {
            listener.onMapResult(iso, LoadResult.AlreadyInProgress)
            return Task()
        }
        statuses[iso] = MapStatus.Installing
        val task = Task { statuses[iso] = MapStatus.NotInstalled }
        progressListeners.forEach { (l, e) -> e.execute { l.onMapInstallProgress(iso, size, size) } }
        if (!task.isCancelled) {
            statuses[iso] = MapStatus.Installed
            regionsOf(iso).forEach { statuses[it] = MapStatus.Installed }
            task.finish()
            listener.onMapResult(iso, LoadResult.Success)
        } else {
            listener.onMapResult(iso, LoadResult.Cancelled)
        }
        return task
    }

    fun uninstallMap(iso: String, listener: MapResultListener): Task {
        if (!isInstalled(iso)) {
            listener.onMapResult(iso, LoadResult.MapNotInstalled)
        } else {
            statuses[iso] = MapStatus.NotInstalled
            regionsOf(iso).forEach { statuses[it] = MapStatus.NotInstalled }
            listener.onMapResult(iso, LoadResult.Success)
        }
        return Task()
    }

    fun updateMap(iso: String, listener: MapResultListener): Task {
        if (!isInstalled(iso)) listener.onMapResult(iso, LoadResult.MapNotInstalled)
        else listener.onMapResult(iso, LoadResult.Success)
        return Task()
    }

    fun loadMap(iso: String, listener: MapResultListener) {
        if (!isInstalled(iso)) listener.onMapResult(iso, LoadResult.MapNotInstalled)
        else {
            statuses[iso] = MapStatus.Loaded
            listener.onMapResult(iso, LoadResult.Success)
        }
    }

    fun unloadMap(iso: String, listener: MapResultListener) {
        if (status(iso) != MapStatus.Loaded) listener.onMapResult(iso, LoadResult.MapNotInstalled)
        else {
            statuses[iso] = MapStatus.Installed
            listener.onMapResult(iso, LoadResult.Released)
        }
    }

    fun resumePendingInstallations(listener: MapInstallerResumeInfoListener) {
        // Installs finish at once here, so none is ever pending.
        listener.onInfoProvided(emptyList<ResumedMapInstallerOperation>(), emptyList(), LoadResult.Success)
    }

    fun setLocale(locale: String, listener: ResultListener) {
        this.locale = locale
        listener.onResult(LoadResult.Success)
    }

    fun addMapProgressInstallListener(listener: MapInstallProgressListener, executor: Executor) {
        progressListeners[listener] = executor
    }

    fun removeMapProgressInstallListener(listener: MapInstallProgressListener) {
        progressListeners.remove(listener)
    }

    fun addMapResumedInstallDoneListener(listener: MapResumedInstallDoneListener, executor: Executor) {
        resumedListeners[listener] = executor
    }

    fun removeMapResumedInstallDoneListener(listener: MapResumedInstallDoneListener) {
        resumedListeners.remove(listener)
    }

    fun onContextDestroy() {
        progressListeners.clear()
        resumedListeners.clear()
    }

    companion object {
        /** The version every catalogue map is given when none is named. */
        @JvmField
        val DEFAULT_VERSION = MapVersion(2024, 1)
    }
}
