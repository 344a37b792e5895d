/*
 * Holds process-wide navigation toggles: one that can be changed at runtime and one fixed at
 * compile time.
 */
package com.pelverix.bikeapp.navigation

class NaviFeatureToggles {
    companion object {
        // debug toggle for curvy roads
        var CURVY_ROADS_DEBUG = false

        // refresh the route during route preview
        const val REFRESH_ROUTE_IN_PREVIEW = false
    }
}
