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
        mapDraw: FillLayerDsl,
    ) {
        // toInt narrows the Long literal to the Int ARGB colour that fillColor takes.
        mapDraw.fillColor(0xFFBBBBBB.toInt())
        mapDraw.fillOpacity(0.3)
    }
}
