/* Stand-in for the map engine's breadcrumb trail data (outside code): the points driven so far. */
package com.brilabex.sdk.map.data

import android.os.Parcelable
import com.brilabex.sdk.position.GeoCoordinates
import kotlinx.parcelize.Parcelize

@Parcelize
data class BreadCrumbsData(val points: List<GeoCoordinates> = emptyList()) : Parcelable
