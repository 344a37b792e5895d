/*
 * Builds the quick menu shown while browsing the map with no route. Each call returns a new list
 * of six items in a fixed order. The managers are handed to the items that act on sounds,
 * transport mode or track recording. Only the second entry depends on licensing.
 */
package com.brilabex.navi.quickmenu.itemprovider.noroute

import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.sounds.SoundsManager
import com.brilabex.navi.managers.tracking.TrackingManager
import com.brilabex.navi.managers.transport.TransportModeManager
import com.brilabex.navi.quickmenu.itemprovider.QuickMenuItemProvider
import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.items.cancelroute.CancelRouteQuickMenuItemNoRoute
import com.brilabex.navi.quickmenu.items.recordtrack.RecordTrackQuickMenuItemDisabled
import com.brilabex.navi.quickmenu.items.routeinfo.RouteInfoQuickMenuItemNoRoute
import com.brilabex.navi.quickmenu.items.sounds.SoundsQuickMenuItem
import com.brilabex.navi.quickmenu.items.switchto.SwitchToQuickMenuItem
import com.brilabex.navi.quickmenu.items.waypoint.AddWaypointQuickMenuItemNoRoute
import com.brilabex.navi.quickmenu.items.waypoint.RemoveWaypointQuickMenuItemNoWaypoints

import javax.inject.Inject

class QuickMenuMapItemProvider @Inject constructor(
    private val soundsManager: SoundsManager,
    private val transportModeManager: TransportModeManager,
    private val trackingManager: TrackingManager,
    private val licenseManager: LicenseManager
) : QuickMenuItemProvider {

    override fun getItems(): ArrayList<QuickMenuItem> {
        // A new list is built on every call, so callers may change it without affecting later
        // calls.
        val items = ArrayList<QuickMenuItem>()

        items.add(RouteInfoQuickMenuItemNoRoute())

        // With the beta feature granted, the second slot offers track recording in its disabled
        // state; otherwise it holds the no-route cancel item. For example, an ungranted license
        // yields route info, cancel, switch to, remove waypoint, add waypoint, then sounds.
        if (licenseManager.grantBetaFeature()) {
            items.add(RecordTrackQuickMenuItemDisabled(trackingManager))
        } else {
            items.add(CancelRouteQuickMenuItemNoRoute())
        }

        items.add(SwitchToQuickMenuItem(transportModeManager))
        items.add(RemoveWaypointQuickMenuItemNoWaypoints())
        items.add(AddWaypointQuickMenuItemNoRoute())
        items.add(SoundsQuickMenuItem(soundsManager))

        return items
    }
}
