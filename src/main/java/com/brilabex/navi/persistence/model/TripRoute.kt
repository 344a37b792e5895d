/*
 * One day's route of a multi-day trip, stored as the route's brief JSON.
 */
package com.brilabex.navi.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TripRoute(
    var briefJson: String,
    var order: Int = 0,
    var id: Long = 0,
    var multiDayTripId: Long? = null
) : Parcelable
