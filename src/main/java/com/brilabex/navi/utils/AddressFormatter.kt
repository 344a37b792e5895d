/*
 * Address texts of a PoiData (title, highlighted title, subtitle, full address, street with house
 * number and city) built by AddressFormatUtils with the country names of CountryNameFormatter.
 */
package com.brilabex.navi.utils

import com.brilabex.navi.poidetail.PoiData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AddressFormatter @Inject constructor(private val countryNameFormatter: CountryNameFormatter) {

    fun generateAddressTitle(poiData: PoiData): String = with(poiData) {
        AddressFormatUtils.generateAddressTitle(poiName, city, postal, street, houseNumber, iso, coordinates)
    }

    fun generateAddressTitleHighlighted(poiData: PoiData): HighlightedText = with(poiData) {
        AddressFormatUtils.generateAddressTitle(poiNameHighlighted, cityHighlighted, postalHighlighted, streetHighlighted,
            houseNumberHighlighted, iso, coordinates)
    }

    fun generateAddressSubtitle(poiData: PoiData): String = with(poiData) {
        AddressFormatUtils.generateAddressSubtitle(countryNameFormatter, poiName, city, street, houseNumber, postal, iso)
    }

    fun createFullAddress(poiData: PoiData): String = AddressFormatUtils.createFullAddress(poiData, countryNameFormatter)

    fun createStreetWithHouseNumberAndCity(poiData: PoiData): String = with(poiData) {
        AddressFormatUtils.createStreetWithHouseNumberAndCity(city, postal, street, houseNumber, iso)
    }
}
