/*
 * Line-layer DSL block that applies a fixed hex ARGB colour and width 3 whenever it is invoked on
 * a layer.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl

/**
 * Light grey line layer style, width 3
 */
internal object MapboxBaseProviderSetMapOverlayLayer9 : (LineLayerDsl) -> Unit {
    override fun invoke(lineLayer: LineLayerDsl) {
        lineLayer.lineColor(0xFFBFBED6.toInt())
        lineLayer.lineWidth(3.0)
    }
}
