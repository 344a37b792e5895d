/*
 * Copies a Compose boolean state into the avoidUnpaved flag of RouteOptions.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import com.pelverix.navigation.core.navi.RouteOptions

class SetAvoidUnpaved(
    private val isAvoidUnpavedChecked: MutableState<Boolean>
) : (RouteOptions) -> Unit {
    /**
     * The state is read at each call, so a later toggle applies on the next invocation.
     */
    override fun invoke(options: RouteOptions) {
        options.avoidUnpaved = isAvoidUnpavedChecked.value
    }
}
