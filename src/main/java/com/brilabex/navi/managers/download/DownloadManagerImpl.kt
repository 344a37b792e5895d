/*
 * Keeps in-memory catalogs of continents, countries and regions and drives installing, updating,
 * uninstalling and cancelling maps through the reactive map loader. Each catalog and per-state map
 * sits in a BehaviorSubject whose current value also serves as a cache that the getters read
 * synchronously, while every status change goes through updateMapStatus, which edits entries in
 * place, emits change signals and rebuilds the installing and updatable maps. init must run first:
 * it registers for language changes, subscribes to install progress and resumed-install
 * completions, then sets the loader locale, which triggers resuming pending installs. Loader
 * failures are logged and, when they are RxMapLoaderException, re-emitted as typed errors on
 * notifyMapError; destroy disposes everything.
 */
package com.brilabex.navi.managers.download

import com.brilabex.navi.R
import com.brilabex.navi.managemaps.Check
import com.brilabex.navi.managemaps.Continent
import com.brilabex.navi.managemaps.Country
import com.brilabex.navi.managemaps.Install
import com.brilabex.navi.managemaps.Load
import com.brilabex.navi.managemaps.MapEntry
import com.brilabex.navi.managemaps.MapOpError
import com.brilabex.navi.managemaps.NonMapEntry
import com.brilabex.navi.managemaps.Region
import com.brilabex.navi.managemaps.Uninstall
import com.brilabex.navi.managemaps.Update
import com.brilabex.navi.managers.persistence.PersistenceManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.settings.SettingsManager.OnSettingsChangedListener
import com.brilabex.navi.managers.settings.SettingsManager.PrefKey
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.ToastPublisher
import com.brilabex.navi.utils.extensions.toLocaleWithDefault
import com.brilabex.navi.utils.rx.SignalingObservable
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.sdk.map.MapInstaller.LoadResult
import com.brilabex.sdk.map.MapInstaller.MapStatus
import com.brilabex.sdk.rx.map.MapStatusWrapper
import com.brilabex.sdk.rx.map.RxMapLoader
import com.brilabex.sdk.rx.map.RxMapLoaderException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per injector scope, so every caller shares the same caches, subjects and loader
 * subscriptions.
 */
