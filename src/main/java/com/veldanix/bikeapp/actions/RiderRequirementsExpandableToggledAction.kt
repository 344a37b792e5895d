/*
 * Records whether the rider-requirements view is expanded. The flag is written first into the
 * shared app state and then to the injected setter, so both end up with the same value.
 */
package com.veldanix.bikeapp.actions

import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.platform.AppLogger

class RiderRequirementsExpandableToggledAction(
    private val setRiderRequirementsExpanded: RequirementsExpandedSetter,
    private val logger: AppLogger?
) {
    fun interface RequirementsExpandedSetter {
        fun setExpanded(expanded: Boolean)
    }

    companion object {
        private const val TAG = "[RiderRequirementsExpandableToggledAction]"
    }

    fun toggle(expanded: Boolean) {
        logger?.info("$TAG Rider Requirements View ${if(expanded) "expanded" else "compressed"}")
        AppContainer.shared.appState().setRiderRequirementsExpanded(expanded)
        setRiderRequirementsExpanded.setExpanded(expanded)
    }
}
