/*
 * Immutable value pairing a point's title, subtitle and drawable icon with its PlaceData handle.
 */
package com.veldanix.bikeapp.tbt

import androidx.annotation.DrawableRes
import com.pelverix.navigation.common.place.PlaceData

data class TbtPoiData(
    val id: String,
    val title: String,
    val subtitle: String,
    @DrawableRes val iconRes: Int,
    val poiHandle: PlaceData
)
