/*
 * Fill-layer DSL block that tints the fill with the same hex colour as Layer3, at 0.2 opacity, on
 * each call.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl

/**
 *  Red fill layer style, opacity 0.2
 */
internal object MapboxBaseProviderSetMapOverlayLayer4 : (FillLayerDsl) -> Unit {
    override fun invoke(fillLayer: FillLayerDsl) {
        fillLayer.fillColor(0xFFEA4B28.toInt())
        fillLayer.fillOpacity(0.2)
    }
}
