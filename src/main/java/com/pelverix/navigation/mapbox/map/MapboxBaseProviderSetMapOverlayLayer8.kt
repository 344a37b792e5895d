/*
 * Fill-layer DSL block that behaves the same as Layer5: it takes the pattern from imageId through
 * setMapOverlayImageId(0) and sets opacity 0.6.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl

/**
 * Fill layer style using a pattern image
 */
internal class MapboxBaseProviderSetMapOverlayLayer8(
    private val imageId: String
) : (FillLayerDsl) -> Unit {
    override fun invoke(fillLayer: FillLayerDsl) {
        fillLayer.fillPattern(imageId.setMapOverlayImageId(0))
        fillLayer.fillOpacity(0.6)
    }
}
