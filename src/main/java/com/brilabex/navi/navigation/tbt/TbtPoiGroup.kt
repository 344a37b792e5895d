/*
 * A POI group for the TBT display: title, icon and id.
 */
package com.brilabex.navi.navigation.tbt

import androidx.annotation.DrawableRes

data class TbtPoiGroup(
    val title: String,
    @DrawableRes val iconRes: Int,
    val id: String
)
