/*
 * A postal address as stored with favourites, recents and places.
 */
package com.brilabex.navi.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    var street: String? = null,
    var city: String? = null,
    var iso: String? = null,
    var number: String? = null,
    var zipCode: String? = null
) : Parcelable {

    class Builder {
        /**
         * Each builder mutates this one instance and build returns it as is. A setter called after
         * build therefore still changes the address already returned.
         */
        private val address = Address()
        fun setCity(city: String?) = apply { address.city = city }
        fun setIso(iso: String?) = apply { address.iso = iso }
        fun setNumber(number: String?) = apply { address.number = number }
        fun setStreet(street: String?) = apply { address.street = street }
        fun setZipCode(zipCode: String?) = apply { address.zipCode = zipCode }
        fun build() = address
    }

    companion object {
        @JvmStatic
        fun createFromPoiData(poiData: com.brilabex.navi.poidetail.PoiData): Address = Builder()
            .setCity(poiData.city)
            .setIso(poiData.iso)
            .setStreet(poiData.street)
            .setNumber(poiData.houseNumber)
            .setZipCode(poiData.postal)
            .build()
    }
}
