/*
 * A favourite place of the user.
 */
package com.brilabex.navi.persistence.model

import android.os.Parcelable
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.sdk.position.GeoCoordinates
import kotlinx.parcelize.Parcelize

@Parcelize
data class Favorite(
    var id: Long,
    var order: Int,
    var poiCategory: String,
    var title: String?,
    var address: Address,
    var coordinates: GeoCoordinates
) : Parcelable {

    companion object {
        /** A copy of [favorite] (the caller then sets the id it was stored under). */
        @JvmStatic
        fun createFromFavorites(favorite: Favorite): Favorite = favorite.copy(address = favorite.address.copy())

        @JvmStatic
        fun createFromPoiData(poiData: PoiData, order: Int = 0): Favorite = Favorite(
            0,
            order,
            poiData.poiCategory,
            poiData.title?.text ?: poiData.poiName,
            Address.createFromPoiData(poiData),
            poiData.coordinates
        )
    }
}
