/*
 * Manages offline map data that a Mapbox TileStore keeps under the app's files directory: style
 * packs, tile regions that bundle map, navigation and offline search tilesets, and the disk space
 * they use. State is published through StateFlows: the region list, the consumed bytes and two
 * style flags. Every region download, new or continued, first starts or joins one shared style
 * download job. It then loads the region and turns the success, failure, progress or cancellation
 * into a new TileRegionState. Progress and completion events feed a throttled trigger that rescans
 * the storage directory. A startup coroutine loads the style flag, the storage size and the
 * existing regions, in that order.
 */
package com.pelverix.navigation.mapbox.offline

import android.content.Context
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.common.HttpServiceFactory
import com.mapbox.common.NetworkRestriction
import com.mapbox.common.TileDataDomain
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionErrorType
import com.mapbox.common.TileRegionLoadOptions
import com.mapbox.common.TileRegionLoadProgress
import com.mapbox.common.TileRegionLoadProgressCallback
import com.mapbox.common.TileStore
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.MultiPolygon
import com.mapbox.maps.GlyphsRasterizationMode
import com.mapbox.maps.OfflineManager
import com.mapbox.maps.StylePack
import com.mapbox.maps.StylePackError
import com.mapbox.maps.StylePackLoadOptions
import com.mapbox.maps.StylePackLoadProgress
import com.mapbox.maps.TilesetDescriptorOptions
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp
import com.mapbox.search.offline.OfflineSearchEngine
import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.core.geo.areaSum
import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo
import com.pelverix.navigation.core.offline.OfflineTileRegionDataRepo.TileRegionState
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.mapbox.PmagMapboxNavigationConfig
import com.pelverix.navigation.mapbox.directorySize
import com.pelverix.navigation.mapbox.throttleLatest
import com.pelverix.navigation.mapbox.utils.TileRegionException
import com.pelverix.navigation.mapbox.utils.toKotlinResultWithStylePackLoadException
import com.pelverix.navigation.mapbox.utils.toKotlinResultWithTileRegionException
import com.pelverix.navigation.mapbox.utils.toMapboxPolygon
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.deleteRecursively
import kotlin.math.ln
import kotlin.math.max
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlin.time.measureTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The default scope uses the main dispatcher with a plain Job, so launched coroutines resume on
 * the main thread. An uncaught exception in any child cancels that Job, and with it every
 * coroutine launched on it later.
 */
