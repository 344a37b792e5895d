/*
 * Told by PoiOnRouteDelegate when the places-on-route mode starts and when it is left.
 */
package com.brilabex.navi.navigation

interface PoiOnRouteDelegateCallback {
    fun startPoiOnRoute()
    fun leavePoiOnRoute()
}
