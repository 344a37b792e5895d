/*
 * Configures a Mapbox line layer from four constructor values. Each instance is itself a function,
 * so it can be passed wherever a LineLayerDsl block is expected.
 */
package com.pelverix.navigation.mapbox.map

import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

class LineLayerStyle(
    private val lineWidth: Double,
    private val lineOpacity: Double,
    private val lineColor: String,
    private val offset: Double,
) : (LineLayerDsl) -> Unit {
    override fun invoke(lineLayer: LineLayerDsl) {
        lineLayer.lineCap(LineCap.ROUND)
        lineLayer.lineJoin(LineJoin.ROUND)
        lineLayer.lineWidth(lineWidth)
        lineLayer.lineOpacity(lineOpacity)
        lineLayer.lineColor(lineColor)
        // The trim color matches the line color, so any trimmed segment is drawn in the same color
        // as the rest of the line.
        lineLayer.lineTrimColor(lineColor)
        lineLayer.lineEmissiveStrength(10.0)
        lineLayer.lineOffset(offset)
    }
}
