/*
 * Line-layer DSL block that sets width 2 and the hex colour that Layers 4, 6 and 7 also use.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl

/**
 * Red line layer style, width 2
 */
internal object MapboxBaseProviderSetMapOverlayLayer3 : (LineLayerDsl) -> Unit {
    override fun invoke(lineLayer: LineLayerDsl) {
        lineLayer.lineColor(0xFFEA4B28.toInt())
        lineLayer.lineWidth(2.0)
    }
}
