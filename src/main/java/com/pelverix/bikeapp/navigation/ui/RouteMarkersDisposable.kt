/*
 * Disposal result whose dispose does nothing, so nothing is released.
 */
package com.pelverix.bikeapp.navigation.ui

import androidx.compose.runtime.DisposableEffectResult

private class RouteMarkersDisposable : DisposableEffectResult {
    override fun dispose() {
        // no-op
    }
}
