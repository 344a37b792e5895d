/*
 * Fill-layer DSL block that uses the Layer4 colour at half its opacity, 0.1, on every call.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl

/**
 * Red fill layer style, opacity 0.1
 */
internal object MapboxBaseProviderSetMapOverlayLayer7 : (FillLayerDsl) -> Unit {
    override fun invoke(fillLayer: FillLayerDsl) {
        fillLayer.fillColor(0xFFEA4B28.toInt())
        fillLayer.fillOpacity(0.1)
    }
}
