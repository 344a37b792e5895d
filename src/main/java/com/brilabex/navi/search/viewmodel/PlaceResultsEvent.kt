/*
 * Carries a title, a list of lazily loaded POI results, and the POI group they belong to.
 */
package com.brilabex.navi.search.viewmodel

import com.brilabex.navi.search.data.LazyPoiData
import com.brilabex.navi.utils.FormattedString

data class PlaceResultsEvent(
        val title: FormattedString,
        val results: List<LazyPoiData>,
        val poiGroup: String
)
