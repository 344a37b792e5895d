/*
 * Parcelable pair of a search request and a POI group string, so both can be put into a Bundle or
 * Intent together.
 */
package com.brilabex.navi.search.viewmodel

import android.os.Parcelable
import com.brilabex.navi.search.SearchRequest
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlaceResultRequest(val searchRequest: SearchRequest, val poiGroup: String) : Parcelable
