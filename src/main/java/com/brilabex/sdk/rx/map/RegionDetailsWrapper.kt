/*
 * Pairs an ISO code with its region details as one Parcelable value.
 */
package com.brilabex.sdk.rx.map

import android.os.Parcelable
import com.brilabex.sdk.map.RegionDetails
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RegionDetailsWrapper(
    val isoCode: String,
    val regionDetails: RegionDetails
) : Parcelable
