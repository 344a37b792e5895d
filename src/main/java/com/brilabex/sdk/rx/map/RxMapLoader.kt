/*
 * Turns the callback-based MapInstaller API into RxJava Single, Observable and Completable
 * streams. Every public call first resolves the installer through getManagerInstance and then
 * starts the installer operation inside a create block, so nothing runs until subscription. Result
 * codes arrive through listener callbacks and become either a success value (often a wrapper that
 * still carries the code) or an RxMapLoaderException. Two maps from iso to task handle are shared
 * state. installMap, updateMap and resumePendingInstallations fill them, and finishing, disposal,
 * the cancel methods and resumedInstallsFinished clear them.
 */
package com.brilabex.sdk.rx.map

import com.brilabex.sdk.context.CoreInitCallback
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.map.CountryDetails
import com.brilabex.sdk.map.MapInstaller
import com.brilabex.sdk.map.RegionDetails
import com.brilabex.sdk.map.listeners.MapCountryDetailsListener
import com.brilabex.sdk.map.listeners.MapRegionDetailsListener
import com.brilabex.sdk.map.MapInstallerProvider
import com.brilabex.sdk.map.data.ResumedMapInstallerOperation
import com.brilabex.sdk.map.listeners.MapInstallProgressListener
import com.brilabex.sdk.map.listeners.MapInstallerResumeInfoListener
import com.brilabex.sdk.map.listeners.MapListResultListener
import com.brilabex.sdk.map.listeners.MapResultListener
import com.brilabex.sdk.map.listeners.MapResumedInstallDoneListener
import com.brilabex.sdk.map.listeners.MapStatusListener
import com.brilabex.sdk.map.listeners.ResultListener
import com.brilabex.sdk.utils.Executors
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kotlin.jvm.JvmOverloads
import java.util.concurrent.Executor

/**
 * RxMapLoader provides MapInstaller's methods in RxJava way.
 */
class RxMapLoader {

    /**
     * Task handles of running installs, keyed by map iso, so cancelInstallMap can reach them.
     * There is one entry per iso, so a second installMap for the same iso replaces the first
     * handle.
     */
    private val installingMaps: MutableMap<String, MapInstaller.Task> = mutableMapOf()
    /**
     * Task handles of running updates, keyed by iso, read by cancelUpdateMap. It follows the same
     * one-handle-per-iso rule as installingMaps.
     */
    private val updatingMaps: MutableMap<String, MapInstaller.Task> = mutableMapOf()

    /**
     * Tries to detect the current country, optionally within the given region.
     */
    @JvmOverloads
    fun detectCurrentCountry(regionIso: String = ""): Single<DetectCountryResultWrapper> {
        // The installer is resolved first, and detection starts only when the Single is
        // subscribed. The listener gets this loader and the emitter, so the result goes through
        // emitDetectCountryResult.
        return getManagerInstance().flatMap { mapLoader ->
            Single.create<DetectCountryResultWrapper> { emitter ->
                val task = mapLoader.detectCurrentCountry(regionIso, DetectCountryListener(this, emitter))
                // Disposing the Single cancels the running detection task instead of leaving it to
                // finish unobserved.
                emitter.setCancellable { task.cancel() }
            }
        }
    }

    /**
     * Get details of available countries. Set installed flag to true to get only installed maps.
     */
    @JvmOverloads
    fun getAvailableCountries(installed: Boolean = false): Single<List<CountryDetailsWrapper>> {
        // There are two steps: fetch the iso list, then fetch details for each iso. The same
        // installed flag goes to both steps. If any single detail request fails, the whole Single
        // fails. The order of the list follows completion, because flatMapSingle merges results.
        return getCountries(installed).flatMap { list ->
            getCountryDetails(list, installed)
        }
    }

    /**
     * Get details about selected country based on ISO/ISO3 code.
     *
     * Desired Locale can be set using setLocale method.
     *
     *@param iso Country ISO or ISO3 code, e.g. CZE or CZ
     *@param installed specify if you want this information about offline products (default false)
     *@return Single that emits CountryDetails object on success
     */
    @JvmOverloads
    fun getCountryDetails(iso: String, installed: Boolean = false): Single<CountryDetailsWrapper> {
        // Delegates to the private overload once the installer instance is available.
        return getManagerInstance().flatMap { mapLoader ->
            getCountryDetails(mapLoader, iso, installed)
        }
    }

