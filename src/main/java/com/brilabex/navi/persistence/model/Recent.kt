/*
 * A recently searched or visited place.
 */
package com.brilabex.navi.persistence.model

import android.os.Parcelable
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.sdk.position.GeoCoordinates
import kotlinx.parcelize.Parcelize

@Parcelize
data class Recent(
    var id: Long,
    var poiName: String?,
    var poiCategory: String,
    var isFavorite: Boolean,
    var isContact: Boolean,
    var timestamp: Long,
    var address: Address,
    var coordinates: GeoCoordinates
) : Parcelable {

    /**
     * name and mapCoordinates only read poiName and coordinates on each access, so a later change
     * to those fields shows through them.
     */
    val name: String?
        get() = poiName

    val mapCoordinates: GeoCoordinates
        get() = coordinates

    companion object {
        @JvmStatic
        fun createFromPoiDataInfo(poiDataInfo: PoiDataInfo): Recent {
            val poiData = poiDataInfo.poiData
            return Recent(
                0,
                poiData.title?.text ?: poiData.poiName,
                poiData.poiCategory,
                poiDataInfo.isFavorite,
                poiDataInfo.contact != null,
                System.currentTimeMillis(),
                Address.createFromPoiData(poiData),
                poiData.coordinates
            )
        }
    }
}
