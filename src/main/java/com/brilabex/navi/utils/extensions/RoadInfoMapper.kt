/*
 * Gathers the attributes the roads of a route carry (highway, toll road, unpaved road, ferry,
 * special area) into one RoadInfo.
 */
package com.brilabex.navi.utils.extensions

import com.brilabex.navi.utils.AttributeOnRoute
import com.brilabex.navi.utils.RoadInfo
import com.brilabex.sdk.position.Road

fun roadInfoMapper(roads: List<Road>): RoadInfo {
    val attributes = mutableSetOf<AttributeOnRoute>()
    roads.forEach { road ->
        if (road.leadsOnHighway()) attributes.add(AttributeOnRoute.Highway)
        if (road.leadsOnTollRoad()) attributes.add(AttributeOnRoute.TollRoad)
        if (road.leadsOnUnpavedRoad()) attributes.add(AttributeOnRoute.UnpavedRoad)
        if (road.leadsOnBoatFerry()) attributes.add(AttributeOnRoute.BoatFerry)
        if (road.leadsOnSpecialArea()) attributes.add(AttributeOnRoute.SpecialArea)
    }
    return RoadInfo(attributes)
}
