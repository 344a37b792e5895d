/*
 * Road signs shown beside a signpost: each one is a text on a sign background with its text colour.
 */
package com.brilabex.navi.signpost

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

object RoadSignInfo {

    data class Data(
        val text: String,
        @DrawableRes val backgroundRes: Int,
        @ColorRes val textColorRes: Int = android.R.color.white
    )
}