    /**
     * Get status of the map with provided iso.
     */
    fun getMapStatus(iso: String): Single<MapStatusWrapper> {
        // Delegates to the private getMapStatus with the resolved installer.
        return getManagerInstance().flatMap { mapLoader ->
            getMapStatus(mapLoader, iso)
        }
    }

    /**
     * Get details about selected region based on region ISO code.
     *
     * Desired Locale can be set using [setLocale] method.
     *
     * @param iso Region ISO code e.g. USA.CA USA.US.CA
     * @param installed specify if you want this information about offline products (default false)
     * @return Single that emits RegionDetails object on success
     */
    @JvmOverloads
    fun getRegionDetails(iso: String, installed: Boolean = false): Single<RegionDetailsWrapper> {
        // Delegates to the private getRegionDetails once the installer is available.
        return getManagerInstance().flatMap { mapLoader ->
            getRegionDetails(mapLoader, iso, installed)
        }
    }

    /**
     * Returns installation progress of wanted map or all maps if iso is not provided.
     */
    @JvmOverloads
    fun installProgress(iso: String? = null): Observable<MapInstallProgress> {
        // The stream never completes on its own. Each subscriber registers its own progress
        // listener and keeps receiving events until it disposes.
        return getManagerInstance().flatMapObservable { mapLoader ->
            Observable.create<MapInstallProgress> { emitter ->
                val listener = object : MapInstallProgressListener {
                    override fun onMapInstallProgress(mapIso: String, downloadedBytes: Long, totalSize: Long) {
                        // A null iso passes every map through. With iso "CZ", progress reported
                        // for "SK" is dropped.
                        if (iso == null || iso == mapIso) {
                            // The byte counts are passed on unchanged, so the subscriber computes
                            // the ratio from downloadedBytes and totalSize itself.
                            emitter.onNext(MapInstallProgress(mapIso, downloadedBytes, totalSize))
                        }
                    }
                }
                mapLoader.addMapProgressInstallListener(listener, Executors.inPlace())
                // Unregistering on dispose stops the installer from calling a listener whose
                // subscriber is gone.
                emitter.setCancellable { mapLoader.removeMapProgressInstallListener(listener) }
            }

        }
    }

    /**
     * No cancellable is set, so disposing does not stop the status request. A late result after
     * disposal is ignored by the emitter, and tryOnError does not pass a late failure on to the
     * global error handler.
     */
    private fun getMapStatus(mapLoader: MapInstaller, iso: String): Single<MapStatusWrapper> {
        return Single.create<MapStatusWrapper> { emitter ->
            mapLoader.getMapStatus(iso, object : MapStatusListener {
                override fun onStatusFetched(result: MapInstaller.LoadResult, status: MapInstaller.MapStatus) {
                    when (result) {
                        // Only Success yields a status. Every other code, including Cancelled,
                        // fails with the iso in the message.
                        MapInstaller.LoadResult.Success -> emitter.onSuccess(MapStatusWrapper(iso, status))
                        else -> emitter.tryOnError(RxMapLoaderException("Map status for $iso", result))
                    }
                }
            })
        }
    }

    /**
     * Get details about selected countries valid for current locale selected
     * Result is emitted to Single.
     *
     * @param listOfIsoCodes List of valid ISO/ISO3 country codes e.g. CZE, CZ
     * @param installed specify if you you want this information about offline products (default false)
     *
     * @return Single that emits list of CountryDetails objects for provided ISO codes.
     * Will emit empty list in case no ISO codes are provided.
     */
    @JvmOverloads
    fun getCountryDetails(
        listOfIsoCodes: List<String>,
        installed: Boolean = false
    ): Single<List<CountryDetailsWrapper>> {
        // An empty input list gives an empty Observable, and toList turns that into an empty list.
        // The results are in completion order, not input order.
        return getManagerInstance().flatMap { mapLoader ->
            Observable.fromIterable(listOfIsoCodes).flatMapSingle { iso ->
                getCountryDetails(mapLoader, iso, installed)
            }.toList()
        }
    }

    /**
     * Get details about selected regions based on region ISO codes.
     *
     * Desired Locale can be set using setLocale method.
     *
     * @param installed specify if you you want this information about offline products (default false)
     *
     * @return Single that emits list of RegionDetails objects on success
     */
    @JvmOverloads
    fun getRegionDetails(
        regionIsoList: List<String>,
        installed: Boolean = false
    ): Single<List<RegionDetailsWrapper>> {
        // Same semantics as the country list variant: an empty input gives an empty list, the
        // first failure fails the whole result, and results arrive in completion order.
        return getManagerInstance().flatMap { mapLoader ->
            Observable.fromIterable(regionIsoList).flatMapSingle { iso ->
                getRegionDetails(mapLoader, iso, installed)
            }.toList()
        }
    }

