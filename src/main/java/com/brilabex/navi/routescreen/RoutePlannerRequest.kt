/*
 * Models the three ways a route plan can be requested: JSON of a saved route, a GPX file with a
 * chosen track, or picked points. Each is Parcelable, so it can be passed in a Bundle.
 */
package com.brilabex.navi.routescreen

import android.os.Parcelable
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.utils.gpx.Gpx
import com.brilabex.sdk.route.RoutingOptions
import kotlinx.android.parcel.Parcelize

sealed class RoutePlannerRequest : Parcelable {

    @Parcelize
    data class SavedRoute(
        val routeJson: String
    ) : RoutePlannerRequest()

    @Parcelize
    data class GpxRoute(
        val gpx: Gpx,
        val selectedTrack: Int = 0,
    ) : RoutePlannerRequest()

    /**
     * wantStartFromMyPosition is computed once from the startPoi argument, so assigning startPoi
     * later leaves it unchanged.
     */
    @Parcelize
    data class RouteSelection(
        var destinationPoi: PoiData? = null,
        var startPoi: PoiData? = null,
        val wantStartFromMyPosition: Boolean = startPoi == null,
        val waypoints: List<PoiData> = emptyList(),
        @RoutingOptions.TransportMode val transportMode: Int
    ) : RoutePlannerRequest() {
        fun hasDestination() = destinationPoi != null
        fun hasStart() = startPoi != null
    }
}
