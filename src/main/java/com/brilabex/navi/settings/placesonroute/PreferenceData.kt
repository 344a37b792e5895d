/*
 * Holds one place-on-route group row: key, title and icon resources, enabled flag.
 */
package com.brilabex.navi.settings.placesonroute

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PreferenceData(
    val key: String,
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val enabled: Boolean = false
)