    /**
     * The listener gets the emitter and the iso it answers for. Disposal does not cancel this
     * request.
     */
    private fun getCountryDetails(
        mapLoader: MapInstaller,
        iso: String,
        installed: Boolean
    ): Single<CountryDetailsWrapper> {
        return Single.create<CountryDetailsWrapper> { emitter ->
            mapLoader.getCountryDetails(iso, installed, CountryDetailsListener(emitter, iso))
        }
    }

    /**
     * Mirrors the country variant. The request cannot be cancelled by disposing.
     */
    private fun getRegionDetails(
        mapLoader: MapInstaller,
        iso: String,
        installed: Boolean
    ): Single<RegionDetailsWrapper> {
        return Single.create<RegionDetailsWrapper> { emitter ->
            mapLoader.getRegionDetails(iso, installed, RegionDetailsListener(emitter, iso))
        }
    }

    /**
     * Cancelled and ServerRequestCancelled count as success, so subscribers must read the result
     * code inside the wrapper. Called with no arguments, this emits an empty list with Success.
     */
    private fun SingleEmitter<CheckUpdateResultWrapper>.emitCheckUpdateResult(
        data: List<String> = emptyList(),
        result: MapInstaller.LoadResult = MapInstaller.LoadResult.Success
    ) {
        when (result) {
            MapInstaller.LoadResult.Success,
            MapInstaller.LoadResult.Cancelled,
            MapInstaller.LoadResult.ServerRequestCancelled -> onSuccess(CheckUpdateResultWrapper(data, result))
            else -> tryOnError(RxMapLoaderException("Check For Update", result))
        }
    }

    /**
     * The default result is NoCountryDetected, and that code is a success, so a call with only an
     * iso reports "no country" as a value rather than an error.
     */
    private fun SingleEmitter<DetectCountryResultWrapper>.emitDetectCountryResult(
        iso: String,
        result: MapInstaller.LoadResult = MapInstaller.LoadResult.NoCountryDetected
    ) {
        when (result) {
            MapInstaller.LoadResult.Success,
            MapInstaller.LoadResult.Cancelled,
            MapInstaller.LoadResult.ServerRequestCancelled,
            MapInstaller.LoadResult.NoCountryDetected -> onSuccess(DetectCountryResultWrapper(iso, result))
            else -> tryOnError(RxMapLoaderException("Detect Country", result))
        }
    }

    /**
     * This is the widest set of codes accepted as success; MapNotInstalled and Released count too.
     * operation only feeds the error message. For example, "Install" with iso "CZ" gives "Install
     * with iso CZ", and a missing operation shows as "?".
     */
    private fun SingleEmitter<MapResultWrapper>.emitMapResult(
        iso: String,
        result: MapInstaller.LoadResult = MapInstaller.LoadResult.Success,
        operation: String = "?"
    ) {
        when (result) {
            MapInstaller.LoadResult.Success,
            MapInstaller.LoadResult.Cancelled,
            MapInstaller.LoadResult.ServerRequestCancelled,
            MapInstaller.LoadResult.InstallPartialSuccess,
            MapInstaller.LoadResult.MapNotInstalled,
            MapInstaller.LoadResult.Released ->
                onSuccess(MapResultWrapper(iso, result))
            else -> tryOnError(RxMapLoaderException("$operation with iso $iso", result))
        }
    }

    /**
     * Cancels specific ongoing map install tasks
     *
     * @param iso iso of map to be canceled
     */
    fun cancelInstallMap(iso: String) {
        // An unknown iso does nothing. A known one is cancelled and then dropped.
        installingMaps[iso]?.cancel()
        installingMaps.remove(iso)
    }

    /**
     * Cancels specific ongoing map update tasks
     *
     * @param iso iso of map to be canceled
     */
    fun cancelUpdateMap(iso: String) {
        // This is the update counterpart of cancelInstallMap.
        updatingMaps[iso]?.cancel()
        updatingMaps.remove(iso)
    }

