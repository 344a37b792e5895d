/*
 * Parcelable result of one trk element: all trkseg points merged in order, plus an optional name.
 */
package com.brilabex.navi.utils.gpx

import android.os.Parcelable
import com.brilabex.sdk.position.GeoCoordinates
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Track(
    var trackPoints: List<GeoCoordinates>,
    var name: String?
) : Parcelable
