/* Stand-in for the map engine's region map details (outside code). */
package com.brilabex.sdk.map

import android.os.Parcelable
import com.brilabex.sdk.map.data.MapVersion
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegionDetails(
    val name: String,
    val size: Long,
    val version: MapVersion
) : Parcelable
