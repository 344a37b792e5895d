/*
 * Assembles a PoiData one field at a time. Each setter stores a single field and returns the same
 * builder so calls chain, and build hands the current fields to the PoiData constructor. Address
 * parts accept either a plain string, wrapped without highlighting, or ready highlighted text, and
 * a later call for the same part overwrites the earlier one. The builder keeps its state after
 * build, so further setters and another build yield a new PoiData from the updated fields.
 */
package com.brilabex.navi.poidetail

import com.brilabex.navi.search.NonHighlightedText
import com.brilabex.navi.utils.HighlightedText
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.search.ResultType

class PoiDataBuilder {

	/**
	 * These starting values match PoiData's constructor defaults, so building without any setter
	 * gives the same field values as PoiData.EMPTY.
	 */
	private var coordinates: GeoCoordinates = GeoCoordinates.Invalid

	private var title: HighlightedText? = null
	private var poiName: HighlightedText? = null
	private var street: HighlightedText? = null
	private var city: HighlightedText? = null
	private var houseNumber: HighlightedText? = null
	private var postal: HighlightedText? = null

	private var iso: String? = null
	private var poiCategory: String = "SYUnknown"
	private var phone: String? = null
	private var email: String? = null
	private var url: String? = null
	private var brand: String? = null
	private var openHours: String? = null
	private var dataType: ResultType = ResultType.PLACE

	fun setCity(city: String?): PoiDataBuilder {
		// A null string clears the city rather than keeping an earlier value; a non-null string is
		// wrapped as NonHighlightedText. The other string overloads below work the same way.
		this.city = city?.let {
			NonHighlightedText(it)
		}

		return this
	}

	fun setCity(city: HighlightedText?): PoiDataBuilder {
		this.city = city

		return this
	}

	fun setHouseNumber(houseNumber: String?): PoiDataBuilder {
		this.houseNumber = houseNumber?.let {
			NonHighlightedText(it)
		}

		return this
	}

	fun setHouseNumber(houseNumber: HighlightedText?): PoiDataBuilder {
		this.houseNumber = houseNumber

		return this
	}

	fun setPoiName(poiName: String?): PoiDataBuilder {
		this.poiName = poiName?.let {
			NonHighlightedText(it)
		}

		return this
	}

	fun setPoiName(poiName: HighlightedText?): PoiDataBuilder {
		this.poiName = poiName

		return this
	}

	fun setPostal(postal: String?): PoiDataBuilder {
		this.postal = postal?.let {
			NonHighlightedText(it)
		}

		return this
	}

	fun setPostal(postal: HighlightedText?): PoiDataBuilder {
		this.postal = postal

		return this
	}

	fun setStreet(street: String?): PoiDataBuilder {
		this.street = street?.let {
			NonHighlightedText(it)
		}

		return this
	}

	fun setStreet(street: HighlightedText?): PoiDataBuilder {
		this.street = street

		return this
	}

	/**
	 * apply returns this builder, giving the same chaining as the explicit return this in the
	 * address setters.
	 */
	fun setBrand(brand: String?) = apply { this.brand = brand }

	fun setCoordinates(coordinates: GeoCoordinates?) = apply {
		// A null position maps to GeoCoordinates.Invalid, so the field never holds null.
		this.coordinates = coordinates ?: GeoCoordinates.Invalid
	}

	fun setDataType(dataType: ResultType) = apply { this.dataType = dataType }

	fun setEmail(email: String?) = apply { this.email = email }

	fun setIso(iso: String?) = apply { this.iso = iso }

	fun setOpenHours(openHours: String?) = apply { this.openHours = openHours }

	fun setPhone(phone: String?) = apply { this.phone = phone }

	fun setPoiCategory(poiCategory: String?) = apply {
		// A null category maps to "SYUnknown", the same value as the default.
		this.poiCategory = poiCategory ?: "SYUnknown"
	}

	fun setTitle(title: HighlightedText?) = apply { this.title = title }

	fun setUrl(url: String?) = apply { this.url = url }

	fun build(): PoiData {
		// Arguments are positional and must follow PoiData's constructor order. Swapping two parts
		// of the same type, such as street and city, still compiles but stores each part under the
		// wrong label.
		return PoiData(coordinates, title, poiName, street, city, houseNumber, postal, iso,
				poiCategory, phone, email, url, brand, openHours, dataType)
	}
}
