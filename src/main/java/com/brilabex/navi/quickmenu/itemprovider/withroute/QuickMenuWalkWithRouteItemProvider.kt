/*
 * Quick menu items while walking with a route: route info, cancel the route, remove and add a
 * waypoint, and the sounds item.
 */
package com.brilabex.navi.quickmenu.itemprovider.withroute

import com.brilabex.navi.managers.sounds.SoundsManager
import com.brilabex.navi.quickmenu.itemprovider.QuickMenuItemProvider
import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.items.cancelroute.CancelRouteQuickMenuItemWithRoute
import com.brilabex.navi.quickmenu.items.routeinfo.RouteInfoQuickMenuItemWithRoute
import com.brilabex.navi.quickmenu.items.sounds.SoundsQuickMenuItem
import com.brilabex.navi.quickmenu.items.waypoint.AddWaypointQuickMenuItem
import com.brilabex.navi.quickmenu.items.waypoint.RemoveWaypointQuickMenuItemNoWaypoints

import javax.inject.Inject

/**
 * Builds the walking-with-route menu from new item objects on each getItems call. The injected
 * SoundsManager is the constructor's only parameter, and it goes to the sounds item. The route,
 * waypoint and cancel items take no arguments.
 */
class QuickMenuWalkWithRouteItemProvider @Inject constructor(
    private val soundsManager: SoundsManager
) : QuickMenuItemProvider {

    /**
     * The order of the adds is the order of the returned list. Remove waypoint is always added
     * here as its disabled no-waypoints variant.
     */
    override fun getItems(): ArrayList<QuickMenuItem> {
        val items = ArrayList<QuickMenuItem>()

        items.add(RouteInfoQuickMenuItemWithRoute())
        items.add(CancelRouteQuickMenuItemWithRoute())
        items.add(RemoveWaypointQuickMenuItemNoWaypoints())
        items.add(AddWaypointQuickMenuItem())
        items.add(SoundsQuickMenuItem(soundsManager))

        return items
    }
}
