/* Stand-in for the map engine's traffic types (outside code). */
package com.brilabex.sdk.navigation.traffic

import android.os.Parcelable
import com.brilabex.sdk.position.GeoCoordinates
import kotlinx.parcelize.Parcelize

/** One traffic event on a route. */
@Parcelize
data class TrafficInfo(
    val location: GeoCoordinates,
    val distance: Int,
    val affectedLength: Int,
    val delay: Int,
    val speed: Int,
    val severity: Int
) : Parcelable

class TrafficManager {
    enum class ErrorCode { NoRoute, NetworkError, UnknownError }
}
