/* Stand-in for the map engine's incident record (outside code): speed cameras and other road events. */
package com.brilabex.sdk.incidents

import android.os.Parcelable
import com.brilabex.sdk.position.GeoCoordinates
import kotlinx.parcelize.Parcelize

@Parcelize
data class Incident(
    val id: String,
    val location: GeoCoordinates,
    val category: String,
    val heading: Int = -1,
    val recommendedSpeed: Int = 0
) : Parcelable
