/*
 * Stand-in for the Mapbox offline Search engine (com.mapbox.search.offline, vendor-only). It answers
 * from SearchPlaces, like the online engine, and is ready at once; its index never changes here.
 */
package com.mapbox.search.offline

import com.mapbox.common.TileStore
import com.mapbox.common.TilesetDescriptor
import com.mapbox.common.location.LocationProvider
import com.mapbox.geojson.Point
import com.mapbox.search.SearchPlace
import com.mapbox.search.SearchPlaces
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.result.SearchAddress

class OfflineSearchResult(
    val id: String,
    val name: String,
    val coordinate: Point,
    val address: SearchAddress?,
    val distanceMeters: Double?,
) {
    val descriptionText: String? get() = address?.formattedAddress()
}

class OfflineResponseInfo(val query: String?)

class OfflineIndexChangeEvent(val regionId: String)

class OfflineIndexErrorEvent(val regionId: String, val message: String)

class OfflineReverseGeoOptions(val center: Point)

class OfflineSearchOptions private constructor(val proximity: Point?, val origin: Point?, val limit: Int) {
    class Builder {
        private var proximity: Point? = null
        private var origin: Point? = null
        private var limit = 10
        fun proximity(point: Point?) = apply { proximity = point }
        fun origin(point: Point?) = apply { origin = point }
        fun limit(value: Int) = apply { limit = value }
        fun build() = OfflineSearchOptions(proximity, origin, limit)
    }
}

class OfflineSearchEngineSettings private constructor(val tileStore: TileStore?, val locationProvider: LocationProvider?) {
    class Builder {
        private var tileStore: TileStore? = null
        private var locationProvider: LocationProvider? = null
        fun tileStore(store: TileStore) = apply { tileStore = store }
        fun locationProvider(provider: LocationProvider) = apply { locationProvider = provider }
        fun build() = OfflineSearchEngineSettings(tileStore, locationProvider)
    }
}

interface OfflineSearchCallback {
    fun onResults(results: List<OfflineSearchResult>, responseInfo: OfflineResponseInfo)
    fun onError(e: Exception)
}

class OfflineSearchEngine private constructor(val settings: OfflineSearchEngineSettings) {

    interface EngineReadyCallback {
        fun onEngineReady()
    }

    interface OnIndexChangeListener {
        fun onIndexChange(event: OfflineIndexChangeEvent)
        fun onError(event: OfflineIndexErrorEvent)
    }

    private val indexListeners = mutableListOf<OnIndexChangeListener>()

    fun addEngineReadyCallback(callback: EngineReadyCallback) {
        callback.onEngineReady()
    }

    fun addOnIndexChangeListener(listener: OnIndexChangeListener) {
        indexListeners.add(listener)
    }

    fun search(query: String, options: OfflineSearchOptions, callback: OfflineSearchCallback): AsyncOperationTask {
        val from = options.proximity ?: options.origin
        callback.onResults(SearchPlaces.byText(query, from, options.limit).map { it.toOfflineResult(from) }, OfflineResponseInfo(query))
        return AsyncOperationTask.COMPLETED
    }

    fun reverseGeocoding(options: OfflineReverseGeoOptions, callback: OfflineSearchCallback): AsyncOperationTask {
        callback.onResults(SearchPlaces.nearest(options.center, 5).map { it.toOfflineResult(options.center) }, OfflineResponseInfo(null))
        return AsyncOperationTask.COMPLETED
    }

    companion object {
        @JvmStatic
        fun create(settings: OfflineSearchEngineSettings) = OfflineSearchEngine(settings)

        @JvmStatic
        fun createTilesetDescriptor(dataset: String = "mbx-main", language: String = "en"): TilesetDescriptor =
            TilesetDescriptor("search:$dataset:$language")

        @JvmStatic
        fun createPlacesTilesetDescriptor(dataset: String = "mbx-places", language: String = "en"): TilesetDescriptor =
            TilesetDescriptor("places:$dataset:$language")
    }
}

private fun SearchPlace.toOfflineResult(from: Point?) = OfflineSearchResult(
    id = id,
    name = name,
    coordinate = coordinate,
    address = address,
    distanceMeters = from?.let { SearchPlaces.distanceMeters(it, coordinate) },
)
