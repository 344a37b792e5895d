/*
 * Switches navigation of the route to walking (the route is computed again for pedestrians).
 */
package com.brilabex.navi.quickmenu.items.switchto

import com.brilabex.navi.R
import com.brilabex.sdk.route.RoutingOptions

class SwitchToWalkWithRouteQuickMenuItem : SwitchToNavigateQuickMenuItem() {
    override var iconResId: Int = R.drawable.ic_pedestrian
    override val titleResId: Int = R.string.switch_to_walking
    override val routingTransportMode: Int = RoutingOptions.TransportMode.Pedestrian
}
