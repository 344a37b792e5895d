/*
 * A parcelable config that always returns the string resource given at construction and ignores
 * the POI. Subclasses may override that choice.
 */
package com.brilabex.navi.map.poidetailbutton

import android.os.Parcelable
import androidx.annotation.StringRes
import com.brilabex.navi.poidatainfo.PoiDataInfo
import kotlinx.android.parcel.Parcelize

@Parcelize
open class CustomPoiDetailButtonConfig(@StringRes private val buttonText: Int) : PoiDetailButtonConfig, Parcelable {

    @StringRes
    override fun getPoiDetailButtonText(poiDataInfo: PoiDataInfo?): Int {
        return buttonText
    }
}
