/*
 * Lets a plain Kotlin lambda be passed where the SDK expects a style-pack progress callback
 * object.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.maps.StylePackLoadProgress
import com.mapbox.maps.StylePackLoadProgressCallback

/**
 * Adapter to turn a function into a [StylePackLoadProgressCallback].
 *
 * @param function lambda function to invoke
 */
internal class StylePackLoadProgressCallbackAdapter(
    private val function: (StylePackLoadProgress) -> Unit
) : StylePackLoadProgressCallback {
    override fun run(progress: StylePackLoadProgress) {
        // Each progress report is forwarded to the lambda on whatever thread calls run.
        function(progress)
    }
}
