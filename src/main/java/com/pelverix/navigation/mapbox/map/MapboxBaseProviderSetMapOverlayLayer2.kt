/*
 * Line-layer DSL block that works like Layer1 but sets white, then width 4, on each invocation.
 */
package com.pelverix.navigation.mapbox.map

import android.graphics.Color
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl

/**
 * White line layer style, width 4
 */
internal object MapboxBaseProviderSetMapOverlayLayer2 : (LineLayerDsl) -> Unit {
    override fun invoke(lineLayer: LineLayerDsl) {
        lineLayer.lineColor(Color.WHITE)
        lineLayer.lineWidth(4.0)
    }
}
