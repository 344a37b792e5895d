/*
 * Defines a fallback location and the online search timeout in milliseconds.
 */
package com.pelverix.navigation.mapbox.search

import com.pelverix.navigation.common.geo.GeoPoint
import com.mapbox.common.location.LocationProvider
import com.mapbox.geojson.Point
import com.mapbox.search.ApiType
import com.mapbox.search.EtaType
import com.mapbox.search.QueryType
import com.mapbox.search.ResponseInfo
import com.mapbox.search.ReverseGeoOptions
import com.mapbox.search.SearchEngine
import com.mapbox.search.SearchEngineSettings
import com.mapbox.search.SearchNavigationOptions
import com.mapbox.search.SearchOptions
import com.mapbox.search.SearchSuggestionsCallback
import com.mapbox.search.common.IsoLanguageCode
import com.mapbox.search.common.NavigationProfile
import com.mapbox.search.discover.Discover
import com.mapbox.search.discover.DiscoverQuery
import com.mapbox.search.discover.DiscoverResult
import com.mapbox.search.offline.OfflineIndexChangeEvent
import com.mapbox.search.offline.OfflineIndexErrorEvent
import com.mapbox.search.offline.OfflineReverseGeoOptions
import com.mapbox.search.offline.OfflineSearchCallback
import com.mapbox.search.offline.OfflineSearchEngine
import com.mapbox.search.offline.OfflineSearchEngineSettings
import com.mapbox.search.offline.OfflineSearchOptions
import com.mapbox.search.offline.OfflineResponseInfo
import com.mapbox.search.offline.OfflineSearchResult
import com.mapbox.search.result.SearchSuggestion
import com.pelverix.navigation.common.place.Address
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.common.place.PoiCategory
import com.pelverix.navigation.core.navi.LocationInfo
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.core.search.SearchProvider
import com.pelverix.navigation.core.search.SearchResult
import com.pelverix.navigation.mapbox.offline.MapboxOfflineTileRegionDataRepo
import com.pelverix.navigation.mapbox.utils.toGeoPoint
import com.pelverix.navigation.mapbox.utils.toMapboxPoint
import java.util.Locale
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlin.time.measureTimedValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

internal val defaultLocation = GeoPoint(14.293073, 48.299519)

private const val ONLINE_SEARCH_TIMEOUT_MS = 5_000L

/**
 * Search provider backed by Mapbox. A null onlineSearchAllowed counts as allowed.
 * getCurrentLocation supplies the proximity when callers pass none. locationEngine, when given, is
 * handed to both engines and to Discover.
 */
