/*
 * Singleton holding process-wide mutable flags and references that any code can read or reassign,
 * with no synchronization.
 */
package com.pelverix.bikeapp.navigation

import com.pelverix.bikeapp.navigation.sync.RouteTransferProvider

object PmagNavigationApp {
    var activeGarageEntry: NavigationGarageEntry? = null
    var ccu3AppBikeSyncEnabled: Boolean = false
    var gpxImportActive: Boolean = false
    var kurvigerActive: Boolean = false
    var routeTransferProvider: RouteTransferProvider? = null
}
