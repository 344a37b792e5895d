/*
 * Turns a MapStyle choice into its constant's name and passes that string to an injected suspend
 * setter inside a launched coroutine, so dispatch returns at once.
 */
package com.pelverix.bikeapp.navigation.localActions

import com.pelverix.bikeapp.navigation.state.MapStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class SetMapStyleAction(
    private val setMapStyle: SetMapStyle,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {
    fun dispatch(mapStyle: MapStyle) {
        Timber.d("set map style=$mapStyle")
        coroutineScope.launch {
            // Only the enum name is sent, so renaming a MapStyle constant changes the string the
            // setter receives.
            setMapStyle.invoke(mapStyle = mapStyle.name)
        }
    }

    fun interface SetMapStyle {
        suspend operator fun invoke(mapStyle: String)
    }
}
