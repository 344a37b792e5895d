/* Stand-in for the map engine's country map details (outside code). */
package com.brilabex.sdk.map

import android.os.Parcelable
import com.brilabex.sdk.map.data.MapVersion
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryDetails(
    val name: String,
    val continentName: String,
    val totalSize: Long,
    val regions: List<String>,
    val version: MapVersion
) : Parcelable
