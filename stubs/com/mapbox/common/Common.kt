/*
 * Stand-in for the Mapbox common library (com.mapbox.common of com.mapbox.common:common, a
 * vendor-only artifact): global options, logging settings and the tile store. The tile store keeps
 * its tile regions as records (id, resource counts, size) in a JSON file in its directory; loading a
 * region records it as complete at once, since there is no tile server to fetch from here.
 */
package com.mapbox.common

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import java.io.File

object MapboxOptions {
    @JvmStatic
    var accessToken: String = ""
}

enum class LoggingLevel { DEBUG, INFO, WARNING, ERROR }

fun interface LogWriterBackend {
    fun writeLog(level: LoggingLevel, message: String)
}

object LogConfiguration {
    @JvmStatic
    var loggingLevel: LoggingLevel? = null
        private set
    @JvmStatic
    var logWriterBackend: LogWriterBackend? = null
        private set

    @JvmStatic
    fun setLoggingLevel(level: LoggingLevel?) {
        loggingLevel = level
    }

    @JvmStatic
    fun registerLogWriterBackend(backend: LogWriterBackend?) {
        // Only stores the backend; nothing in this stub writes through it, while the real library
        // passes its log messages to the registered backend.
        logWriterBackend = backend
    }
}

object HttpServiceFactory {
    @JvmStatic
    var maxRequestsPerHost: Int = 6
        private set

    @JvmStatic
    fun setMaxRequestsPerHost(max: Int) {
        maxRequestsPerHost = max
    }
}

fun interface Cancelable {
    fun cancel()
}

enum class NetworkRestriction { NONE, DISALLOW_EXPENSIVE, DISALLOW_ALL }

enum class TileDataDomain { MAPS, NAVIGATION, SEARCH, ADAS }

enum class TileRegionErrorType { CANCELED, DOES_NOT_EXIST, TILESET_DESCRIPTOR, DISK_FULL, OTHER, TILE_COUNT_EXCEEDED }

class TileRegionError(val type: TileRegionErrorType, val message: String) {
    override fun toString() = "TileRegionError(type=$type, message=$message)"
}

class CacheClearingError(val message: String) {
    override fun toString() = "CacheClearingError($message)"
}

/** What a tile region covers: a named tileset (style, navigation or search data). */
open class TilesetDescriptor(val name: String)

class TileRegion(
    val id: String,
    val requiredResourceCount: Long,
    val completedResourceCount: Long,
    val completedResourceSize: Long,
)

class TileRegionLoadProgress(
    val requiredResourceCount: Long,
    val completedResourceCount: Long,
    val completedResourceSize: Long,
)

class TileRegionLoadOptions private constructor(
    val geometry: Geometry?,
    val descriptors: List<TilesetDescriptor>,
    val acceptExpired: Boolean,
    val networkRestriction: NetworkRestriction,
) {
    class Builder {
        private var geometry: Geometry? = null
        private var descriptors: List<TilesetDescriptor> = emptyList()
        private var acceptExpired = false
        private var networkRestriction = NetworkRestriction.NONE
        fun geometry(geometry: Geometry?) = apply { this.geometry = geometry }
        fun descriptors(descriptors: List<TilesetDescriptor>) = apply { this.descriptors = descriptors }
        fun acceptExpired(acceptExpired: Boolean) = apply { this.acceptExpired = acceptExpired }
        fun networkRestriction(restriction: NetworkRestriction) = apply { networkRestriction = restriction }
        fun build() = TileRegionLoadOptions(geometry, descriptors, acceptExpired, networkRestriction)
    }
}

fun interface TileRegionLoadProgressCallback {
    fun run(progress: TileRegionLoadProgress)
}

fun interface TileRegionCallback {
    fun run(region: Expected<TileRegionError, TileRegion>)
}

fun interface TileRegionsCallback {
    fun run(regions: Expected<TileRegionError, List<TileRegion>>)
}

fun interface AmbientCacheClearingCallback {
    fun run(result: Expected<CacheClearingError, Long>)
}

class TileStore private constructor(private val directory: File) {
    private val options = mutableMapOf<String, Value>()
    private val recordsFile = File(directory, "tile-regions.json")
    private val regions: MutableMap<String, TileRegion> = readRecords()

