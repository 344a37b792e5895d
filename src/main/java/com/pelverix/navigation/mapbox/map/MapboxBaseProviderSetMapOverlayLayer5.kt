/*
 * Fill-layer DSL block made for one image id: the pattern name comes from passing imageId through
 * setMapOverlayImageId with 0.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl

/**
 * Fill layer style using a pattern image
 */
internal class MapboxBaseProviderSetMapOverlayLayer5(
    private val imageId: String
) : (FillLayerDsl) -> Unit {
    override fun invoke(fillLayer: FillLayerDsl) {
        // The opacity stays 0.6 whatever id was given.
        fillLayer.fillPattern(imageId.setMapOverlayImageId(0))
        fillLayer.fillOpacity(0.6)
    }
}

/** The name of the overlay's i-th style image, as setMapOverlay registers it. */
internal fun String.setMapOverlayImageId(i: Int) = "$this-$i"