    /**
     * Checks if any data updates are available on server.
     *
     * @return list of String isos of maps that are updatable.
     */
    fun checkForUpdates(): Single<CheckUpdateResultWrapper> {
        // The listener routes its outcome through emitCheckUpdateResult. Disposing cancels the
        // server check.
        return getManagerInstance().flatMap { mapLoader ->
            Single.create<CheckUpdateResultWrapper> { emitter ->
                val task = mapLoader.checkForUpdates(CheckForUpdatesListener(this, emitter))
                emitter.setCancellable { task.cancel() }
            }
        }
    }

    /**
     * Get status of the maps with provided isos.
     */
    fun getMapStatuses(isoCodes: List<String>): Single<List<MapStatusWrapper>> {
        // Uses the same fan-out as the details lists: an empty input gives an empty list, any
        // failed status fails the whole result, and results are in completion order.
        return getManagerInstance().flatMap { mapLoader ->
            Observable.fromIterable(isoCodes).flatMapSingle { iso ->
                getMapStatus(mapLoader, iso)
            }.toList()
        }
    }

    /**
     * Get list of installed maps.
     */
    fun getOfflineCountries(): Single<List<String>> {
        // Uses getCountries with installed set to true, so non-failure codes other than Success
        // give an empty list here as well.
        return getCountries(true)
    }

    /**
     * Attempts to install map instance. Running installation can be cancelled with [cancelInstallMap].
     * InstallPartialSuccess is emitted as a successful result.
     */
    fun installMap(iso: String): Single<MapResultWrapper> {
        // The task is stored under its iso so cancelInstallMap can find it. doFinally removes the
        // entry after success, error or disposal while it still holds this install's task, so
        // only live installs stay tracked.
        return getManagerInstance().flatMap { mapLoader ->
            var started: MapInstaller.Task? = null
            Single.create<MapResultWrapper> { emitter ->
                val task = mapLoader.installMap(iso, InstallMapListener(this, emitter))
                started = task
                installingMaps[iso] = task
                // Disposing cancels this install's own task and drops the map entry only while it
                // still points at that task.
                emitter.setCancellable {
                    task.cancel()
                    if (installingMaps[iso] === task) installingMaps.remove(iso)
                }
            }.doFinally { if (installingMaps[iso] === started) installingMaps.remove(iso) }
        }
    }

    /**
     * Attempts to load particular map instance and prepare it for use.
     */
    fun loadMap(iso: String): Completable {
        // Only Success completes. Any other code, Cancelled included, errors. No cancellable is
        // set, so disposing does not stop the load.
        return getManagerInstance().flatMapCompletable { mapLoader ->
            Completable.create { emitter ->
                mapLoader.loadMap(iso, object : MapResultListener {
                    override fun onMapResult(mapIso: String, result: MapInstaller.LoadResult) {
                        when (result) {
                            MapInstaller.LoadResult.Success -> emitter.onComplete()
                            else -> emitter.tryOnError(RxMapLoaderException("Load Map", result))
                        }
                    }
                })
            }
        }
    }

    /**
     * Resumes pending installations and updates and keeps track of their tasks.
     */
    fun resumePendingInstallations(): Single<ResumeInfoWrapper> {
        // Resumed operations are not started by installMap or updateMap, so their task handles are
        // only known from this callback. Only Success emits the lists.
        return getManagerInstance().flatMap { mapLoader ->
            Single.create<ResumeInfoWrapper> { emitter ->
                mapLoader.resumePendingInstallations(object : MapInstallerResumeInfoListener {
                    override fun onInfoProvided(
                        resumedInstalls: List<ResumedMapInstallerOperation>,
                        resumedUpdates: List<ResumedMapInstallerOperation>,
                        result: MapInstaller.LoadResult
                    ) {
                        when (result) {
                            MapInstaller.LoadResult.Success -> emitter.onSuccess(
                                ResumeInfoWrapper(
                                    resumedInstalls,
                                    resumedUpdates
                                )
                            )
                            else -> emitter.tryOnError(RxMapLoaderException("Resume pending Installations", result))
                        }
                    }
                })
            }
        }.doOnSuccess { wrapper ->
            installingMaps.putAll(wrapper.resumedInstalls.map { it.iso to it.taskHandle })
            // Recording the handles lets cancelInstallMap and cancelUpdateMap cancel resumed
            // operations too. A resumed iso replaces any handle already stored under it.
            updatingMaps.putAll(wrapper.resumedUpdates.map { it.iso to it.taskHandle })
        }
    }

