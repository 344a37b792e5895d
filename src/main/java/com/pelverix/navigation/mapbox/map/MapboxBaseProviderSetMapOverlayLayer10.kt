/*
 * Fill-layer DSL block that sets a fixed colour and 0.3 opacity each time it is invoked.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl

/**
 * Translucent grey fill layer style
 */
internal object MapboxBaseProviderSetMapOverlayLayer10 : (FillLayerDsl) -> Unit {
    override fun invoke(
        fillLayer: FillLayerDsl,
    ) {
        // toInt narrows the Long literal to the Int ARGB colour that fillColor takes.
        fillLayer.fillColor(0xFFBBBBBB.toInt())
        fillLayer.fillOpacity(0.3)
    }
}
