/*
 * Holds the transport mode for starting a route; it may be null.
 */
package com.brilabex.navi.map.viewmodel

data class StartRouteData(
    val transportMode: Int?
)