    /**
     * Emits results of resumed installations and updates once they finish.
     */
    fun resumedInstallsFinished(): Observable<MapResultWrapper> {
        // Each subscription registers its own done-listener. Results of resumed operations are
        // never errors here; each arrives as an item carrying its code.
        return getManagerInstance().flatMapObservable { mapLoader ->
            Observable.create<MapResultWrapper> { emitter ->
                val listener = object : MapResumedInstallDoneListener {
                    override fun onMapResumedInstallDone(mapIso: String, result: MapInstaller.LoadResult) {
                        emitter.onNext(MapResultWrapper(mapIso, result))
                        // An iso may sit in either map, so it is removed from both. Removal only
                        // happens while someone is subscribed, so entries stay if nobody listens.
                        installingMaps.remove(mapIso)
                        updatingMaps.remove(mapIso)
                    }
                }
                mapLoader.addMapResumedInstallDoneListener(listener, Executors.inPlace())
                // Disposing removes the listener, which also ends the map cleanup done above.
                emitter.setCancellable { mapLoader.removeMapResumedInstallDoneListener(listener) }
            }
        }
    }

    /**
     * Sets locale to be used by the map installer.
     */
    fun setLocale(locale: String): Completable {
        // Only Success completes. Any other code fails with an RxMapLoaderException labelled "Set
        // Locale".
        return getManagerInstance().flatMapCompletable { mapLoader ->
            Completable.create { emitter ->
                mapLoader.setLocale(locale, object : ResultListener {
                    override fun onResult(result: MapInstaller.LoadResult) {
                        when (result) {
                            MapInstaller.LoadResult.Success -> emitter.onComplete()
                            else -> emitter.tryOnError(RxMapLoaderException("Set Locale", result))
                        }
                    }
                })
            }
        }
    }

    /**
     * Attempts to uninstall specific map.
     *
     * @param iso ISO of map that will be uninstalled.
     */
    fun uninstallMap(iso: String): Single<MapResultWrapper> {
        // The task is not stored in either map, so cancelInstallMap and cancelUpdateMap cannot
        // reach it. Only disposing the Single cancels it.
        return getManagerInstance().flatMap { mapLoader ->
            Single.create<MapResultWrapper> { emitter ->
                val task = mapLoader.uninstallMap(iso, UninstallMapListener(this, emitter))
                emitter.setCancellable { task.cancel() }
            }
        }
    }

    /**
     * Attempts to unload (release) map instance.
     */
    fun unloadMap(iso: String): Single<MapResultWrapper> {
        // No task handle is kept, so this unload cannot be cancelled. The result goes through
        // UnloadMapListener with this loader and the emitter.
        return getManagerInstance().flatMap { mapLoader ->
            Single.create<MapResultWrapper> { emitter ->
                mapLoader.unloadMap(iso, UnloadMapListener(this, emitter))
            }
        }
    }

    /**
     * Attempts to update map instance which is already installed.
     *
     * @param iso ISO of map which is supposed to be updated.
     */
    fun updateMap(iso: String): Single<MapResultWrapper> {
        // Mirrors installMap but uses updatingMaps. Disposal cancels this update's own task, and
        // doFinally drops the entry on any end while it still holds that task.
        return getManagerInstance().flatMap { mapLoader ->
            var started: MapInstaller.Task? = null
            Single.create<MapResultWrapper> { emitter ->
                val task = mapLoader.updateMap(iso, UpdateMapListener(this, emitter))
                started = task
                updatingMaps[iso] = task
                emitter.setCancellable {
                    task.cancel()
                    if (updatingMaps[iso] === task) updatingMaps.remove(iso)
                }
            }.doFinally { if (updatingMaps[iso] === started) updatingMaps.remove(iso) }
        }
    }

    /**
     * There are three outcomes. Success emits the isos, and a code that isFailure rejects fails
     * the Single. Any remaining code gives an empty list; for example, a Cancelled request yields
     * an empty list rather than an error.
     */
    private fun getCountries(installed: Boolean = false): Single<List<String>> {
        return getManagerInstance().flatMap { mapLoader ->
            Single.create<List<String>> { emitter ->
                val task = mapLoader.getAvailableCountries(installed, object : MapListResultListener {
                    override fun onMapListResult(mapIsos: List<String>, result: MapInstaller.LoadResult) {
                        when {
                            result == MapInstaller.LoadResult.Success -> emitter.onSuccess(mapIsos)
                            result.isFailure() -> emitter.tryOnError(RxMapLoaderException("Available countries", result))
                            else -> emitter.onSuccess(emptyList())
                        }
                    }
                })
                emitter.setCancellable { task.cancel() }
            }
        }
    }

