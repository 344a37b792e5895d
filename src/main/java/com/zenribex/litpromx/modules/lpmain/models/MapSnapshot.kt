/*
 * A static track map image: its address, the world-pixel rectangle it shows, the zoom level, the
 * scale from world pixels to image pixels and the geographic bounds it covers.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class MapSnapshot(
    val mapUrl: String,
    val mapRect: MapRect,
    val zoom: Double,
    val zoomScale: Double,
    val bounds: GeographicBounds,
)
