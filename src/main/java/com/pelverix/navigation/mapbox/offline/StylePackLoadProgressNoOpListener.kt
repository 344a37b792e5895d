/*
 * Style pack load progress listener that discards every progress update it receives.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.maps.StylePackLoadProgress

internal object StylePackLoadProgressNoOpListener : (StylePackLoadProgress) -> Unit {
    override fun invoke(progress: StylePackLoadProgress) {
    }
}
