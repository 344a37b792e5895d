/*
 * The route planning choices of the settings (which road kinds are allowed and the routing type),
 * copied onto the engine's routing options before a route is computed.
 */
package com.brilabex.navi.managers.settings.model

import com.brilabex.sdk.route.RoutingOptions

data class RoutePlanningSettings(
    val isTollRoadsAllowed: Boolean,
    val isUnpavedRoadsAllowed: Boolean,
    val isMotorwaysAllowed: Boolean,
    val isFerriesAllowed: Boolean,
    val isCongestionChargeZonesAllowed: Boolean,
    @RoutingOptions.RoutingType val routingType: Int
) {

    fun applySettingsTo(routingOptions: RoutingOptions) {
        routingOptions.routingType = routingType
        routingOptions.setTollRoadAvoided(!isTollRoadsAllowed)
        routingOptions.setUnpavedRoadAvoided(!isUnpavedRoadsAllowed)
        routingOptions.setHighwayAvoided(!isMotorwaysAllowed)
        routingOptions.setBoatFerryAvoided(!isFerriesAllowed)
        routingOptions.setSpecialAreaAvoided(!isCongestionChargeZonesAllowed)
    }
}
