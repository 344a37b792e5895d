/*
 * Function object that copies the avoid-ferry flag into RouteOptions, reading the state only when
 * invoked.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import com.pelverix.navigation.core.navi.RouteOptions

internal class SetAvoidFerryOption(private val isAvoidFerriesChecked: MutableState<Boolean>) : (RouteOptions) -> Unit {
    override fun invoke(options: RouteOptions) {
        options.avoidFerries = isAvoidFerriesChecked.value
    }
}
