/*
 * Hands the style pack listing outcome, either an error or a list, unchanged to a suspended
 * coroutine, so the caller inspects the raw Expected itself.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.bindgen.Expected
import com.mapbox.maps.StylePack
import com.mapbox.maps.StylePackError
import com.mapbox.maps.StylePacksCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class DownloadAllStylesCallback(
    private val continuation: CancellableContinuation<Expected<StylePackError, MutableList<StylePack>>>,
) : StylePacksCallback {
    override fun run(expected: Expected<StylePackError, MutableList<StylePack>>) =
        continuation.resume(expected)
}
