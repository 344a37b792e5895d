/*
 * A stored place of a given type: home (type 0) or work (type 1). INVALID stands for "not set".
 */
package com.brilabex.navi.persistence.model

import android.os.Parcelable
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.PoiDataBuilder
import com.brilabex.sdk.position.GeoCoordinates
import kotlinx.parcelize.Parcelize

/**
 * Parcelized, so a whole place, with its address and coordinates, can be put into a Bundle or an
 * Intent and read back as an equal Place.
 */
@Parcelize
data class Place(
    var id: Long,
    var title: String?,
    var type: Int,
    var poiCategory: String,
    var address: Address,
    var coordinates: GeoCoordinates
) : Parcelable {

    /**
     * Equality here is the data class's field-by-field equality. So any place whose six fields all
     * match INVALID counts as not set, whichever instance it is, and a place with invalid
     * coordinates is also not valid.
     */
    fun isValid(): Boolean = this != INVALID && coordinates.isValid

    /**
     * The title becomes the POI name, and the address's iso, city, street, number and zip code
     * fill the matching builder fields. The id and type are not carried over.
     */
    fun toPoiData(): PoiData = PoiDataBuilder()
        .setPoiName(title)
        .setCoordinates(coordinates)
        .setPoiCategory(poiCategory)
        .setIso(address.iso)
        .setCity(address.city)
        .setStreet(address.street)
        .setHouseNumber(address.number)
        .setPostal(address.zipCode)
        .build()

    /**
     * A place of type 0 is marked home and type 1 is marked work. Any other type, such as the -1
     * that createFromPoiData sets, marks neither.
     */
    fun toPoiDataInfo(): PoiDataInfo =
        PoiDataInfo(toPoiData(), isHome = type == TYPE_HOME, isWork = type == TYPE_WORK)

    companion object {
        const val TYPE_HOME = 0
        const val TYPE_WORK = 1

        @JvmField
        val INVALID = Place(-1, null, -1, "SYUnknown", Address(), GeoCoordinates.Invalid)

        // The id is 0 and the type is -1. The caller must set TYPE_HOME or TYPE_WORK before
        // toPoiDataInfo marks the place as either. The title text is preferred over the POI name.
        @JvmStatic
        fun createFromPoiData(poiData: PoiData): Place = Place(
            0,
            poiData.title?.text ?: poiData.poiName,
            -1,
            poiData.poiCategory,
            Address.createFromPoiData(poiData),
            poiData.coordinates
        )
    }
}