    /**
     * Each call builds a new Single, so every subscription asks the provider again. The executor
     * goes to the provider along with the listener, which receives the emitter. Nothing cancels
     * the request on dispose.
     */
    private fun getManagerInstance(executor: Executor = Executors.inPlace()): Single<MapInstaller> {
        return Single.create<MapInstaller> { emitter ->
            MapInstallerProvider.getInstance(ManagerInstanceListener(emitter), executor)
        }
    }

    /**
     * Only getCountries uses this check. Released is a failure here, although emitMapResult treats
     * Released as success.
     */
    private fun MapInstaller.LoadResult.isFailure() = when (this) {
        MapInstaller.LoadResult.Success,
        MapInstaller.LoadResult.Cancelled,
        MapInstaller.LoadResult.ServerRequestCancelled,
        MapInstaller.LoadResult.InstallPartialSuccess,
        MapInstaller.LoadResult.MapNotInstalled -> false
        else -> true
    }


    private class ManagerInstanceListener(private val emitter: SingleEmitter<MapInstaller>) : CoreInitCallback<MapInstaller> {
        override fun onInstance(instance: MapInstaller) {
            emitter.onSuccess(instance)
        }

        override fun onError(error: CoreInitException) {
            emitter.tryOnError(error)
        }
    }

    private class DetectCountryListener(private val loader: RxMapLoader, private val emitter: SingleEmitter<DetectCountryResultWrapper>) : MapResultListener {
        override fun onMapResult(mapIso: String, result: MapInstaller.LoadResult) = with(loader) { emitter.emitDetectCountryResult(mapIso, result) }
    }

    private class CheckForUpdatesListener(private val loader: RxMapLoader, private val emitter: SingleEmitter<CheckUpdateResultWrapper>) : MapListResultListener {
        override fun onMapListResult(mapIsos: List<String>, result: MapInstaller.LoadResult) = with(loader) { emitter.emitCheckUpdateResult(mapIsos, result) }
    }

    private class InstallMapListener(private val loader: RxMapLoader, private val emitter: SingleEmitter<MapResultWrapper>) : MapResultListener {
        override fun onMapResult(mapIso: String, result: MapInstaller.LoadResult) = with(loader) { emitter.emitMapResult(mapIso, result, "Install map") }
    }

    private class UninstallMapListener(private val loader: RxMapLoader, private val emitter: SingleEmitter<MapResultWrapper>) : MapResultListener {
        override fun onMapResult(mapIso: String, result: MapInstaller.LoadResult) = with(loader) { emitter.emitMapResult(mapIso, result, "Uninstall map") }
    }

    private class UnloadMapListener(private val loader: RxMapLoader, private val emitter: SingleEmitter<MapResultWrapper>) : MapResultListener {
        override fun onMapResult(mapIso: String, result: MapInstaller.LoadResult) = with(loader) { emitter.emitMapResult(mapIso, result, "Unload map") }
    }

    private class UpdateMapListener(private val loader: RxMapLoader, private val emitter: SingleEmitter<MapResultWrapper>) : MapResultListener {
        override fun onMapResult(mapIso: String, result: MapInstaller.LoadResult) = with(loader) { emitter.emitMapResult(mapIso, result, "Update map") }
    }

    private class CountryDetailsListener(private val emitter: SingleEmitter<CountryDetailsWrapper>, private val iso: String) : MapCountryDetailsListener {
        override fun onCountryDetails(details: CountryDetails?, result: MapInstaller.LoadResult) {
            if (result == MapInstaller.LoadResult.Success && details != null) emitter.onSuccess(CountryDetailsWrapper(iso, details))
            else emitter.tryOnError(RxMapLoaderException("Country details for $iso", result))
        }
    }

    private class RegionDetailsListener(private val emitter: SingleEmitter<RegionDetailsWrapper>, private val iso: String) : MapRegionDetailsListener {
        override fun onRegionDetails(details: RegionDetails?, result: MapInstaller.LoadResult) {
            if (result == MapInstaller.LoadResult.Success && details != null) emitter.onSuccess(RegionDetailsWrapper(iso, details))
            else emitter.tryOnError(RxMapLoaderException("Region details for $iso", result))
        }
    }
}
