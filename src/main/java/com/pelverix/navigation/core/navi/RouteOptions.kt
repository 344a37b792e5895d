/*
 * Holds route-planning preferences in one mutable data class. All eleven properties have defaults,
 * so an instance built with no arguments considers traffic, uses exact NONE curviness and avoids
 * no road type. Every property is a var, so a shared instance can change after it is passed on.
 */
package com.pelverix.navigation.core.navi

import androidx.annotation.Keep

@Keep
data class RouteOptions(
    /**
     * Whether the route avoids toll roads. (Default: no)
     */
    var avoidToll: Boolean = false,

    /**
     * Whether the route avoids ferries. (Default: no)
     */
    var avoidFerries: Boolean = false,

    /**
     * Whether the route avoids unpaved roads. (Default: no)
     */
    var avoidUnpaved: Boolean = false,

    /**
     * Whether the route avoids motorways. (Default: no)
     */
    var avoidMotorway: Boolean = false,

    /**
     * Whether the route considers traffic. (Default: yes)
     */
    var considerTraffic: Boolean = true,

    /**
     * Whether map matching is used. (Default: no)
     */
    var useMapMatching: Boolean = false,

    /**
     * Level of curviness. (Default: NONE)
     */
    var curvy: Curvyness = Curvyness.NONE,

    /**
     * Whether curviness level is exact. (Default: yes)
     */
    var curvyExact: Boolean = true,

    /**
     * Whether the route avoids main roads. (Default: no)
     */
    var avoidMainRoad: Boolean = false,

    /**
     * Whether the route avoids small roads. (Default: no)
     */
    var avoidSmallRoads: Boolean = false,

    /**
     * Whether the route avoids using the same road twice. (Default: no)
     */
    var avoidSameRoadTwice: Boolean = false,
)
