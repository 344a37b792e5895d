/*
 * Parcelable result of one rte element: its rtept coordinates in order, plus an optional name.
 */
package com.brilabex.navi.utils.gpx

import android.os.Parcelable
import com.brilabex.sdk.position.GeoCoordinates
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Route(
    var routePoints: List<GeoCoordinates>,
    var name: String?
) : Parcelable
