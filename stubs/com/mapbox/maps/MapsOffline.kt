/*
 * Stand-in for the Mapbox Maps SDK offline pieces and plain value types (com.mapbox.maps of
 * com.mapbox.maps:android, a vendor-only artifact). The offline manager keeps style packs as
 * records, complete once loaded (there is no style server here); tileset descriptors only name what
 * they cover.
 */
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.common.Cancelable
import com.mapbox.common.TileStore
import com.mapbox.common.TilesetDescriptor
import com.mapbox.geojson.Point

/**
 * Style packs are kept only in memory, in one map shared by every OfflineManager instance, and a
 * load reports full progress and then the finished pack before it returns, unlike the Mapbox SDK,
 * which downloads packs to disk and calls back later.
 */
object MapboxMapsOptions {
    @JvmStatic
    var tileStore: TileStore? = null
    @JvmStatic
    var tileStoreUsageMode: TileStoreUsageMode = TileStoreUsageMode.DISABLED
}

enum class TileStoreUsageMode { DISABLED, READ_ONLY, READ_AND_UPDATE }

enum class GlyphsRasterizationMode { NO_GLYPHS_RASTERIZED_LOCALLY, IDEOGRAPHS_RASTERIZED_LOCALLY, ALL_GLYPHS_RASTERIZED_LOCALLY }

enum class StylePackErrorType { CANCELED, DOES_NOT_EXIST, DISK_FULL, OTHER }

class StylePackError(val type: StylePackErrorType, val message: String) {
    override fun toString() = "StylePackError(type=$type, message=$message)"
}

class StylePack(
    val styleURI: String,
    val requiredResourceCount: Long,
    val completedResourceCount: Long,
    val completedResourceSize: Long,
)

class StylePackLoadProgress(
    val requiredResourceCount: Long,
    val completedResourceCount: Long,
    val completedResourceSize: Long,
)

class StylePackLoadOptions private constructor(
    val glyphsRasterizationMode: GlyphsRasterizationMode,
    val acceptExpired: Boolean,
) {
    class Builder {
        private var glyphsRasterizationMode = GlyphsRasterizationMode.IDEOGRAPHS_RASTERIZED_LOCALLY
        private var acceptExpired = false
        fun glyphsRasterizationMode(mode: GlyphsRasterizationMode) = apply { glyphsRasterizationMode = mode }
        fun acceptExpired(value: Boolean) = apply { acceptExpired = value }
        fun build() = StylePackLoadOptions(glyphsRasterizationMode, acceptExpired)
    }
}

class TilesetDescriptorOptions private constructor(
    val styleURI: String,
    val minZoom: Byte,
    val maxZoom: Byte,
    val stylePackOptions: StylePackLoadOptions?,
) {
    class Builder {
        private var styleURI = ""
        private var minZoom: Byte = 0
        private var maxZoom: Byte = 16
        private var stylePackOptions: StylePackLoadOptions? = null
        fun styleURI(uri: String) = apply { styleURI = uri }
        fun minZoom(zoom: Byte) = apply { minZoom = zoom }
        fun maxZoom(zoom: Byte) = apply { maxZoom = zoom }
        fun stylePackOptions(options: StylePackLoadOptions?) = apply { stylePackOptions = options }
        fun build() = TilesetDescriptorOptions(styleURI, minZoom, maxZoom, stylePackOptions)
    }
}

fun interface StylePackLoadProgressCallback {
    fun run(progress: StylePackLoadProgress)
}

fun interface StylePackCallback {
    fun run(stylePack: Expected<StylePackError, StylePack>)
}

fun interface StylePacksCallback {
    fun run(stylePacks: Expected<StylePackError, MutableList<StylePack>>)
}

class OfflineManager {
    fun createTilesetDescriptor(options: TilesetDescriptorOptions): TilesetDescriptor =
        TilesetDescriptor("style:${options.styleURI}:${options.minZoom}-${options.maxZoom}")

    fun loadStylePack(
        styleURI: String,
        loadOptions: StylePackLoadOptions,
        onProgress: StylePackLoadProgressCallback,
        callback: StylePackCallback,
    ): Cancelable {
        val pack = StylePack(styleURI, STYLE_RESOURCES, STYLE_RESOURCES, STYLE_RESOURCES * 20_000L)
        onProgress.run(StylePackLoadProgress(pack.requiredResourceCount, pack.completedResourceCount, pack.completedResourceSize))
        synchronized(stylePacks) { stylePacks[styleURI] = pack }
        callback.run(ExpectedFactory.createValue(pack))
        // Cancelling does nothing here, because the load has already finished; in the SDK it stops
        // a running download.
        return Cancelable { }
    }

    fun getAllStylePacks(callback: StylePacksCallback) {
        callback.run(ExpectedFactory.createValue(synchronized(stylePacks) { stylePacks.values.toMutableList() }))
    }

    fun removeStylePack(styleURI: String) {
        synchronized(stylePacks) { stylePacks.remove(styleURI) }
    }

    companion object {
        private const val STYLE_RESOURCES = 10L
        private val stylePacks = mutableMapOf<String, StylePack>()
    }
}

data class ScreenCoordinate(val x: Double, val y: Double)

data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class CoordinateBounds(val southwest: Point, val northeast: Point, val infiniteBounds: Boolean = false) {
    fun southwest(): Point = southwest
    fun northeast(): Point = northeast
    fun latitudeSpan(): Double = Math.abs(northeast.latitude() - southwest.latitude())
    fun longitudeSpan(): Double = Math.abs(northeast.longitude() - southwest.longitude())
}
