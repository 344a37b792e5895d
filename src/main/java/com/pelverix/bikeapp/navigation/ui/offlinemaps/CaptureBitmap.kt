/*
 * Wraps an optional map provider in a suspending callable that captures a bitmap of a padded
 * geographic rectangle.
 */
package com.pelverix.bikeapp.navigation.ui.offlinemaps

import android.graphics.Bitmap
import com.pelverix.navigation.common.geo.GeoRect
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.map.RectPadding

internal class CaptureBitmap(private val mapProvider: MapProvider?) {
    suspend operator fun invoke(rect: GeoRect, padding: RectPadding): Bitmap? {
        // Yields null without capturing when no provider was given; otherwise returns the
        // provider's result directly.
        return mapProvider?.capture(rect, padding)
    }
}
