/*
 * Function object that copies the avoid-motorway flag into RouteOptions, reading the state only
 * when invoked, not when constructed.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import com.pelverix.navigation.core.navi.RouteOptions

internal class SetAvoidMotorwayOption(private val isAvoidMotorwaysChecked: MutableState<Boolean>) : (RouteOptions) -> Unit {
    override fun invoke(options: RouteOptions) {
        options.avoidMotorway = isAvoidMotorwaysChecked.value
    }
}
