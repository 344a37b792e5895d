/*
 * Builds the quick menu shown while driving a planned route. Each call reads the current route
 * from `MapDataModel` and returns six items in a fixed order. Only the cancel item depends on that
 * route. Unlike the map menu, no license check is made here.
 */
package com.brilabex.navi.quickmenu.itemprovider.withroute

import com.brilabex.navi.managers.sounds.SoundsManager
import com.brilabex.navi.map.MapDataModel
import com.brilabex.navi.quickmenu.itemprovider.QuickMenuItemProvider
import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.items.cancelroute.CancelRouteQuickMenuItemOffroadRoute
import com.brilabex.navi.quickmenu.items.cancelroute.CancelRouteQuickMenuItemWithRoute
import com.brilabex.navi.quickmenu.items.routeinfo.RouteInfoQuickMenuItemWithRoute
import com.brilabex.navi.quickmenu.items.sounds.SoundsQuickMenuItem
import com.brilabex.navi.quickmenu.items.switchto.SwitchToWalkWithRouteQuickMenuItem
import com.brilabex.navi.quickmenu.items.waypoint.AddWaypointQuickMenuItem
import com.brilabex.navi.quickmenu.items.waypoint.RemoveWaypointQuickMenuItemNoWaypoints

import javax.inject.Inject

class QuickMenuDriveWithRouteItemProvider @Inject constructor(
    private val soundsManager: SoundsManager,
    private val mapDataModel: MapDataModel
) : QuickMenuItemProvider {

    override fun getItems(): ArrayList<QuickMenuItem> {
        val items = ArrayList<QuickMenuItem>()

        items.add(RouteInfoQuickMenuItemWithRoute())

        val route = mapDataModel.route

        // A null route counts as not off-road, so with no route set the plain with-route cancel
        // item is added; only a route whose `isOffroad` is true gets the off-road variant.
        if (route?.isOffroad() == true) {
            items.add(CancelRouteQuickMenuItemOffroadRoute())
        } else {
            items.add(CancelRouteQuickMenuItemWithRoute())
        }

        items.add(SwitchToWalkWithRouteQuickMenuItem())
        items.add(RemoveWaypointQuickMenuItemNoWaypoints())
        items.add(AddWaypointQuickMenuItem())
        items.add(SoundsQuickMenuItem(soundsManager))

        return items
    }
}
