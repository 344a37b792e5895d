/*
 * Adapts the requirements toggle action to a (Boolean) -> Unit callback, passing the new flag
 * straight through.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.actions.RiderRequirementsExpandableToggledAction

// Forwards the expanded state to the toggle action.
internal class BooleanCallback(
    private val toggleAction: RiderRequirementsExpandableToggledAction?,
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        // A null action makes the call do nothing.
        toggleAction?.toggle(
            expanded = expanded,
        )
    }
}