class MapboxSearchService(
    private val mapboxOfflineTileRegionDataRepo: MapboxOfflineTileRegionDataRepo,
    private val onlineSearchAllowed: (() -> Boolean)? = null,
    private val getCurrentLocation: suspend () -> LocationInfo?,
    private val locationEngine: LocationProvider? = null,
) : SearchProvider {

    /**
     * Offline engine reading the tile store held by the repo. It is created on first access, which
     * is either activate() or the first offline query.
     */
    private val offlineSearchEngine: OfflineSearchEngine by lazy {
        // The let leaves the builder unchanged when no location provider was given, so the
        // provider stays optional.
        val settings = OfflineSearchEngineSettings.Builder()
            .tileStore(mapboxOfflineTileRegionDataRepo.tileStore)
            .let { builder ->
                locationEngine?.let {
                    builder.locationProvider(it)
                } ?: builder
            }
            .build()
        OfflineSearchEngine.create(settings)
    }

    /**
     * Online engine using the Search Box API, created on the first online search, online reverse
     * geocoding or resolve.
     */
    private val searchEngine: SearchEngine by lazy {
        val settings = SearchEngineSettings.Builder()
            .let { builder ->
                locationEngine?.let {
                    builder.locationProvider(it)
                } ?: builder
            }
            .build()
        SearchEngine.createSearchEngine(ApiType.SEARCH_BOX, settings)
    }

    /**
     * Offline results carry their coordinate, so the mapped PlaceData has a location and resolve
     * can answer without a network call.
     */
    internal fun OfflineSearchResult.newSearchResult() = SearchResult(
        key = this.id,
        originalResult = this,
        distanceMeters = this.distanceMeters,
        placeData = PlaceData(
            coordinates = coordinate.toGeoPoint(),
            name = name,
            address = toAddress(),
        )
    )

    /**
     * Suggestions have no coordinate yet, so no location is set here; resolve must call select to
     * obtain one.
     */
    private fun SearchSuggestion.newSearchResult() = SearchResult(
        key = this.id,
        originalResult = this,
        distanceMeters = this.distanceMeters,
        placeData = PlaceData(
            name = this.name,
            address = this.toAddress(),
            makiIconId = makiIcon,
        )
    )

    /**
     * The formatted address prefers fullAddress and falls back to descriptionText when fullAddress
     * is null.
     */
    private fun SearchSuggestion.toAddress() = Address(
        full = this.fullAddress ?: this.descriptionText,
        city = this.address?.place,
        country = this.address?.country,
        countryIso = this.metadata?.countryIso1,
        zip = this.address?.postcode,
        houseNumber = this.address?.houseNumber,
        street = this.address?.street,
    )

    /**
     * Used for selected online results and for online reverse geocoding results; fullAddress is
     * taken as is, with no fallback.
     */
    private fun com.mapbox.search.result.SearchResult.toAddress() = Address(
        full = this.fullAddress,
        city = this.address?.place,
        country = this.address?.country,
        countryIso = this.metadata?.countryIso1,
        zip = this.address?.postcode,
        houseNumber = this.address?.houseNumber,
        street = this.address?.street,
    )

    /**
     * Offline data fills only the description, place, country, house number and street; country
     * ISO and postcode stay unset.
     */
    private fun OfflineSearchResult.toAddress() = Address(
        full = this.descriptionText,
        city = this.address?.place,
        country = this.address?.country,
        houseNumber = this.address?.houseNumber,
        street = this.address?.street,
    )


    /**
     * Discover results expose a non-null address object, so no safe calls are needed.
     */
    private fun DiscoverResult.toAddress() = Address(
        full = this.address.formattedAddress,
        city = this.address.place,
        country = this.address.country,
        countryIso = this.address.countryIso1,
        zip = this.address.postcode,
        houseNumber = this.address.houseNumber,
        street = this.address.street
    )

    private fun com.mapbox.search.result.SearchResult.newSearchResult() = SearchResult(
        key = this.id,
        originalResult = this,
        distanceMeters = this.distanceMeters,
        placeData = PlaceData(
            coordinates = coordinate.toGeoPoint(),
            name = name,
            address = toAddress(),
            makiIconId = makiIcon,
        )
    )

    /**
     * No distance is set for Discover results, unlike the other mappers.
     */
    private fun DiscoverResult.newSearchResult() = SearchResult(
        key = this.id,
        originalResult = this,
        placeData = PlaceData(
            coordinates = coordinate.toGeoPoint(),
            name = name,
            address = this.toAddress(),
            makiIconId = makiIcon,
        )
    )

    /**
     * Wraps offline reverse geocoding with timing so the log shows how long the lookup took; the
     * location hash in the tag pairs the log lines of one request.
     */
    private suspend fun reverseGeocodeOfflineInternal(location: GeoPoint): Result<List<SearchResult>> =
        measureTimedValue {
            reverseGeocodeOffline(location)
        }.let {
            Timber.d("[reverseGeocode ${location.hashCode()}] offline search took ${it.duration}")
            it.value
        }

    /**
     * Bridges the offline reverse geocoding callback into a suspending call; exactly one of
     * onError or onResults resumes the continuation.
     */
    private suspend fun reverseGeocodeOffline(location: GeoPoint): Result<List<SearchResult>> =
        suspendCancellableCoroutine { cont ->
            val task = offlineSearchEngine.reverseGeocoding(
                OfflineReverseGeoOptions(location.toMapboxPoint()),
                object : OfflineSearchCallback {
                    override fun onError(e: Exception) {
                        // An engine-side cancellation cancels the continuation instead of resuming
                        // it, so it reaches the caller as a thrown exception rather than a Result
                        // failure; any other error becomes Result.failure.
                        when (e) {
                            is com.mapbox.search.common.concurrent.CancellationException -> {
                                cont.cancel(Exception(e))
                            }
                            else -> {
                                Timber.e(e, "[reverseGeocode] offline search error")
                                cont.resume(Result.failure(e))
                            }
                        }
                    }

                    override fun onResults(results: List<OfflineSearchResult>, responseInfo: OfflineResponseInfo) {
                        Timber.d("[reverseGeocode] offline search results ${results.size}")
                        // Offline results are mapped inside the callback, so the continuation
                        // receives app results directly.
                        cont.resume(Result.success(results.map { it.newSearchResult() }))
                    }
                }
            )
            // If the calling coroutine is cancelled, for example by a surrounding timeout, the
            // pending engine task is cancelled too.
            cont.invokeOnCancellation {
                Timber.e("[reverseGeocode ${location.hashCode()}] cancel offline search")
                task.cancel()
            }
        }

    /**
     * Online reverse geocoding limited to 5000 ms. On expiry withTimeoutOrNull yields null, which
     * becomes a TimeoutException failure, and the cancellation reaches the engine task through
     * invokeOnCancellation.
     */
    private suspend fun reverseGeocodeOnline(location: GeoPoint): Result<List<SearchResult>> =
        (withTimeoutOrNull<Result<List<SearchResult>>>(5000) {
            // Raw vendor results are collected first and mapped only after the suspension returns.
            val result = suspendCancellableCoroutine<Result<List<com.mapbox.search.result.SearchResult>>> { cont ->
                val task = searchEngine.search(
                    ReverseGeoOptions(
                        center = Point.fromLngLat(location.longitude, location.latitude)
                    ),
                    object : com.mapbox.search.SearchCallback {
                        override fun onError(e: Exception) {
                            when (e) {
                                is com.mapbox.search.common.concurrent.CancellationException -> {
                                    cont.cancel(Exception(e))
                                }

                                else -> {
                                    Timber.e(e, "[reverseGeocode] online search error")
                                    cont.resume(Result.failure(e))
                                }
                            }
                        }

                        override fun onResults(
                            results: List<com.mapbox.search.result.SearchResult>,
                            responseInfo: ResponseInfo
                        ) {
                            Timber.d("[reverseGeocode] online search results ${results.size}")
                            cont.resume(Result.success(results))
                        }
                    }
                )
                cont.invokeOnCancellation {
                    Timber.e("[reverseGeocode ${location.hashCode()}] cancel online search")
                    task.cancel()
                }
            }
            // Rebuilds the Result so the element type changes from vendor results to app results,
            // while an error is carried over unchanged.
            if (result.isSuccess) {
                Result.success(result.getOrThrow().map { it.newSearchResult() })
            } else {
                Result.failure(result.exceptionOrNull()!!)
            }
        } ?: Result.failure(TimeoutException()))
            .let {
                // Failures are only logged here; the caller decides whether to fall back.
                if (it.isFailure) {
                    Timber.d("[reverseGeocode ${location.hashCode()}] online search failed")
                }
                it
            }

    /**
     * Times the offline text search for logging, keyed by the query hash.
     */
    private suspend fun searchOfflineInternal(
        text: String,
        proximity: GeoPoint
    ): Result<List<SearchResult>> =
        measureTimedValue {
            searchOffline(text, proximity)
        }.let {
            Timber.d("[search ${text.hashCode()}] offline search took ${it.duration}")
            it.value
        }

    /**
     * Proximity and origin use the same point, so offline ranking and distances are both relative
     * to it.
     */
    private suspend fun searchOffline(
        text: String,
        proximity: GeoPoint
    ): Result<List<SearchResult>> = suspendCancellableCoroutine { cont ->
        val task = offlineSearchEngine.search(
            query = text,
            options = OfflineSearchOptions.Builder()
                .proximity(proximity.toMapboxPoint())
                .origin(proximity.toMapboxPoint())
                .build(),
            callback = object : OfflineSearchCallback {
                override fun onError(e: Exception) {
                    when (e) {
                        is com.mapbox.search.common.concurrent.CancellationException -> {
                            // Here the engine's exception itself is the cancellation cause, not
                            // wrapped in a new Exception as in the reverse geocoding path.
                            cont.cancel(e)
                        }

                        else -> {
                            Timber.e(e, "[search] offline search error")
                            cont.resume(Result.failure(e))
                        }
                    }
                }

                override fun onResults(results: List<OfflineSearchResult>, responseInfo: OfflineResponseInfo) {
                    Timber.d("[search] offline search results ${results.size}")
                    cont.resume(Result.success(results.map { it.newSearchResult() }))
                }
            }
        )
        // Cancelling the coroutine cancels the offline search task.
        cont.invokeOnCancellation {
            Timber.e("[search ${text.hashCode()}] cancel offline search")
            task.cancel()
        }
    }

    /**
     * Online text search that returns suggestions rather than final places; each one needs resolve
     * before it has coordinates.
     */
    internal suspend fun searchOnline(
        text: String,
        proximity: GeoPoint
    ): Result<List<SearchResult>> {
        // Results are biased to and measured from the proximity point, use driving ETA, fuzzy
        // matching and the device locale's language, are capped at 10 suggestions and include only
        // address, POI and place types.
        val result = suspendCancellableCoroutine<Result<List<SearchSuggestion>>> { cont ->
            val task = searchEngine.search(
                query = text,
                options = SearchOptions(
                    proximity = proximity.toMapboxPoint(),
                    origin = proximity.toMapboxPoint(),
                    navigationOptions = SearchNavigationOptions(
                        profile = NavigationProfile.DRIVING,
                        etaType = EtaType.NAVIGATION,
                    ),
                    fuzzyMatch = true,
                    limit = 10,
                    languages = listOf(IsoLanguageCode(Locale.getDefault().language)),
                    types = listOf(QueryType.ADDRESS, QueryType.POI, QueryType.PLACE)
                ),
                callback = object : SearchSuggestionsCallback {
                    override fun onError(e: Exception) {
                        when (e) {
                            is com.mapbox.search.common.concurrent.CancellationException -> {
                                cont.cancel(e)
                            }

                            else -> {
                                Timber.e(e, "[search] online search error")
                                cont.resume(Result.failure(e))
                            }
                        }
                    }

                    // All suggestions arrive in one callback; an empty list still resumes as a
                    // success.
                    override fun onSuggestions(
                        suggestions: List<SearchSuggestion>,
                        responseInfo: ResponseInfo
                    ) {
                        Timber.d("[search] online search ${suggestions.size} suggestions")
                        cont.resume(Result.success(suggestions))
                    }
                }
            )
            cont.invokeOnCancellation {
                Timber.e("[search ${text.hashCode()}] cancel online search")
                task.cancel()
            }
        }
        return if (result.isSuccess) {
            Result.success(result.getOrThrow().map { it.newSearchResult() })
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    /**
     * Online category search through Discover around the proximity point.
     */
    internal suspend fun searchOnlinePois(
        category: DiscoverQuery.Category,
        proximity: GeoPoint
    ): Result<List<SearchResult>> {
        // Discover's search is itself suspending, so it runs on the main dispatcher in a scope
        // created for this call, and its outcome is handed back through the continuation.
        val scope = CoroutineScope(Dispatchers.Main + Job())

        val result =
            suspendCancellableCoroutine<Result<List<DiscoverResult>>> { cont ->

                val discover = Discover.create(locationEngine)
                scope.launch {
                    val response = discover.search(category, proximity.toMapboxPoint())
                    // Only one of onValue or onError fires, so the continuation is resumed once.
                    response.onValue { results ->
                        cont.resume(Result.success(results))
                    }.onError { e ->
                        Timber.e(e, "[search poi ${category.hashCode()}] online search error")
                        cont.resume(Result.failure(e))
                    }
                }

                cont.invokeOnCancellation {
                    Timber.e("[search poi ${category.hashCode()}] cancel online search")
                    scope.cancel()
                }

            }
        scope.cancel()

        return if (result.isSuccess) {
            Result.success(result.getOrThrow().map { it.newSearchResult() })
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }

    /**
     * Reading offlineSearchEngine here triggers its lazy creation early, instead of at the first
     * offline query, and registers readiness and index-change listeners that only log.
     */
    fun activate() {
        Timber.d("activate")
        offlineSearchEngine.addEngineReadyCallback(object : OfflineSearchEngine.EngineReadyCallback {
            override fun onEngineReady() {
                Timber.d("offline search engine ready")
            }
        })
        offlineSearchEngine.addOnIndexChangeListener(object : OfflineSearchEngine.OnIndexChangeListener {
            override fun onIndexChange(event: OfflineIndexChangeEvent) {
                Timber.d("offline search index changed finished")
            }

            override fun onError(event: OfflineIndexErrorEvent) {
                Timber.e("offline search index error")
            }
        })
    }

    /**
     * Turns a result from search, reverseGeocode or searchPois into coordinates. Offline results
     * answer at once from their stored coordinate, suggestions go through searchEngine.select, and
     * any other original type, such as a Discover result or an online reverse geocoding result,
     * returns a failure.
     */
    override suspend fun resolve(searchResult: SearchResult): Result<GeoPoint> {
        // Safe casts pick the path without throwing on unexpected types.
        val offlineSearchResult = (searchResult.originalResult as? OfflineSearchResult)
        if (offlineSearchResult != null) {
            return Result.success(
                GeoPoint(
                    latitude = offlineSearchResult.coordinate.latitude(),
                    longitude = offlineSearchResult.coordinate.longitude()
                )
            )
        }
        val original = (searchResult.originalResult as? SearchSuggestion)
        if (original == null) {
            return Result.failure(Exception("originalResult is not SearchSuggestion or OfflineSearchResult"))
        }
        Timber.d("[resolve ${searchResult.key.hashCode()}] try online")
        // Only onResult yields a place. onSuggestions and the category onResults both resolve as
        // failures, and an engine cancellation is thrown as in the other bridges.
        val result =
            suspendCancellableCoroutine<Result<com.mapbox.search.result.SearchResult>> { cont ->
                val task = searchEngine.select(
                    original,
                    object : com.mapbox.search.SearchSelectionCallback {
                        override fun onError(e: Exception) {
                            when (e) {
                                is com.mapbox.search.common.concurrent.CancellationException -> {
                                    cont.cancel(Exception(e))
                                }

                                else -> {
                                    Timber.e(e, "[resolve] online search error")
                                    cont.resume(Result.failure(e))
                                }
                            }
                        }

                        override fun onSuggestions(
                            suggestions: List<SearchSuggestion>,
                            responseInfo: ResponseInfo
                        ) {
                            Timber.d("[resolve] online search returned suggestions")
                            cont.resume(Result.failure(Exception("suggestions not supported yet")))
                        }

                        override fun onResult(
                            suggestion: SearchSuggestion,
                            result: com.mapbox.search.result.SearchResult,
                            responseInfo: ResponseInfo
                        ) {
                            Timber.d("[resolve] online search success")
                            cont.resume(Result.success(result))
                        }

                        override fun onResults(
                            suggestion: SearchSuggestion,
                            results: List<com.mapbox.search.result.SearchResult>,
                            responseInfo: ResponseInfo
                        ) {
                            Timber.d("[resolve] online search category [for POI] success")
                            cont.resume(Result.failure(Exception("category [for POI] not supported yet")))
                        }

                    }
                )
                cont.invokeOnCancellation {
                    Timber.e("[resolve ${searchResult.key.hashCode()}]  cancel online search")
                    task.cancel()
                }
            }
        // The coordinate is read through the Point's named latitude() and longitude() accessors,
        // so GeoJSON's longitude-first order does not matter.
        if (result.isSuccess) {
            return Result.success(
                GeoPoint(
                    latitude = result.getOrThrow().coordinate.latitude(),
                    longitude = result.getOrThrow().coordinate.longitude()
                )
            )
        } else {
            result.exceptionOrNull()?.let {
                return Result.failure(it)
            } ?: kotlin.run {
                return Result.failure(Exception("?"))
            }
        }
    }

    /**
     * Goes offline directly only when onlineSearchAllowed explicitly returns false. Otherwise it
     * tries online first and falls back to offline on error or timeout; an online timeout, for
     * example, fails after 5000 ms and then the offline lookup runs, so the worst case is about 5
     * s plus the offline time.
     */
    override suspend fun reverseGeocode(location: GeoPoint): Result<List<SearchResult>> {
        if (onlineSearchAllowed?.invoke() == false) {
            Timber.d("[reverseGeocode ${location.hashCode()}] online search not allowed -> offline")
            return reverseGeocodeOfflineInternal(location)
        } else {
            Timber.d("[reverseGeocode ${location.hashCode()}] try online")
            // This outer limit equals the 5000 ms limit inside reverseGeocodeOnline, so whichever
            // expires first produces the TimeoutException failure.
            return (withTimeoutOrNull(5000) {
                reverseGeocodeOnline(location)
            } ?: Result.failure(TimeoutException()))
                .let {
                    if (it.isFailure) {
                        Timber.d("[reverseGeocode ${location.hashCode()}] online search failed -> fallback to offline")
                        reverseGeocodeOfflineInternal(location)
                    } else {
                        it
                    }
                }
        }
    }

    override suspend fun search(text: String, proximity: GeoPoint?): Result<List<SearchResult>> {
        // Proximity is the caller's point, else the current location's coordinate, else
        // defaultLocation, so a search always has a reference point.
        val proximityResolved = proximity ?: getCurrentLocation()?.coordinate
        ?: defaultLocation
        if (onlineSearchAllowed?.invoke() == false) {
            Timber.d("[search ${text.hashCode()}] online search not allowed -> offline")
            return searchOfflineInternal(text, proximityResolved)
        } else {
            Timber.d("[search ${text.hashCode()}] try online")
            // Same online-first, offline-fallback order as reverseGeocode, and both attempts use
            // the same resolved proximity.
            return (withTimeoutOrNull(5000) {
                searchOnline(text, proximityResolved)
            } ?: Result.failure(TimeoutException()))
                .let {
                    // An empty but successful online list is returned as is and does not trigger
                    // the offline fallback.
                    if (it.isFailure) {
                        Timber.d("[search ${text.hashCode()}] online search failed -> fallback to offline")
                        searchOfflineInternal(text, proximityResolved)
                    } else {
                        it
                    }
                }
        }
    }

    override suspend fun searchPois(
        cat: PoiCategory,
        proximity: GeoPoint?
    ): Result<List<SearchResult>> {
        val proximityResolved = proximity ?: getCurrentLocation()?.coordinate
        ?: defaultLocation

        // The when is exhaustive, so a new PoiCategory value will not compile until it is mapped
        // to a Discover category here.
        val category = when (cat) {
            PoiCategory.PARKING -> DiscoverQuery.Category.PARKING
            PoiCategory.HOTEL -> DiscoverQuery.Category.HOTEL
            PoiCategory.GAS_STATION -> DiscoverQuery.Category.GAS_STATION
            PoiCategory.RESTAURANTS -> DiscoverQuery.Category.RESTAURANTS
        }

        // There is no offline POI search, so a disallowed online search fails immediately instead
        // of falling back.
        if (onlineSearchAllowed?.invoke() == false) {
            Timber.d("[searchPois ${category.hashCode()}] online search not allowed -> offline")
            return Result.failure(
                Exception("[searchPois ${category.hashCode()}] online search not allowed")
            )
        } else {
            Timber.d("[searchPois ${category.hashCode()}] try online")
            // Online Discover search limited to 5000 ms. Failures, including timeouts, go back to
            // the caller without an offline attempt.
            return (withTimeoutOrNull(5000) {
                searchOnlinePois(category, proximityResolved)
            } ?: Result.failure(TimeoutException()))
                .let {
                    if (it.isFailure) {
                        Timber.d("[searchPois ${category.hashCode()}] online search failed")
                        it
                    } else {
                        it
                    }
                }

        }
    }
}
