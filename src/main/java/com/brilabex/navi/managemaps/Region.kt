package com.brilabex.navi.managemaps

import com.brilabex.navi.utils.generateRegionFlagName
import com.brilabex.sdk.map.RegionDetails
import kotlinx.android.parcel.Parcelize

/**
 * Wraps SDK region details as a parcelable map entry, taking title, size and version from the
 * details and deriving the flag name from the ISO code.
 */
@Parcelize
data class Region(
        override val iso: String,
        val detail: RegionDetails
) : MapEntry(
        iso = iso,
        name = detail.name,
        flagName = generateRegionFlagName(iso),
        size = detail.size,
        mapVersion = detail.version
)
