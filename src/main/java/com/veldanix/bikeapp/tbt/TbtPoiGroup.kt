/*
 * Immutable group entry with a title, drawable icon and id, compared by value.
 */
package com.veldanix.bikeapp.tbt

import androidx.annotation.DrawableRes

data class TbtPoiGroup(
    val title: String,
    @DrawableRes val iconRes: Int,
    val id: String
)