class MapboxOfflineTileRegionDataRepo(
    private val applicationContext: Context,
    private val config: PmagMapboxNavigationConfig,
    private val coroutineScope: CoroutineScope = CoroutineScope(
        Dispatchers.Main +
                Job(),
    ),
) : OfflineTileRegionDataRepo {

    /**
     * The path ends with a separator. TileStore.create, refreshConsumedStorage and
     * resetTileStorage all use this same path, so they work on the same files.
     */
    private val directoryPath =
        applicationContext.filesDir.absolutePath + File.separator + "tileStorage" + File.separator

    /**
     * Created on first access, so the options below are applied once, before any region call uses
     * the store.
     */
    val tileStore: TileStore by lazy {
        // This per-host request limit is a process-wide HTTP service setting, not a store option.
        // It is set before the store exists so it already covers the store's first requests; the
        // store's own tile load concurrency below uses the same figure of 20.
        HttpServiceFactory.setMaxRequestsPerHost(20)
        TileStore.create(directoryPath).also {
            // Raising the maps-domain tile count limit to Long.MAX_VALUE keeps the store's
            // per-region tile cap from rejecting a large region.
            it.setOption(
                "tile-region-max-tile-count",
                TileDataDomain.MAPS,
                Value.valueOf(Long.MAX_VALUE),
            )
            it.setOption("tile-load-concurrency", Value.valueOf(20L))
        }
    }

    /**
     * Shared by standalone style pack loads and by the style tileset descriptors of each region,
     * so both use the same glyph mode. acceptExpired is false for style packs, while region loads
     * pass true.
     */
    private val stylePackLoadOptions: StylePackLoadOptions =
        StylePackLoadOptions.Builder()
            .glyphsRasterizationMode(GlyphsRasterizationMode.IDEOGRAPHS_RASTERIZED_LOCALLY)
            .acceptExpired(false)
            .build()

    /**
     * null means the stored regions have not been read yet. refreshTileRegions replaces the whole
     * list with what the store reports; later updates edit entries by id.
     */
    override val tileRegions =
        MutableStateFlow<List<TileRegionState>?>(null)
    /**
     * Byte size of the storage directory, changed only when a scan succeeds.
     */
    override val consumedStorage = MutableStateFlow(0L)
    override val stylesDownloading = MutableStateFlow(false)
    /**
     * Becomes true only once every configured style URI is fully stored. While it is true,
     * triggerStyleDownload does nothing.
     */
    override val stylesDownloaded = MutableStateFlow(false)
    private val offlineManager =
        OfflineManager()
    /**
     * Trigger for a storage rescan. With one extra buffer slot and DROP_OLDEST, tryEmit never
     * suspends and never fails, so progress callbacks can fire it freely and a burst collapses to
     * the latest signal.
     */
    internal val refreshConsumedStorageStart = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Shared by all region downloads: each region job joins whichever style job is current.
     */
    private var styleDownloadJob: Job? = null
    /**
     * Holds one job per region id. A new job replaces the entry, and no entry is ever removed, so
     * finished jobs stay until overwritten.
     */
    private val tileRegionDownloadJobs = mutableMapOf<String, Job>()

    init {
        // Runs in sequence: refreshStylesDownloaded sets the flag that triggerStyleDownload
        // checks, then the storage size is read, then the region list, which replaces any list
        // built before it finishes.
        coroutineScope.launch {
            refreshStylesDownloaded()
            refreshConsumedStorage()
            refreshTileRegions()
        }
        coroutineScope.launch {
            // Each signal passes through throttleLatest with a two-second window before a rescan.
            // collectLatest cancels a scan still running when the next value arrives.
            refreshConsumedStorageStart.throttleLatest(2.seconds)
                .collectLatest { refreshConsumedStorage() }
        }
    }

    /**
     * Rebuilds the list, applying modifier only to the entry whose id matches and passing the
     * others through unchanged. If no entry has the id, the same contents are re-emitted; while
     * the list is still null, nothing changes.
     */
    private fun updateTileRegionState(
        id: String,
        modifier: TileRegionState.() -> TileRegionState,
    ) {
        val oldState = tileRegions.value
        val newState =
            oldState?.map {
                if (it.id == id) modifier(it) else it
            }
        // tryEmit on a MutableStateFlow always succeeds and has the same effect as setting value.
        tileRegions.tryEmit(newState)
    }

    override fun addTileRegion(
        id: String,
        polygons: List<GeoPolygon>,
    ) {
        // Duplicate ids are rejected before any state or job change, so calling twice with one id
        // starts a single download.
        if (tileRegions.value.orEmpty().any { it.id == id }) {
            Timber.w("Tile region with id $id already exists")
            return
        }
        val newTileRegion =
            TileRegionState(
                id = id,
                downloading = true,
                downloaded = false,
                downloadProgressPercentage = 0f,
                downloadedBytes = null,
                failureReason = null,
            )
        // The entry is appended as downloading at 0 percent, so observers see it before the style
        // wait begins.
        tileRegions.tryEmit((tileRegions.value.orEmpty() + newTileRegion))
        Timber.d("Added tile region $id")

        // if download is already active, return
        if (tileRegionDownloadJobs[id]?.isActive == true) {
            Timber.w("Tile region download requested although already active")
            return
        }

        tileRegionDownloadJobs[id] = coroutineScope.launch {
            // triggerStyleDownload assigns styleDownloadJob before it returns, so the join below
            // waits for the job it started or one already running. When styles are already
            // downloaded, the field is null or a finished job and the join returns at once.
            triggerStyleDownload()

            // wait for style download
            Timber.d("waiting for styles to be downloaded")
            // join returns whether the style job succeeded or failed, so the region download
            // starts either way.
            try {
                styleDownloadJob?.join()
            } catch (ce: CancellationException) {
                onTileRegionDownloadCancelled(id)
                throw ce
            }
            Timber.d("styles are downloaded, downloading new tile region $id ...")

            downloadNewTileRegion(id, polygons)
        }
    }

    /**
     * Builds one multi-polygon from the input, loads zooms 0 to 14 and maps the outcome onto the
     * region's state. While the load runs, progress updates flow through
     * onTileRegionDownloadProgress.
     */
    private suspend fun downloadNewTileRegion(
        id: String,
        polygons: List<GeoPolygon>,
    ) {
        try {
            Timber.d("Started tile region download for $id")
            val multiPolygon =
                MultiPolygon.fromPolygons(polygons.map { it.toMapboxPolygon() })
            val styleUri = config.mapStyleUriForDownload
            val styleUriLight = config.mapStyleLightUriForDownload
            val result =
                downloadMapboxTileRegion(
                    tileId = id,
                    geometry = multiPolygon,
                    minZoom = 0,
                    maxZoom = 14,
                    styleUri = styleUri,
                    styleUriLight = styleUriLight,
                ) { tileregion ->
                    onTileRegionDownloadProgress(id, tileregion)
                }
            result.onSuccess { tileRegion ->
                if (tileRegion.completedResourceCount == tileRegion.requiredResourceCount) {
                    onTileRegionDownloadSuccess(id, tileRegion)
                } else {
                    Timber.w(
                        "got success callback (on download) for incomplete region download ($tileRegion)",
                    )
                    updateTileRegionState(id, DownloadNewTileRegionIncompleteState)
                }
            }
            result.onFailure { throwable ->
                onTileRegionDownloadFailure(id, throwable)
            }
        } catch (ce: CancellationException) {
            // Cancellation from cancelTileRegionDownload or removeTileRegion marks the region
            // cancelled. The exception is rethrown so the coroutine still ends as cancelled.
            Timber.d("downloadNewTileRegion canceled $id")
            onTileRegionDownloadCancelled(id)
            throw ce
        }
    }

    /**
     * Lists the stored style packs, then loads only the configured URIs that are missing, one at a
     * time. The first failure ends the loop and returns failure; packs loaded before it stay
     * stored.
     */
    private suspend fun downloadAllStyles(): Result<Unit> {
        Timber.d("Make sure all styles are downloaded")
        val pmagStyles =
            config.mapStyleUris.values
        Timber.d("checking for existing stylepacks before downloading ...")
        // If listing the packs fails, getOrNull yields null and every configured style is treated
        // as missing.
        val existingStylePacks: List<StylePack>? =
            suspendCancellableCoroutine<Expected<StylePackError, MutableList<StylePack>>> { continuation ->
                val stylePacksCallback =
                    { styleStylePacksExpected: Expected<StylePackError, MutableList<StylePack>> ->
                        continuation.resume(styleStylePacksExpected)
                    }
                offlineManager.getAllStylePacks(stylePacksCallback)
            }
                .toKotlinResultWithStylePackLoadException().getOrNull()
        // Here a pack counts as present only when completed equals required, as in
        // refreshStylesDownloaded.
        val existingStyleUris =
            existingStylePacks?.filter { it.completedResourceCount == it.requiredResourceCount }
                ?.map { it.styleURI }.orEmpty()
        Timber.d(
            "already downloaded ${existingStyleUris.size} style packs: ${existingStyleUris.joinToString(
                ", ",
            )}",
        )
        // Example: with configured A, B and C and only A stored, B and C are loaded. With all
        // three stored, success returns without any load.
        val stylesToDownload = pmagStyles.filter { it !in existingStyleUris }
        Timber.d("stylesToDownload: ${stylesToDownload.joinToString(", ")}")
        if (stylesToDownload.isEmpty()) {
            return Result.success(Unit)
        }
        stylesToDownload.forEach { styleUri ->
            Timber.d("loading style $styleUri")
            val stylePackResult: Result<StylePack> =
                loadStylePackSuspend(offlineManager, styleUri)
            stylePackResult.onFailure {
                Timber.e("loading style pack failed (uri = $styleUri): $it")
            }
            stylePackResult.onSuccess {
                Timber.i("loading style pack success (uri = $styleUri): $it")
            }
            if (!stylePackResult.isSuccess) {
                return Result.failure(Exception("could not download all style packs"))
            }
        }

        return Result.success(Unit)
    }

    /**
     * Wraps the callback API in a coroutine: the finish callback resumes it with the converted
     * result, and cancelling the coroutine cancels the load through its Cancelable.
     */
    private suspend fun loadStylePackSuspend(
        offlineManager: OfflineManager,
        styleUri: String,
        downloadProgress: (StylePackLoadProgress) -> Unit = {},
    ): Result<StylePack> =
        suspendCancellableCoroutine { continuation ->
            val downloadCancelable =
                offlineManager.loadStylePack(
                    styleUri,
                    stylePackLoadOptions,
                    downloadProgress,
                    { result ->
                        continuation.resume(result.toKotlinResultWithStylePackLoadException())
                    },
                )

            continuation.invokeOnCancellation {
                downloadCancelable.cancel()
            }
        }

    private suspend fun downloadMapboxTileRegion(
        tileId: String,
        geometry: Geometry,
        minZoom: Int,
        maxZoom: Int,
        styleUri: String,
        styleUriLight: String?,
        downloadProgress: (TileRegionLoadProgress) -> Unit = {},
    ): Result<TileRegion> {
        // Fails at once when no MapboxNavigation instance is registered, since the navigation
        // tileset descriptor comes from it.
        val currentMapboxNavigation =
            MapboxNavigationApp.current()
                ?: return Result.failure(Exception("MapboxNavigationApp not initialized"))

        // create tileset descriptors
        val styleTilesetDescriptor =
            offlineManager.createTilesetDescriptor(
                TilesetDescriptorOptions
                    .Builder()
                    .styleURI(styleUri)
                    .stylePackOptions(stylePackLoadOptions)
                    .minZoom(minZoom.toByte())
                    .maxZoom(maxZoom.toByte())
                    .build(),
            )
        // Added only when a light style URI is configured; it uses the same zoom range and style
        // pack options as the main style.
        val styleTilesetDescriptorLight =
            styleUriLight?.let { styleUriLight ->
                offlineManager.createTilesetDescriptor(
                    TilesetDescriptorOptions
                        .Builder()
                        .styleURI(styleUriLight)
                        .stylePackOptions(stylePackLoadOptions)
                        .minZoom(minZoom.toByte())
                        .maxZoom(maxZoom.toByte())
                        .build(),
                )
            }
        val navigationTilesetDescriptor =
            currentMapboxNavigation.tilesetDescriptorFactory.latest
        // create search descriptors to enable offline search in that region
        val language = Locale.getDefault().language
        Timber.d("downloading region with language $language")
        val searchTilesetDescriptor =
            OfflineSearchEngine.createTilesetDescriptor(
                language = language,
            )
        val placesTilesetDescriptor =
            OfflineSearchEngine.createPlacesTilesetDescriptor(
                language = language,
            )

        // The region loads the main style, the optional light style, the latest navigation tiles,
        // and offline search and places data in one request.
        val descriptors =
            buildList {
                add(styleTilesetDescriptor)
                styleTilesetDescriptorLight?.let { add(it) }
                add(navigationTilesetDescriptor)
                add(searchTilesetDescriptor)
                add(placesTilesetDescriptor)
            }
        // With mobile data disallowed, DISALLOW_EXPENSIVE lets the load run only on networks not
        // marked expensive.
        val network =
            if (config.allowMobileDataForMapDownload) {
                NetworkRestriction.NONE
            } else {
                NetworkRestriction.DISALLOW_EXPENSIVE
            }
        val loadOptions =
            TileRegionLoadOptions
                .Builder()
                .geometry(geometry)
                .descriptors(descriptors)
                .acceptExpired(true)
                .networkRestriction(network)
                .build()

        return loadTileRegionSuspend(tileStore, tileId, loadOptions) { tileRegionLoadProgress ->
            downloadProgress(tileRegionLoadProgress)
        }
    }

    /**
     * The same pattern as loadStylePackSuspend: the progress callback goes straight to the store,
     * the finish callback resumes with the converted result, and cancellation cancels the store
     * load.
     */
    private suspend fun loadTileRegionSuspend(
        tileStore: TileStore,
        tileId: String,
        tileRegionLoadOptions: TileRegionLoadOptions,
        progress: TileRegionLoadProgressCallback,
    ): Result<TileRegion> =
        suspendCancellableCoroutine { continuation ->
            val downloadCancelable =
                tileStore.loadTileRegion(
                    tileId,
                    tileRegionLoadOptions,
                    progress,
                    { expected: Expected<TileRegionError, TileRegion> ->
                        continuation.resume(expected.toKotlinResultWithTileRegionException())
                    },
                )

            continuation.invokeOnCancellation {
                downloadCancelable.cancel()
            }
        }

    private fun onTileRegionDownloadFailure(
        regionId: String,
        throwable: Throwable,
    ) {
        Timber.w("Download failure for region $regionId: $throwable")
        // A throwable that is not a TileRegionException has a null type and falls to the generic
        // failed state. DOES_NOT_EXIST removes the entry altogether instead of marking it.
        when ((throwable as? TileRegionException)?.type) {
            TileRegionErrorType.DOES_NOT_EXIST ->
                tileRegions.value = tileRegions.value.orEmpty().filter { it.id != regionId }
            TileRegionErrorType.DISK_FULL ->
                updateTileRegionState(regionId, DiskFullStateUpdate)
            else -> updateTileRegionState(regionId) { copy(downloading = false, failureReason = "DOWNLOAD_FAILED") }
        }
        refreshConsumedStorageStart.tryEmit(Unit)
    }

    /**
     * Runs for every progress callback. Each call rewrites the region entry and requests a rescan,
     * which the throttled collector coalesces.
     */
    internal fun onTileRegionDownloadProgress(
        regionId: String,
        progress: TileRegionLoadProgress,
    ) {
        updateTileRegionState(regionId, TileRegionProgressStateUpdate(progress, regionId))
        refreshConsumedStorageStart.tryEmit(Unit)
    }

    private fun onTileRegionDownloadSuccess(
        regionId: String,
        tileRegion: TileRegion,
    ) {
        Timber.i("Download success for region $regionId")
        updateTileRegionState(regionId, TileRegionSuccessStateUpdate(tileRegion))
        refreshConsumedStorageStart.tryEmit(Unit)
    }

    private fun onTileRegionDownloadCancelled(regionId: String) {
        Timber.i("Download cancelled for region $regionId")
        updateTileRegionState(regionId, CancelledDownloadState)
        refreshConsumedStorageStart.tryEmit(Unit)
    }

    override fun cancelTileRegionDownload(id: String) {
        // Does nothing for an id without a job. For a running job, the catch block of the download
        // marks the region cancelled.
        tileRegionDownloadJobs[id]?.cancel()
    }

    /**
     * Starts the shared style download when none is running and styles are not yet downloaded. On
     * failure stylesDownloaded stays false, so a later call retries.
     */
    override fun triggerStyleDownload() {
        Timber.d("triggerStyleDownload (already active: ${styleDownloadJob?.isActive == true}, stylesDownloaded=${stylesDownloaded.value}, stylesDownloading=${stylesDownloading.value})")
        if (styleDownloadJob?.isActive == true) return
        if (stylesDownloaded.value) return
        styleDownloadJob = coroutineScope.launch {
            // stylesDownloading brackets the attempt and is reset whether or not it succeeded.
            stylesDownloading.value = true
            val result = downloadAllStyles()
            if (result.isSuccess) {
                stylesDownloaded.value = true
            }
            stylesDownloading.value = false
        }
    }

    /**
     * Sets stylesDownloaded from the stored style packs. A failed listing only logs and leaves the
     * flag as it was.
     */
    private suspend fun refreshStylesDownloaded() {
        Timber.d("refreshStylesDownloaded")
        val result =
            suspendCancellableCoroutine<Expected<StylePackError, MutableList<StylePack>>> { continuation ->
                val stylePacksCallback =
                    { styleStylePacksExpected: Expected<StylePackError, MutableList<StylePack>> ->
                        continuation.resume(styleStylePacksExpected)
                    }
                offlineManager.getAllStylePacks(stylePacksCallback)
            }
                .toKotlinResultWithStylePackLoadException()
        result.onFailure {
            Timber.e("refreshStylesDownloaded failed: $result")
        }
        result.onSuccess { allStylePacks ->
            val downloadedStyles =
                allStylePacks!!
                    .filter {
                        // Only fully loaded packs count: a pack at 90 of 100 resources is treated
                        // as missing.
                        it.completedResourceCount == it.requiredResourceCount
                    }.map { it.styleURI }
            val allStylesDownloaded =
                config.mapStyleUris.values.all { it in downloadedStyles }
            Timber.d("refreshStylesDownloaded success: stylesDownloaded=$allStylesDownloaded")
            Timber.d("downloaded styles: $downloadedStyles")
            stylesDownloaded.value = allStylesDownloaded
        }
    }

    /**
     * Not cancellable: the coroutine waits for the store callback and turns an error into a
     * failure carrying its message.
     */
    override suspend fun clearCache(): Result<Unit> =
        suspendCoroutine { continuation ->
            Timber.d("clear cache start")
            tileStore.clearAmbientCache { expected ->
                continuation.resume(
                    if (expected.isValue) {
                        Result.success(Unit)
                    } else {
                        Result.failure(Exception(expected.error?.message))
                    },
                )
            }
            // The rescan is launched as soon as the clear is requested, not after its callback.
            coroutineScope.launch { refreshConsumedStorage() }
        }

    /**
     * Resumes a stored region in a new job after the shared style wait. The id must still be in
     * the region list, otherwise the job only logs; outcomes are handled as for a new download.
     */
    override fun continueTileRegionDownload(id: String) {
        if (tileRegionDownloadJobs[id]?.isActive == true) {
            Timber.w("Tile region download requested although already active")
            return
        }
        tileRegionDownloadJobs[id] = coroutineScope.launch {
            triggerStyleDownload()
            Timber.d("waiting for styles to be downloaded")
            styleDownloadJob?.join()
            Timber.d("styles are downloaded, continue tile region download for $id ...")
            if (tileRegions.value.orEmpty().any { it.id == id }) {
                Timber.d("Continued tile region download for $id")
                // The entry is marked as downloading again before the load begins.
                updateTileRegionState(
                    id,
                    ContinueTileRegionDownloadState,
                    )
                try {
                    val result =
                        continueDownloadForMapboxTileRegion(
                            tileId = id,
                            downloadProgress = { tileregion ->
                                onTileRegionDownloadProgress(id, tileregion)
                            },
                        )
                    result.onSuccess { tileRegion ->
                        if (tileRegion.completedResourceCount == tileRegion.requiredResourceCount) {
                            onTileRegionDownloadSuccess(id, tileRegion)
                        } else {
                            Timber.w(
                                "got success callback (on continue) for incomplete region download ($tileRegion)",
                            )
                            updateTileRegionState(id, ContinueTileRegionIncompleteState)
                        }
                    }
                    result.onFailure { throwable ->
                        onTileRegionDownloadFailure(id, throwable)
                    }
                } catch (ce: CancellationException) {
                    Timber.w("continueTileRegionDownload job cancelled $id")
                    onTileRegionDownloadCancelled(id)
                    throw ce
                }
            } else {
                Timber.w("continueTileRegionDownload: Tile region with id $id does not exist.")
            }
        }
    }

    /**
     * The options carry only acceptExpired and the network rule, with no geometry or descriptors,
     * so the load relies on what the tile store already holds under this id. A DOES_NOT_EXIST
     * failure then removes the entry from the list.
     */
    private suspend fun continueDownloadForMapboxTileRegion(
        tileId: String,
        downloadProgress: (TileRegionLoadProgress) -> Unit = {},
    ): Result<TileRegion> {
        val network =
            if (config.allowMobileDataForMapDownload) {
                NetworkRestriction.NONE
            } else {
                NetworkRestriction
                    .DISALLOW_EXPENSIVE
            }
        val loadOptions =
            TileRegionLoadOptions
                .Builder()
                .acceptExpired(true)
                .networkRestriction(network)
                .build()

        return loadTileRegionSuspend(tileStore, tileId, loadOptions) { tileRegionLoadProgress ->
            downloadProgress(tileRegionLoadProgress)
        }
    }

    /**
     * Sums the polygon areas in km², skipping any polygon whose area computation throws
     * IllegalArgumentException, then maps the total area to bytes.
     */
    override fun estimateTileRegionSizeInBytes(polygons: List<GeoPolygon>): Long {
        val totalAreaKm2 =
            polygons.foldIndexed(0.0) { index: Int, acc: Double, polygon: GeoPolygon ->
                try {
                    acc + listOf(polygon).areaSum()
                } catch (
                    e: IllegalArgumentException,
                ) {
                    Timber.e(e, "Invalid polygon for area calculation (index=$index)")
                    acc
                }
            }
        // NaN needs its own check, because NaN <= 0.0 is false.
        if (totalAreaKm2 <= 0.0 || totalAreaKm2.isNaN()) {
            Timber.e("Total area is invalid: $totalAreaKm2")
            return 50_000_000
            // default to a reasonable estimate if calculation fails
        } else {
            // Estimated size in KB from the area, with a logarithmic term; at least 50 MB is returned
            val predictedSizeKB =
                1.117290995399871E-5 * totalAreaKm2 + -1_853_042.993293496 + ln(totalAreaKm2) * 93155.9406081716

            // predictedSizeKB times 1000 gives bytes, floored at 50,000,000. So the first example
            // above returns the floor, and the second returns about 88,600,000.
            return max(
                (50L * 1000 * 1000),
                (predictedSizeKB * 1000).toLong(),
            )
        }
    }

    override fun getTileRegionSize(id: String): Long? = tileRegions.value?.firstOrNull { it.id == id }?.downloadedBytes

    override suspend fun removeTileRegion(id: String): Result<Unit> {
        // Waits for the store to remove the region, then cancels any download job for that id.
        val removeResult =
            suspendCancellableCoroutine<Expected<TileRegionError, TileRegion>> { continuation ->
                tileStore.removeTileRegion(id) { expected -> continuation.resume(expected) }
            }
        tileRegionDownloadJobs[id]?.cancel()
        // A region unknown to the store counts as removed: its entry is dropped and success is
        // returned.
        if (removeResult.error?.type == TileRegionErrorType.DOES_NOT_EXIST) {
            // If the tile region doesn't exist, consider the removal successful.
            Timber.d("remove tile region success (tile region didn't exist)")
            tileRegions.tryEmit(tileRegions.value.orEmpty().filter { state -> state.id != id })
            return Result.success(Unit)
        }
        if (removeResult.isError) {
            Timber.e("failed to remove tile region: ${removeResult.error}")
            // Any other store error fails with an Error carrying the store's message; the list is
            // left unchanged.
            return Result.failure(Error(removeResult.error?.message))
        }
        Timber.d("remove tile region success")
        // The result of clearCache is ignored, so the removal reports success even if clearing
        // fails.
        clearCache()
        tileRegions.tryEmit(tileRegions.value.orEmpty().filter { it.id != id })
        // Schedules a second rescan 20 seconds later, on top of the one clearCache starts.
        refreshConsumedStorageFor(20.seconds)
        return Result.success(Unit)
    }

    @OptIn(ExperimentalPathApi::class)
    override fun resetTileStorage(): Boolean {
        var deletionSuccess = false
        try {
            java.nio.file
                .Paths
                .get(directoryPath)
                .deleteRecursively()
            deletionSuccess = true
        } catch (e: IOException) {
            Timber.e(e)
        }
        return deletionSuccess
    }

    override fun setDiskQuota(diskQuota: Long?) {
        // A null quota passes Value.nullValue() to the disk-quota option instead of a number.
        val value = diskQuota?.let { Value.valueOf(it) } ?: Value.nullValue()
        tileStore.setOption("disk-quota", value)
    }

    /**
     * Rebuilds the list from the store. Every entry is marked not downloading and has no error; a
     * failed read only logs and leaves the list as it was.
     */
    private suspend fun refreshTileRegions() {
        val result =
            suspendCancellableCoroutine<Expected<TileRegionError, List<TileRegion>>> { continuation ->
                tileStore.getAllTileRegions { expected -> continuation.resume(expected) }
            }
                .toKotlinResultWithTileRegionException()
        result.onFailure {
            Timber.e("refreshTileRegions failed: $result")
        }
        result.onSuccess { allTileRegions ->
            val mappedTileRegions =
                allTileRegions!!.map { tileRegion ->
                    val completed = (tileRegion.completedResourceCount == tileRegion.requiredResourceCount)
                    // Example: 250 of 1000 resources gives 25.0.
                    val progressPercent =
                        (tileRegion.completedResourceCount.toFloat() / tileRegion.requiredResourceCount) * 100
                    TileRegionState(
                        id = tileRegion.id!!,
                        downloading = false,
                        downloaded = completed,
                        downloadProgressPercentage = progressPercent,
                        downloadedBytes = tileRegion.completedResourceSize,
                        failureReason = null,
                    )
                }
            tileRegions.tryEmit(mappedTileRegions)
        }
    }

    /**
     * Sums the directory on the IO dispatcher. An IOException leaves the previous value in place,
     * and the measured time is only logged.
     */
    internal suspend fun refreshConsumedStorage() {
        val timeSource = TimeSource.Monotonic
        val durationToFetchConsumedStorage = timeSource.measureTime {
            val sizeBytes = withContext(Dispatchers.IO) {
                try {
                    directorySize(File(directoryPath))
                } catch (e: IOException) {
                    Timber.e(e)
                    null
                }
            }
            sizeBytes?.let { consumedStorage.value = it }
        }
        Timber.v("refreshConsumedStorage took $durationToFetchConsumedStorage")
    }

    /**
     * A fire-and-forget delayed rescan on the repository scope, not tied to the caller's
     * coroutine.
     */
    private fun refreshConsumedStorageFor(duration: Duration) {
        coroutineScope.launch {
            delay(duration)
            refreshConsumedStorage()
        }
    }
}
