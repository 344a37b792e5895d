/*
 * Converts the outcome of a style pack load into the project's Result and resumes the waiting
 * cancellable coroutine with it.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.bindgen.Expected
import com.mapbox.maps.StylePack
import com.mapbox.maps.StylePackCallback
import com.mapbox.maps.StylePackError
import com.pelverix.navigation.core.result.Result
import com.pelverix.navigation.mapbox.utils.toKotlinResultWithStylePackLoadException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class StylePackLoadCallback(
    private val continuation: CancellableContinuation<Result<StylePack>>,
) : StylePackCallback {
    /**
     * The error outcome and the value outcome go through the same conversion, so the continuation
     * gets a single Result either way.
     */
    override fun run(result: Expected<StylePackError, StylePack>) =
        continuation.resume(result.toKotlinResultWithStylePackLoadException())
}