@Singleton
class DownloadManagerImpl @Inject constructor(
        private val mapLoader: RxMapLoader,
        internal val persistenceManager: PersistenceManager,
        private val settingsManager: SettingsManager,
        private val toastPublisher: ToastPublisher,
        private val logger: BrilabexLogger
) : DownloadManager, OnSettingsChangedListener {

    /**
     * Holds every loader subscription. init clears it before subscribing again, so a repeated init
     * never doubles the progress handlers, and destroy clears it too.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept outside the composite so each new resume run or language refresh can dispose only its
     * own previous run before starting again.
     */
    private var resumePendingDisposable: Disposable? = null
    private var localeRefreshDisposable: Disposable? = null

    // isos downloaded as requirements, reported separately from regular map entries
    private val requirements = setOf("xr")
    /**
     * Progress of requirement downloads keyed by iso. An entry is removed once its download
     * completes, and observers only ever receive immutable copies.
     */
    private val requirementsNonMapEntries = HashMap<String, NonMapEntry>()

    /**
     * Emits each entry whose fields updateMapStatus has just changed, including the owning country
     * of a region.
     */
    private val notifyMapChangedObservable = SignalingObservable<MapEntry>()

    // all caches here
    internal val continentsMap = HashMap<String, List<String>>()
    /**
     * Starting with empty maps gives subscribers an immediate value. Because the getters read
     * these values back as caches, the entries inside them are mutated in place rather than
     * replaced.
     */
    internal val continentsObservable: BehaviorSubject<Map<String, Continent>> = BehaviorSubject.createDefault(emptyMap())
    internal val countriesObservable: BehaviorSubject<Map<String, Country>> = BehaviorSubject.createDefault(emptyMap())
    internal val regionsObservable: BehaviorSubject<Map<String, Region>> = BehaviorSubject.createDefault(emptyMap())
    override val observeContinents: Observable<Map<String, Continent>> = continentsObservable
    /**
     * Countries are passed through countriesFilter, so any key that is also listed as a child
     * region of some country is hidden from this stream.
     */
    override val observeCountries: Observable<Map<String, Country>> = countriesObservable.countriesFilter()
    override val observeRegions: Observable<Map<String, Region>> = regionsObservable
    override val notifyMapChanged: Observable<MapEntry> = notifyMapChangedObservable
    internal val installedCountriesObservable: BehaviorSubject<Map<String, Country>> = BehaviorSubject.createDefault(emptyMap())
    internal val installedRegionsObservable: BehaviorSubject<Map<String, Region>> = BehaviorSubject.createDefault(emptyMap())
    private val installingEntriesObservable: BehaviorSubject<Map<String, MapEntry>> = BehaviorSubject.createDefault(emptyMap())
    /**
     * A PublishSubject, unlike its neighbours: a late subscriber sees nothing until the next
     * requirement progress event arrives.
     */
    private val installingRequirementsObservable: PublishSubject<Map<String, NonMapEntry>> = PublishSubject.create()
    private val updatableEntriesObservable: BehaviorSubject<Map<String, MapEntry>> = BehaviorSubject.createDefault(emptyMap())
    override val observeInstalledCountries: Observable<Map<String, Country>> = installedCountriesObservable
    override val observeInstalledRegions: Observable<Map<String, Region>> = installedRegionsObservable
    override val observeInstallingEntries: Observable<Map<String, MapEntry>> = installingEntriesObservable
    override val observeInstallingRequirements: Observable<Map<String, NonMapEntry>> = installingRequirementsObservable
    override val observeUpdatableEntries: Observable<Map<String, MapEntry>> = updatableEntriesObservable

    /**
     * Typed loader failures (Install, Load, Check, Update, Uninstall), emitted only for
     * RxMapLoaderException errors.
     */
    private val errorSignalObservable = SignalingObservable<MapOpError>()
    override val notifyMapError: Observable<MapOpError> = errorSignalObservable

    /**
     * Current catalog values. They are nullable in the RxJava type, so every reader uses safe
     * calls.
     */
    private val countries
        get() = countriesObservable.value

    private val regions
        get() = regionsObservable.value

    /**
     * True only when both the region and the country catalogs are non-empty. The empty defaults
     * set at creation therefore count as not loaded.
     */
    /** The catalog has a newer version of this installed map. */
    private val MapEntryDetail.isUpdateNeeded: Boolean
        get() = (installedCountriesObservable.value?.get(iso()) ?: installedRegionsObservable.value?.get(iso()))
            ?.let { it.mapVersion < mapVersion() } ?: false

    private fun areOnlineMapsLoaded() = !regions.isNullOrEmpty() && !countries.isNullOrEmpty()

    /**
     * Issues both the install cancel and the update cancel for the iso, so it covers either kind
     * of operation without checking which one is running.
     */
    private fun cancelInstallInternal(mapIso: String) {
        logger.i(TAG, "cancelInstallMap mapIso=$mapIso")
        mapLoader.cancelInstallMap(mapIso)
        logger.i(TAG, "cancelUpdateMap mapIso=$mapIso")
        mapLoader.cancelUpdateMap(mapIso)
    }

    /**
     * Works on a copy, so the subject's own map is untouched. Example: keys a, b and c, where a
     * has regions [b, c], leaves only a.
     */
    private fun Observable<Map<String, Country>>.countriesFilter(): Observable<Map<String, Country>> = map { countries ->
        countries.toMutableMap().apply {
            countries.forEach { (_, u) ->
                // remove all child regions of this country
                u.regions.forEach { iso -> this.remove(iso) }
            }
        }
    }

    /**
     * The list only decides whether to run: details are fetched for every installed country and
     * region, not just the listed ones. If the catalogs are empty, it only loads them and fetches
     * no details.
     */
    private fun fetchMapDetails(updatable: List<String>) =
            when {
                updatable.isEmpty() -> Completable.complete()
                !areOnlineMapsLoaded() -> loadAvailableMapsInternal(true)
                else -> {
                    // One detail request per installed country and per installed region. The
                    // region requests are built from the installed-regions map, not taken from the
                    // countries.
                    val installedMaps = mutableListOf<Single<MapEntryDetail>>().apply {
                        addAll(installedCountriesObservable.value?.map { (key, _) ->
                            mapLoader.getCountryDetails(key, false).map { it.toEntryDetail() }
                        } ?: emptyList())
                        addAll(installedRegionsObservable.value?.map { (key, _) ->
                            mapLoader.getRegionDetails(key, false).map { it.toEntryDetail() }
                        } ?: emptyList())
                    }
                    // Single.merge needs at least one source, so the case with nothing installed
                    // completes at once.
                    if (installedMaps.isEmpty()) {
                        Completable.complete()
                    } else {
                        // Details are handled in parallel on io. Entries that need an update get
                        // the new mapVersion and size written in place onto whichever catalog
                        // (country or region) holds that iso.
                        Single.merge(installedMaps)
                                .parallel()
                                .runOn(Schedulers.io())
                                .filter { it.isUpdateNeeded }
                                .map { update ->
                                    countries
                                            ?.get(update.iso())
                                            ?.apply {
                                                mapVersion = update.mapVersion()
                                                size = update.size()
                                            }
                                    regions
                                            ?.get(update.iso())
                                            ?.apply {
                                                mapVersion = update.mapVersion()
                                                size = update.size()
                                            }
                                    update
                                }
                                .sequential()
                                .toList()
                                .ignoreElement()
                    }
                }
            }

    /**
     * Returns the catalog regions named in the entry's regions list. An unknown iso gives an empty
     * map, which the install, cancel and uninstall methods read as a standalone map.
     */
    override fun getRegions(parentMapIso: String): Map<String, Region> {
        val childRegions = getMapInternal(parentMapIso)?.entry?.regions?.toSet() ?: setOf()
        return regions?.filterKeys { key -> childRegions.contains(key) } ?: emptyMap()
    }

    /**
     * A linear scan that returns the first country listing the iso among its regions, or null.
     */
    override fun getCountry(mapIso: String): Country? {
        return countries?.values?.find { it.regions.contains(mapIso) }
    }

    override fun getInstalledCountries() = installedCountriesObservable.value

    override fun getInstalledRegions() = installedRegionsObservable.value

    override fun getInstallingEntries() = installingEntriesObservable.value

    override fun getMap(mapIso: String) = getMapInternal(mapIso)?.entry

    /**
     * Countries are searched first, so an iso present in both catalogs resolves to the country. A
     * region is wrapped together with its owning country, so status changes can reach the parent.
     */
    private fun getMapInternal(mapIso: String) = countries?.get(mapIso)?.let {
        ParentMapEntry(it)
    } ?: regions?.get(mapIso)?.let {
        ParentMapEntry(it, getCountry(mapIso))
    }

    override fun init(): Completable {
        // Only LANGUAGE changes are registered, which is why onPreferenceChanged never checks its
        // key.
        settingsManager.registerSettingsChangeListener(this, PrefKey.LANGUAGE)

        compositeDisposable.clear()
        compositeDisposable += mapLoader.installProgress().subscribe({
            // Float division keeps the fraction before scaling. Example: 512 of 2048 bytes gives
            // 0.25 * 100 = 25.
            val progress = (it.downloadedBytes.toFloat() / it.totalSize * 100).toInt()
            // Requirement isos never touch the catalog entries. They are tracked in their own map
            // and published on the requirements stream.
            if (requirements.contains(it.isoCode)) {
                val requirementEntry = NonMapEntry(it.isoCode, it.downloadedBytes, it.totalSize, progress)
                requirementsNonMapEntries[it.isoCode] = requirementEntry
                installingRequirementsObservable.onNext(requirementsNonMapEntries.toMap())

                // Once a requirement completes, it is loaded, dropped from tracking, and a fresh
                // copy is emitted so observers see it gone.
                if (requirementEntry.completed()) {
                    compositeDisposable += mapLoader.loadMap(it.isoCode).subscribe()
                    requirementsNonMapEntries.remove(it.isoCode)
                    installingRequirementsObservable.onNext(requirementsNonMapEntries.toMap())
                }
            } else {
                // Only the progress field changes here, because status is null. The same
                // installing map is then re-emitted so subscribers redraw with the mutated
                // entries.
                updateMapStatus(it.isoCode, progress = progress)
                installingEntriesObservable.value?.let { entries -> installingEntriesObservable.onNext(entries) }
            }
        }) { logger.w(TAG, it.toString()) }

        // Handles installs that finish after being resumed, with the same result handling as
        // installMapInternal.
        compositeDisposable += mapLoader.resumedInstallsFinished().doOnNext {
            logger.i(TAG, "resumedInstallsFinished $it")
        }
                .observeOn(Schedulers.io())
                .flatMapSingle {
                    return@flatMapSingle when {
                        // Requirements are loaded but then never emit, so they produce no toast
                        // and no status update.
                        requirements.contains(it.isoCode) -> mapLoader.loadMap(it.isoCode).andThen(Single.never<MapStatusWrapper>())
                        // Any result other than MapNotInstalled loads the map and reads its real
                        // status. MapNotInstalled is reported as Installed without loading.
                        it.result != LoadResult.MapNotInstalled -> mapLoader.loadMap(it.isoCode).andThen(mapLoader.getMapStatus(it.isoCode))
                        else -> Single.just(MapStatusWrapper(it.isoCode, MapStatus.Installed))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // notifyUser runs before updateMapStatus, so its emptiness check on the
                    // installed maps sees the state before this map was added.
                    notifyUser(it.isoCode, it.status)
                    updateMapStatus(it.isoCode, it.status, progress = 0)
                }) { logger.w(TAG, it.toString()) }

        // The caller receives the installed-maps load. The locale change itself runs detached
        // inside setLocaleInternal.
        return setLocaleInternal(settingsManager.language.toLocaleWithDefault())
    }

    override fun installMap(mapEntry: MapEntry) {
        val regions = getRegions(mapEntry.iso)

        when {
            // Installs "xk" first when it is in the country catalog, then the entry itself. Child
            // regions are not looked at in this branch.
            mapEntry.iso == "rs" -> {
                // "xk" is installed together with "rs"
                countries?.get("xk")?.let { installMapInternal(it) }
                installMapInternal(mapEntry)
            }
            // With no child regions, the entry itself is installed. Otherwise only the regions
            // that are neither downloaded nor downloading are installed, and the parent is never
            // passed to the loader.
            regions.isEmpty() -> installMapInternal(mapEntry)
            else -> regions
                    .filter { !it.value.downloadedOrDownloading() }
                    .forEach { installMapInternal(it.value) }
        }
    }

    private fun installMapInternal(mapEntry: MapEntry) {
        logger.i(TAG, "installMap mapEntry=$mapEntry")
        // Marking Installing before the loader call puts the entry into the installing map right
        // away.
        updateMapStatus(mapEntry.iso, MapStatus.Installing, progress = 0)
        compositeDisposable += mapLoader
                .installMap(mapEntry.iso)
                .doOnSuccess {
                    logger.i(TAG, "installMap result=$it mapEntry=$mapEntry")
                }
                .observeOn(Schedulers.io())
                .flatMap {
                    // The same result mapping as for resumed installs: MapNotInstalled becomes
                    // Installed without a load.
                    return@flatMap if (it.result != LoadResult.MapNotInstalled) {
                        mapLoader.loadMap(mapEntry.iso)
                                .andThen(mapLoader.getMapStatus(mapEntry.iso))
                    } else {
                        Single.just(MapStatusWrapper(it.isoCode, MapStatus.Installed))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    notifyUser(it.isoCode, it.status)
                    updateMapStatus(it.isoCode, it.status, progress = 0)
                }) {
                    logger.w(TAG, it.toString())
                    // On failure the entry goes back to NotInstalled with updatable cleared, which
                    // also removes it from the installing map.
                    updateMapStatus(mapEntry.iso, status = MapStatus.NotInstalled, progress = 0, updatable = false)

                    if (it is RxMapLoaderException) {
                        errorSignalObservable.onNext(Install(it.loadResult))
                    }
                }
    }

    override fun loadAvailableMaps(forceLoad: Boolean) {
        // Fire-and-forget. Errors are only logged here, on top of the logging inside loadMaps.
        compositeDisposable += loadAvailableMapsInternal(forceLoad).subscribe({}) {
            logger.w(TAG, it.toString())
        }
    }

    /**
     * Skips the fetch when both catalogs are already filled, unless forced, and always asks for
     * the non-local list.
     */
    private fun loadAvailableMapsInternal(forceLoad: Boolean) =
            if (areOnlineMapsLoaded() && !forceLoad) {
                Completable.complete()
            } else {
                loadMaps(false)
            }

    override fun loadInstalledMaps() {
        compositeDisposable += loadInstalledMapsInternal().subscribe({}) {
            logger.w(TAG, it.toString())
        }
    }

    private fun loadInstalledMapsInternal() = loadMaps(true)

    /**
     * Fetches the country list, converts each item, queries each map's status, and collects the
     * results into a map keyed by iso that applyLoadedMaps receives on the main thread. The local
     * flag is carried through to the Load error.
     */
    private fun loadMaps(local: Boolean): Completable {
        logger.i(TAG, "getAvailableCountries local=$local")
        return mapLoader.getAvailableCountries(local)
                .observeOn(Schedulers.io())
                .doOnSuccess { logger.i(TAG, "getAvailableCountries result=$it local=$local") }
                .flattenAsFlowable { it.toCountries() }
                .map { it.countryFromDetail(local) }
                .flatMapSingle { detail ->
                    mapLoader
                            .getMapStatus(detail.iso)
                            .map { detail.countryWithStatus(it) }
                }.map { it.toStatusPair() }
                .toList()
                .map { it.pairsToMap() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { applyLoadedMaps(local, it) }
                .doOnError {
                    // doOnError only observes the failure: the error still reaches the subscriber
                    // after being logged and emitted.
                    logger.w(TAG, it.toString())

                    if (it is RxMapLoaderException) {
                        errorSignalObservable.onNext(Load(it.loadResult, local))
                    }
                }
    }

    /**
     * Loads details for the given region isos in parallel on io. It keeps only those passing
     * hasRegionUpdate, attaches each region's status, and hands the map to applyLoadedRegions. An
     * empty list completes with an empty map.
     */
    internal fun loadRegions(regions: List<String>, local: Boolean): Completable =
            Single.merge(regions.map { regionIso ->
                mapLoader.getRegionDetails(regionIso, local)
                        .doOnSuccess { logger.i(TAG, "getRegionDetails result=$it local=$local") }
                        .map { it.regionDetailsToEntry() }
            })
                    .parallel()
                    .runOn(Schedulers.io())
                    .filter { it.hasRegionUpdate() }
                    .map { it.regionFromEntry() }
                    .sequential()
                    .flatMapSingle { detail ->
                        mapLoader
                                .getMapStatus(detail.iso)
                                .map { detail.regionWithStatus(it) }
                    }
                    .map { it.regionStatusPair() }
                    .toList()
                    .map { it.regionStatusMap() }
                    .subscribeOn(Schedulers.io())
                    .flatMapCompletable { applyLoadedRegions(local, it) }
                    .doOnError {
                        logger.w(TAG, it.toString())

                        if (it is RxMapLoaderException) {
                            errorSignalObservable.onNext(Load(it.loadResult, local))
                        }
                    }

    private fun notifyUser(isoCode: String, status: MapStatus) {
        // Only a Loaded status gives feedback. Installed, failures and other statuses stay silent.
        if (status == MapStatus.Loaded) {
            // The first-map toast shows once, when the persisted flag is unset and both installed
            // maps are empty. Setting the flag stops it from appearing again.
            if (!persistenceManager.isFirstMapDownloaded
                    && installedCountriesObservable.value?.isEmpty() == true
                    && installedRegionsObservable.value?.isEmpty() == true) {
                persistenceManager.isFirstMapDownloaded = true
                toastPublisher.showToast(Components.ToastComponent(R.string.first_map_downloaded_message, true))
            } else {
                // The named toast appears only if the iso resolves to a catalog entry.
                getMap(isoCode)?.let {
                    toastPublisher.showToast(Components.ToastComponentFormattedText(FormattedString.from(R.string.x_downloaded, it.name), true))
                }
            }
        }
    }

    /**
     * Sets the updatable flag and returns the entry. If the iso is not in either catalog, the flag
     * step does nothing and null is returned.
     */
    private fun prepareForUpdate(mapIso: String): MapEntry? {
        updateMapStatus(mapIso, updatable = true)
        return getMap(mapIso)
    }

    /**
     * Reloads the non-local catalog only when it is already loaded, clearing continentsMap first.
     * When nothing is loaded, it completes and leaves the load to others.
     */
    private fun refreshAvailableMapsInternal() =
            if (areOnlineMapsLoaded()) {
                continentsMap.clear()
                loadMaps(false)
            } else {
                Completable.complete()
            }

    /**
     * Removes the entry from the installing map. Its country is removed too once no installing key
     * is one of that country's regions. Example: regions a and b are installing; when a finishes,
     * the country stays; when b finishes, the country goes.
     */
    private fun removeInstallingMap(parentMap: ParentMapEntry) {
        installingEntriesObservable.value
                ?.toMutableMap()
                ?.apply {
                    remove(parentMap.entry.iso)
                    parentMap.parent?.let {
                        if (keys.none { isoKey -> it.regions.contains(isoKey) }) {
                            remove(it.iso)
                        }
                    }
                }
                ?.let { installingEntriesObservable.onNext(it) }

        // Emits a new updatable map only when the entry was actually present, which avoids
        // needless emissions.
        updatableEntriesObservable.value
                ?.toMutableMap()
                ?.apply {
                    if (remove(parentMap.entry.iso) != null) {
                        updatableEntriesObservable.onNext(this)
                    }
                }
    }

    private fun resumePendingInstallations() {
        val pending = mapLoader
                .resumePendingInstallations()
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // When anything was resumed, the catalogs are loaded first so that the
                    // updateMapStatus calls below can find the entries.
                    return@flatMap if (it.resumedInstalls.isEmpty() && it.resumedUpdates.isEmpty()) {
                        Single.just(it)
                    } else {
                        loadAvailableMapsInternal(false).andThen(Single.just(it))
                    }
                }
                .doOnSuccess {
                    logger.i(TAG, "resumePendingInstallations result=$it")
                    // Resumed installs and updates are shown as Installing or Updating at zero
                    // progress, which adds them to the installing map.
                    it.resumedInstalls.forEach { operation ->
                        updateMapStatus(operation.iso, MapStatus.Installing, progress = 0)
                    }
                    it.resumedUpdates.forEach { operation ->
                        updateMapStatus(operation.iso, MapStatus.Updating, progress = 0)
                    }
                }

        // Disposes any earlier run so that two resume passes never overlap.
        resumePendingDisposable?.dispose()
        // Refreshes an already-loaded catalog before resuming, so statuses are applied to fresh
        // entries.
        resumePendingDisposable = refreshAvailableMapsInternal()
                .andThen(pending)
                .ignoreElement()
                .subscribe({}) { logger.w(TAG, it.toString()) }
    }

    private fun setLocaleInternal(locale: Locale): Completable {
        logger.i(TAG, "setLocale locale=$locale")
        // Runs detached and tracked by the composite. A failure or a timeout after 5 seconds is
        // logged and treated as completion, so pending installations are still resumed.
        compositeDisposable += mapLoader
                .setLocale(locale.toLanguageTag())
                .timeout(5L, TimeUnit.SECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext {
                    logger.w(TAG, "Cannot set map loader locale to $locale: $it")
                    Completable.complete()
                }
                .doOnComplete { resumePendingInstallations() }
                .subscribe()

        // Returned without waiting for the locale call, so the installed maps load in parallel
        // with it.
        return loadInstalledMapsInternal()
    }

    override fun cancelInstall(mapIso: String) {
        val regions = getRegions(mapIso)

        when {
            // A standalone map is cancelled directly. A parent cancels only those child regions
            // that are currently downloading.
            regions.isEmpty() -> cancelInstallInternal(mapIso)
            else -> regions
                    .filter { it.value.downloading() }
                    .forEach { cancelInstallInternal(it.key) }
        }
    }

    /**
     * The check result's data is the list of isos with updates, used both to trigger
     * fetchMapDetails and to choose the entries to flag.
     */
    override fun checkForUpdates() {
        logger.i(TAG, "checkForUpdates")
        compositeDisposable += mapLoader.checkForUpdates()
                .doOnSuccess {
                    logger.i(TAG, "checkForUpdates result=$it")
                }
                .flatMap { result ->
                    fetchMapDetails(result.data).andThen(Single.just(result))
                }
                .map {
                    if (it.data.isNotEmpty()) {
                        mutableMapOf<String, MapEntry>().apply {
                            // Only installed countries are walked. A country without regions is
                            // matched by its own iso, otherwise each listed region is matched.
                            // Example: regions r1 and r2 with data [r2] give {r2}.
                            installedCountriesObservable.value?.forEach { (_, u) ->
                                u.detail.regions.let { regions ->
                                    if (regions.isEmpty()) {
                                        if (it.data.contains(u.iso)) prepareForUpdate(u.iso)?.let { entry ->
                                            put(u.iso, entry)
                                        }
                                    } else {
                                        regions.forEach { regionIso ->
                                            if (it.data.contains(regionIso)) {
                                                getMapInternal(regionIso)?.let { mapInternal ->
                                                    prepareForUpdate(mapInternal.entry.iso)?.let { mapEntry ->
                                                        put(mapEntry.iso, mapEntry)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        emptyMap()
                    }
                }
                .doOnSuccess { logger.i(TAG, "checkForUpdates mapsToUpdate=$it") }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Replaces the updatable map as a whole, so an empty check result clears it.
                    updatableEntriesObservable.onNext(it)
                }) {
                    logger.w(TAG, it.toString())

                    if (it is RxMapLoaderException) {
                        errorSignalObservable.onNext(Check(it.loadResult))
                    }
                }
    }

    /**
     * Disposes the separately held runs, unregisters the language listener and clears all loader
     * subscriptions.
     */
    override fun destroy() {
        resumePendingDisposable?.dispose()
        localeRefreshDisposable?.dispose()
        settingsManager.unregisterSettingsChangeListener(this, PrefKey.LANGUAGE)
        compositeDisposable.clear()
    }

    override fun uninstallMap(mapIso: String) {
        val regions = getRegions(mapIso)

        when {
            // A standalone map is uninstalled directly. A parent uninstalls only its downloaded
            // child regions.
            regions.isEmpty() -> uninstallMapInternal(mapIso)
            else -> regions
                    .filter { it.value.downloaded() }
                    .forEach { uninstallMapInternal(it.key) }
        }
    }

    private fun uninstallMapInternal(mapIso: String) {
        logger.i(TAG, "uninstallMap mapIso=$mapIso")
        compositeDisposable += mapLoader
                .uninstallMap(mapIso)
                .doOnSuccess {
                    logger.i(TAG, "uninstallMap result=$it mapIso=$mapIso")
                }.observeOn(Schedulers.io())
                .flatMap {
                    mapLoader.getMapStatus(mapIso)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Applies the status read after the uninstall and clears updatable. A terminal
                    // status also refreshes the installed maps.
                    updateMapStatus(it.isoCode, it.status, progress = 0, updatable = false)
                }) {
                    logger.w(TAG, it.toString())
                    // On failure the entry is assumed to still be Loaded.
                    updateMapStatus(mapIso, status = MapStatus.Loaded, progress = 0, updatable = false)

                    if (it is RxMapLoaderException) {
                        errorSignalObservable.onNext(Uninstall(it.loadResult))
                    }
                }
    }

    override fun updateMap(mapIso: String) {
        logger.i(TAG, "updateMap mapIso=$mapIso")
        // Marked Updating before the call, so it appears in the installing map right away.
        updateMapStatus(mapIso, MapStatus.Updating, progress = 0)

        compositeDisposable += mapLoader
                .updateMap(mapIso)
                .doOnSuccess {
                    logger.i(TAG, "updateMap result=$it mapIso=$mapIso")
                }
                .observeOn(Schedulers.io())
                .flatMap {
                    mapLoader.getMapStatus(mapIso)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateMapStatus(it.isoCode, it.status, progress = 0, updatable = false)
                }) {
                    logger.w(TAG, it.toString())
                    // On failure the entry goes back to Loaded with updatable cleared, which also
                    // removes it from the installing map.
                    updateMapStatus(mapIso, status = MapStatus.Loaded, progress = 0, updatable = false)

                    if (it is RxMapLoaderException) {
                        errorSignalObservable.onNext(Update(it.loadResult))
                    }
                }
    }

    /**
     * Each null argument leaves its field untouched. An iso missing from both catalogs changes no
     * entry, yet terminal statuses still reload the installed maps.
     */
    private fun updateMapStatus(
            mapIso: String,
            status: MapStatus? = null,
            progress: Int? = null,
            updatable: Boolean? = null
    ) {
        val mapInternal = getMapInternal(mapIso)

        status?.let { mapInternal?.entry?.status = it }
        // Records the region's new status in its country's regionsChangeLog. Countries have no
        // parent, so nothing is recorded for them.
        status?.let { mapInternal?.parent?.regionsChangeLog?.put(mapIso, it) }
        progress?.let { mapInternal?.entry?.progress = it }
        updatable?.let { mapInternal?.entry?.updatable = it }

        // Emits every entry returned by all(), which includes the parent country when the entry is
        // a region.
        mapInternal?.all()?.forEach { notifyMapChangedObservable.onNext(it) }

        when (status) {
            // Both the entry and its parent are added to the installing map, so a country shows as
            // installing while any of its regions does.
            MapStatus.Installing, MapStatus.Updating -> (installingEntriesObservable.value?.toMutableMap()
                    ?: mutableMapOf<String, MapEntry>())
                    .apply {
                        putAll(mapInternal?.all()?.map { it.iso to it } ?: listOf())
                    }
                    .let { installingEntriesObservable.onNext(it) }
            // Terminal statuses remove the entry (and, when no sibling is left, the parent) from
            // the installing map, then reload the installed maps.
            MapStatus.NotInstalled, MapStatus.Installed, MapStatus.Loaded -> {
                mapInternal?.let {
                    removeInstallingMap(it)
                }
                loadInstalledMaps()
            }
            // Progress-only or updatable-only changes do not rebuild the installing map. Callers
            // re-emit it themselves where needed.
            null -> {
            }
            else -> {
                // Any other status is only logged, and the installing map is left unchanged.
                logger.w(TAG, "Unhandled status=$status for map $mapIso")
            }
        }
    }

    override fun onPreferenceChanged(key: PrefKey) {
        // The new language is applied through setLocaleInternal. The previous refresh is disposed
        // first, so only the latest language's load stays subscribed.
        val locale = settingsManager.language.toLocaleWithDefault()

        localeRefreshDisposable?.dispose()
        localeRefreshDisposable = setLocaleInternal(locale).subscribe({}) { logger.w(TAG, it.toString()) }
    }

    companion object {
        private const val TAG = "DownloadManager"
    }
}
