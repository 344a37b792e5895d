/*
 * Closed set of route features (highway, toll road, unpaved road, ferry, special area), each case
 * a singleton object.
 */
package com.brilabex.navi.utils

sealed class AttributeOnRoute {
    object Highway : AttributeOnRoute()
    object TollRoad : AttributeOnRoute()
    object UnpavedRoad : AttributeOnRoute()
    object BoatFerry : AttributeOnRoute()
    object SpecialArea : AttributeOnRoute()
}
