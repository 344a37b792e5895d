/*
 * Stand-in for the Mapbox online Search engine (com.mapbox.search, vendor-only). It answers from
 * SearchPlaces: a text search gives suggestions, selecting one resolves it to a result (and keeps
 * it among the places), a reverse geocoding gives the places nearest to the point. Selections and
 * reverse geocodings answer at once on the calling thread; a text search's suggestions come as the
 * server's answer does, a moment later on the main thread (the SDK's callback thread).
 */
package com.mapbox.search

import android.os.Handler
import android.os.Looper
import com.mapbox.common.location.LocationProvider
import com.mapbox.geojson.Point
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.common.IsoLanguageCode
import com.mapbox.search.common.NavigationProfile
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion

enum class ApiType { GEOCODING, SEARCH_BOX }

enum class EtaType { NAVIGATION }

enum class QueryType { COUNTRY, REGION, POSTCODE, DISTRICT, PLACE, LOCALITY, NEIGHBORHOOD, ADDRESS, POI, STREET, CATEGORY }

class ResponseInfo(val query: String?)

class SearchNavigationOptions(val profile: NavigationProfile, val etaType: EtaType? = null)

class SearchOptions(
    val proximity: Point? = null,
    val origin: Point? = null,
    val navigationOptions: SearchNavigationOptions? = null,
    val fuzzyMatch: Boolean? = null,
    val limit: Int? = null,
    val languages: List<IsoLanguageCode>? = null,
    val types: List<QueryType>? = null,
)

/** The query and options a result was found with. */
class RequestOptions(val query: String = "", val options: SearchOptions = SearchOptions())

class ReverseGeoOptions(val center: Point, val limit: Int? = null)

class SearchEngineSettings private constructor(val locationProvider: LocationProvider?) {
    class Builder {
        private var locationProvider: LocationProvider? = null
        fun locationProvider(provider: LocationProvider) = apply { locationProvider = provider }
        fun build() = SearchEngineSettings(locationProvider)
    }
}

interface SearchCallback {
    fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo)
    fun onError(e: Exception)
}

interface SearchSuggestionsCallback {
    fun onSuggestions(suggestions: List<SearchSuggestion>, responseInfo: ResponseInfo)
    fun onError(e: Exception)
}

interface SearchSelectionCallback : SearchSuggestionsCallback {
    fun onResult(suggestion: SearchSuggestion, result: SearchResult, responseInfo: ResponseInfo)
    fun onResults(suggestion: SearchSuggestion, results: List<SearchResult>, responseInfo: ResponseInfo)
}

class SearchEngine private constructor(val apiType: ApiType, val settings: SearchEngineSettings) {

    fun search(query: String, options: SearchOptions, callback: SearchSuggestionsCallback): AsyncOperationTask {
        val proximity = options.proximity ?: options.origin
        val suggestions = SearchPlaces.byText(query, proximity, options.limit ?: 10).map { place ->
            SearchSuggestion(
                id = place.id,
                name = place.name,
                address = place.address,
                distanceMeters = proximity?.let { SearchPlaces.distanceMeters(it, place.coordinate) },
                makiIcon = place.makiIcon,
            )
        }
        val answer = Runnable { callback.onSuggestions(suggestions, ResponseInfo(query)) }
        mainThread.postDelayed(answer, ROUND_TRIP_MILLIS)
        return AsyncOperationTask { mainThread.removeCallbacks(answer) }
    }

    private val mainThread = Handler(Looper.getMainLooper())

    fun select(suggestion: SearchSuggestion, callback: SearchSelectionCallback): AsyncOperationTask {
        val place = SearchPlaces.all().firstOrNull { it.id == suggestion.id }
        if (place == null) {
            callback.onError(Exception("no place for suggestion ${suggestion.id}"))
        } else {
            callback.onResult(suggestion, place.toResult(null), ResponseInfo(suggestion.name))
        }
        return AsyncOperationTask.COMPLETED
    }

    fun search(options: ReverseGeoOptions, callback: SearchCallback): AsyncOperationTask {
        val results = SearchPlaces.nearest(options.center, options.limit ?: 5).map { it.toResult(options.center) }
        callback.onResults(results, ResponseInfo(null))
        return AsyncOperationTask.COMPLETED
    }

    companion object {
        /** The time a text search's answer takes to come back. */
        private const val ROUND_TRIP_MILLIS = 100L

        @JvmStatic
        fun createSearchEngine(apiType: ApiType, settings: SearchEngineSettings) = SearchEngine(apiType, settings)
    }
}

internal fun SearchPlace.toResult(from: Point?) = SearchResult(
    id = id,
    name = name,
    coordinate = coordinate,
    address = address,
    distanceMeters = from?.let { SearchPlaces.distanceMeters(it, coordinate) },
    makiIcon = makiIcon,
    requestOptions = RequestOptions(options = SearchOptions(origin = from)),
)
