/*
 * What a nearby category's result screen shows (the group's title, where it was searched, the places
 * found) and where a picked place goes back to (the request code, and the screen tag to return to).
 */
package com.brilabex.navi.places

import android.os.Parcelable
import androidx.annotation.StringRes
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.sdk.position.GeoCoordinates
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryGroupRequest(
    @StringRes val title: Int,
    val searchedCoordinates: GeoCoordinates,
    val poiGroup: String,
    val poiDataList: List<PoiData>,
    val resultFragmentRequestCode: Int,
    val resultFragmentTag: String?
) : Parcelable
