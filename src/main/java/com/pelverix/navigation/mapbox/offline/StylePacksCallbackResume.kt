/*
 * Bridges the style-pack listing callback into a suspended coroutine by resuming it with whatever
 * the callback receives.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.bindgen.Expected
import com.mapbox.maps.StylePack
import com.mapbox.maps.StylePackError
import com.mapbox.maps.StylePacksCallback

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes coroutine in [MapboxOfflineTileRegionDataRepo.refreshStylesDownloaded].
 *
 * @param continuation coroutine continuation handle
 */
internal class StylePacksCallbackResume(
    private val continuation:
    CancellableContinuation<Expected<StylePackError, MutableList<StylePack>>>
) : StylePacksCallback {
    override fun run(expected: Expected<StylePackError, MutableList<StylePack>>) {
        // Errors and values both arrive inside Expected, so the coroutine always resumes normally
        // and the caller must check the Expected; a second resume throws IllegalStateException.
        continuation.resumeWith(Result.success(expected))
    }
}
