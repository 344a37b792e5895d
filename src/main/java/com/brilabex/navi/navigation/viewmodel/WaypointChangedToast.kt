/*
 * Builds a toast about a changed route waypoint and publishes it through the view model's
 * showFancyToastSignal. A removed waypoint uses the given index, with the title saying it was
 * removed. Otherwise the POI's coordinates are looked up among the request's via points and the
 * title names its formatted address. The index becomes a route point label shown beside a waypoint
 * icon.
 */
package com.brilabex.navi.navigation.viewmodel

import com.brilabex.navi.R
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.TextUtils
import com.brilabex.navi.utils.extensions.getWaypointIndex
import com.brilabex.sdk.route.RouteRequest

internal class WaypointChangedToast(private val isWaypoint: Boolean,
                                    private val originalWaypointIndex: Int,
                                    private val waypointPoiDataInfo: PoiDataInfo,
                                    private val routeRequest: RouteRequest,
                                    private val viewModel: NavigationFragmentViewModel) : Function0<Unit> {

    override fun invoke() {
        // The +1 applies to both branches: a waypoint with originalWaypointIndex 3 yields 3, while
        // a via point found at index 0, or not found at all, yields 1.
        val waypointIndex = if (isWaypoint) {
            originalWaypointIndex - 1
        } else {
            val geoViaPoints = routeRequest.viaPoints
            waypointPoiDataInfo.poiData.coordinates.getWaypointIndex(geoViaPoints) ?: 0
        } + 1
        val waypointLabel = TextUtils.routePointLabel(waypointIndex).toString()
        val title = if (isWaypoint) {
            FormattedString.from(R.string.waypoint_removed)
        } else {
            FormattedString.from(R.string.travelling_via,
                    viewModel.addressFormatter.generateAddressTitle(waypointPoiDataInfo.poiData))
        }

        viewModel.showFancyToastSignal.value = Components.FancyToastComponent(
                title,
                R.drawable.ic_waypoint_empty,
                waypointLabel)
    }
}
