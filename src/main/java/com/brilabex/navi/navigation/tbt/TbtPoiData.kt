/*
 * One POI entry for the TBT display: ids, texts, icon and PoiData.
 */
package com.brilabex.navi.navigation.tbt

import androidx.annotation.DrawableRes
import com.brilabex.navi.poidetail.PoiData

data class TbtPoiData(
    val id: String,
    val title: String,
    val subtitle: String,
    @DrawableRes val iconRes: Int,
    val poiHandle: PoiData
)
