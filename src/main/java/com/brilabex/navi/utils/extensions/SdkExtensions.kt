/*
 * Looks up a detail value by key on a Place or PlaceResult, returning the first match's value or
 * null.
 */
package com.brilabex.navi.utils.extensions

import com.brilabex.sdk.places.Place
import com.brilabex.sdk.search.PlaceResult

fun Place.getPlaceDetailData(attribute: String): String? =
        details.find { it.key == attribute }?.value

fun PlaceResult.getPlaceDetailData(attribute: String): String? =
        details.find { it.key == attribute }?.value