    private fun readRecords(): MutableMap<String, TileRegion> =
        if (recordsFile.isFile) {
            val type = object : TypeToken<List<TileRegion>>() {}.type
            Gson().fromJson<List<TileRegion>>(recordsFile.readText(), type).associateBy { it.id }.toMutableMap()
        } else {
            mutableMapOf()
        }

    private fun writeRecords() {
        directory.mkdirs()
        recordsFile.writeText(Gson().toJson(regions.values.toList()))
    }

    /**
     * Options are only stored and read back; unlike the real tile store, none of them changes how
     * regions load or how much disk is used.
     */
    fun setOption(key: String, value: Value) {
        options[key] = value
    }

    fun setOption(key: String, domain: TileDataDomain, value: Value) {
        options["$key/$domain"] = value
    }

    fun getOption(key: String): Value? = options[key]

    /**
     * Records the region as fully loaded: one resource per started square kilometre of the region's
     * bounding box and descriptor, 50 kB each.
     */
    fun loadTileRegion(
        id: String,
        loadOptions: TileRegionLoadOptions,
        onProgress: TileRegionLoadProgressCallback,
        callback: TileRegionCallback,
    ): Cancelable {
        // Runs synchronously, reporting one full progress step and then the result before
        // returning, so the returned Cancelable cannot stop anything; the real tile store
        // downloads tiles over the network and reports progress as they arrive.
        var canceled = false
        val resources = resourceCount(loadOptions.geometry) * maxOf(1, loadOptions.descriptors.size)
        val region = TileRegion(id, resources, resources, resources * RESOURCE_SIZE)
        onProgress.run(TileRegionLoadProgress(resources, resources, region.completedResourceSize))
        synchronized(regions) {
            regions[id] = region
            writeRecords()
        }
        if (!canceled) callback.run(ExpectedFactory.createValue(region))
        return Cancelable { canceled = true }
    }

    fun removeTileRegion(id: String, callback: TileRegionCallback) {
        val removed = synchronized(regions) { regions.remove(id).also { writeRecords() } }
        callback.run(
            if (removed != null) {
                ExpectedFactory.createValue(removed)
            } else {
                ExpectedFactory.createError(TileRegionError(TileRegionErrorType.DOES_NOT_EXIST, "tile region $id does not exist"))
            }
        )
    }

    fun getTileRegion(id: String, callback: TileRegionCallback) {
        val region = synchronized(regions) { regions[id] }
        callback.run(
            if (region != null) {
                ExpectedFactory.createValue(region)
            } else {
                ExpectedFactory.createError(TileRegionError(TileRegionErrorType.DOES_NOT_EXIST, "tile region $id does not exist"))
            }
        )
    }

    fun getAllTileRegions(callback: TileRegionsCallback) {
        callback.run(ExpectedFactory.createValue(synchronized(regions) { regions.values.toList() }))
    }

    /** There is no ambient cache here: nothing to clear, 0 bytes freed. */
    fun clearAmbientCache(callback: AmbientCacheClearingCallback) {
        callback.run(ExpectedFactory.createValue(0L))
    }

    companion object {
        private const val RESOURCE_SIZE = 50_000L
        private val stores = mutableMapOf<String, TileStore>()

        @JvmStatic
        fun create(path: String): TileStore = synchronized(stores) {
            stores.getOrPut(path) { TileStore(File(path)) }
        }

        private fun resourceCount(geometry: Geometry?): Long {
            val points: List<Point> = when (geometry) {
                is Polygon -> geometry.coordinates().flatten()
                is MultiPolygon -> geometry.coordinates().flatten().flatten()
                is Point -> listOf(geometry)
                else -> emptyList()
            }
            if (points.isEmpty()) return 1
            val latitudes = points.map { it.latitude() }
            val longitudes = points.map { it.longitude() }
            val heightKm = (latitudes.max() - latitudes.min()) * 111.0
            val widthKm = (longitudes.max() - longitudes.min()) * 111.0 *
                Math.cos(Math.toRadians(latitudes.average()))
            // Example: a square of 0.01 degrees on the equator is 1.11 km each way, 1.2321 km², so
            // 2 resources; a Point, or any geometry other than a Polygon or MultiPolygon, counts
            // as 1.
            return maxOf(1L, Math.ceil(heightKm * widthKm).toLong())
        }
    }
}
