/*
 * Derives a default title and subtitle for a route from the payloads that Gson decodes from its
 * start and destination.
 */
package com.brilabex.navi.favorites.dialog.viewmodel

import com.google.gson.Gson
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.extensions.getCityAddressOrPoiName
import com.brilabex.navi.utils.extensions.getCityOrPoiName
import com.brilabex.navi.utils.extensions.getPayload
import com.brilabex.sdk.route.Route

fun Route.getDefaultFavoriteTitleSubtitle(
    countryNameFormatter: CountryNameFormatter,
    gson: Gson
): Pair<String, String> = this.start.getPayload(gson).let { start ->
    val destinationPayload = this.destination.getPayload(gson)
    // Only when both country and city match does the title use getCityAddressOrPoiName on each
    // end. Otherwise each end uses getCityOrPoiName, giving for example "Paris -> Lyon".
    val defaultRouteName = if (start.iso == destinationPayload.iso) {
        if (start.city == destinationPayload.city) {
            start.getCityAddressOrPoiName() + " -> " + destinationPayload.getCityAddressOrPoiName()
        } else {
            start.getCityOrPoiName() + " -> " + destinationPayload.getCityOrPoiName()
        }
    } else {
        start.getCityOrPoiName() + " -> " + destinationPayload.getCityOrPoiName()
    }

    // The same city gives that city, and the same country gives its name. Different countries give
    // both names joined by an arrow.
    val defaultRouteSubtitle = if (start.iso == destinationPayload.iso) {
        if (start.city == destinationPayload.city) start.city else {
            countryNameFormatter.createCountryNameFromIso(start.iso)
        }
    } else {
        "${countryNameFormatter.createCountryNameFromIso(start.iso)} -> ${countryNameFormatter.createCountryNameFromIso(destinationPayload.iso)}"
    }
    // A null subtitle becomes an empty string.
    defaultRouteName to (defaultRouteSubtitle ?: "")
}
