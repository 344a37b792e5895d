/*
 * Line-layer DSL block that applies the Layer3 hex colour at width 1 on each invocation.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl

/**
 * Red line layer style, width 1
 */
internal object MapboxBaseProviderSetMapOverlayLayer6 : (LineLayerDsl) -> Unit {
    override fun invoke(lineLayer: LineLayerDsl) {
        lineLayer.lineColor(0xFFEA4B28.toInt())
        lineLayer.lineWidth(1.0)
    }
}
