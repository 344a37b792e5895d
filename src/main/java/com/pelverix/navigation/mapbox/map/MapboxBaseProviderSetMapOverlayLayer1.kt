/*
 * Line-layer DSL block that sets a black colour and width 4 on the layer each time it is invoked.
 */
package com.pelverix.navigation.mapbox.map

import android.graphics.Color
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl

/**
 * Black line layer style, width 4
 */
internal object MapboxBaseProviderSetMapOverlayLayer1 : (LineLayerDsl) -> Unit {
    override fun invoke(lineLayer: LineLayerDsl) {
        lineLayer.lineColor(Color.BLACK)
        lineLayer.lineWidth(4.0)
    }
}
