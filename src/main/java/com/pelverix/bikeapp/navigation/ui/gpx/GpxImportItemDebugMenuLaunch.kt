/*
 * Wraps a route preview in a no-argument callback that launches showGpxRoutePreview in the given
 * scope, passing the stored route, close callback, map provider and optional elevation bitmap.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

import android.graphics.Bitmap
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.navi.CalculatedRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GpxImportItemDebugMenuLaunch(
    private val scope: CoroutineScope,
    private val route: CalculatedRoute,
    private val close: () -> Unit,
    private val previewMapProvider: MapProvider,
    private val bitmap: Bitmap?,
) : () -> Unit {
    /**
     * The let drops the launched Job so invoke returns Unit, as the () -> Unit type requires.
     */
    override fun invoke() = scope.launch {
        showGpxRoutePreview(route = route, close = close, provider = previewMapProvider, elevationDebugBitmap = bitmap)
    }.let { Unit }
}
