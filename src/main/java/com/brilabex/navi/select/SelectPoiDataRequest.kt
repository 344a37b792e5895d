/*
 * A parcelable bundle of everything a POI-selection screen needs: button config, hint text,
 * optional start position, request code, and search and favorite flags.
 */
package com.brilabex.navi.select

import android.os.Parcelable
import androidx.annotation.StringRes
import com.brilabex.navi.map.poidetailbutton.CustomPoiDetailButtonConfig
import com.brilabex.sdk.position.GeoCoordinates
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so every property must
 * itself be parcelable.
 */
@Parcelize
data class SelectPoiDataRequest(val poiDetailButtonConfig: CustomPoiDetailButtonConfig,
                                @StringRes val hint: Int,
                                val initialGeoCoordinates: GeoCoordinates?,
                                val fragmentRequestCode: Int,
                                val showSearch: Boolean = true,
                                val isFavorite: Boolean = false
) : Parcelable
