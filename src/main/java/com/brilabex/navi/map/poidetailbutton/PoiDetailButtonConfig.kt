/*
 * Contract that maps an optional POI to its detail button's string resource.
 */
package com.brilabex.navi.map.poidetailbutton

import androidx.annotation.StringRes
import com.brilabex.navi.poidatainfo.PoiDataInfo

interface PoiDetailButtonConfig {

    @StringRes
    fun getPoiDetailButtonText(poiDataInfo: PoiDataInfo?): Int
}
