/*
 * Holds a parcelable description of a place: its position, its name and address parts as
 * highlighted text, and its contact, brand, hours and category strings. The plain-string getters
 * read the text out of the highlighted parts. The copy method rebuilds an address-only value at a
 * new position.
 */
package com.brilabex.navi.poidetail

import android.os.Parcelable
import com.brilabex.navi.utils.HighlightedText
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.search.ResultType
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PoiData(
		val coordinates: GeoCoordinates,
		val title: HighlightedText? = null,
		val poiNameHighlighted: HighlightedText? = null,
		val streetHighlighted: HighlightedText? = null,
		val cityHighlighted: HighlightedText? = null,
		val houseNumberHighlighted: HighlightedText? = null,
		val postalHighlighted: HighlightedText? = null,
		val iso: String? = null,
		val poiCategory: String = "SYUnknown",
		val phone: String? = null,
		val email: String? = null,
		val url: String? = null,
		val brand: String? = null,
		val openHours: String? = null,
		val dataType: ResultType = ResultType.PLACE
) : Parcelable {

	/**
	 * Each of these getters returns null when its highlighted part is null, so a missing part and
	 * an unset part look the same to callers.
	 */
	val city: String?
		get() = cityHighlighted?.text

	val houseNumber: String?
		get() = houseNumberHighlighted?.text

	val poiName: String?
		get() = poiNameHighlighted?.text

	val postal: String?
		get() = postalHighlighted?.text

	val street: String?
		get() = streetHighlighted?.text

	// Keeps only the address parts and moves them to the given position
	fun copyByAddressWithUpdatedPosition(updatedPosition: GeoCoordinates): PoiData {
		val oldCityHightlighted = cityHighlighted
		val oldStreetHighlighted = streetHighlighted
		val oldHouseNumberHighlighted = houseNumberHighlighted
		val oldPostaHightlighted = postalHighlighted
		val oldIso = iso

		// Fields not passed here fall back to constructor defaults: title, poiName, phone and the
		// others become null, poiCategory becomes "SYUnknown" and dataType becomes PLACE.
		return PoiData(
				coordinates = updatedPosition,
				streetHighlighted = oldStreetHighlighted,
				cityHighlighted = oldCityHightlighted,
				houseNumberHighlighted = oldHouseNumberHighlighted,
				postalHighlighted = oldPostaHightlighted,
				iso = oldIso
		)
	}

	companion object {
		/**
		 * Built only from GeoCoordinates.Invalid, so every other field holds its default.
		 */
		val EMPTY = PoiData(GeoCoordinates.Invalid)
	}
}
