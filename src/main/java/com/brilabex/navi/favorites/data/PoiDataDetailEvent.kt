/*
 * Bundles a POI with its marker icon and colour for a detail event; the request code is 8011
 * unless given.
 */
package com.brilabex.navi.favorites.data

import androidx.annotation.DrawableRes

import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.utils.ColorInfo

data class PoiDataDetailEvent(
    val poiData: PoiData,
    @DrawableRes val markerIconRes: Int,
    val markerColorRes: ColorInfo,
    val requestCode: Int = 8011
)
