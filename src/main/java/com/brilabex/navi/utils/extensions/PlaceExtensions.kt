/*
 * Converts an SDK Place into PoiData. Name, coordinates and category come from the place link,
 * while address and contact fields are read from the place's detail entries by key through
 * getPlaceDetailData, so each absent key leaves that field null.
 */
package com.brilabex.navi.utils.extensions

import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.PoiDataBuilder
import com.brilabex.navi.search.AllHighlightedText
import com.brilabex.sdk.places.Place

fun Place.toPoiData(): PoiData {
    return PoiDataBuilder()
            .setPoiName(AllHighlightedText(link.name))
            .setCoordinates(link.location)
            .setPoiCategory(link.category)
            .setIso(getPlaceDetailData("SYIso"))
            .setCity(getPlaceDetailData("SYCity")?.let {
                // Only the address parts are wrapped as AllHighlightedText; let skips the wrapping
                // when the detail is missing, so the builder receives null.
                AllHighlightedText(it)
            })
            .setStreet(getPlaceDetailData("SYStreet")?.let {
                AllHighlightedText(it)
            })
            .setHouseNumber(getPlaceDetailData("SYHouseNum")?.let {
                AllHighlightedText(it)
            })
            .setPostal(getPlaceDetailData("SYPostal")?.let {
                AllHighlightedText(it)
            })
            .setPhone(getPlaceDetailData("SYPhone"))
            .setEmail(getPlaceDetailData("SYMail"))
            .setUrl(getPlaceDetailData("SYUrl"))
            .setBrand(getPlaceDetailData("SYBrand"))
            .setOpenHours(getPlaceDetailData("SYOpenHours"))
            .build()
}
