/*
 * Copies a Compose boolean state into the avoidSameRoadTwice flag of RouteOptions.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import com.pelverix.navigation.core.navi.RouteOptions

class SetAvoidSameRoadTwice(
    private val isAvoidSameRoadsChecked: MutableState<Boolean>
) : (RouteOptions) -> Unit {
    /**
     * The state is read at each call, so a later toggle takes effect only on the next invocation.
     */
    override fun invoke(options: RouteOptions) {
        options.avoidSameRoadTwice = isAvoidSameRoadsChecked.value
    }
}
