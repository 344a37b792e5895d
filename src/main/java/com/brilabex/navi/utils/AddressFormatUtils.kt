/*
 * Builds the display strings for places from an optional POI name, street, house number, city,
 * postal code and ISO country code. These include titles, subtitles, full addresses, contact
 * addresses and timestamp labels. Most public builders take the first non-empty source in a fixed
 * priority and fall back to formatted coordinates when nothing else is left. All of them share the
 * street and house-number helpers, which put the number first for a few country codes. A parallel
 * HighlightedText path joins the same parts while shifting highlight ranges, so search matches
 * stay on the right characters.
 */
package com.brilabex.navi.utils

import com.brilabex.navi.managers.contacts.ContactData
import com.brilabex.navi.persistence.model.Address
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.search.NonHighlightedText
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.search.StringRange
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

object AddressFormatUtils {

    /**
     * Comma separates address parts, space joins words within a part, and the dash precedes the
     * postal code when there is no street.
     */
    private const val COMMA_SEPARATOR = ", "
    private const val SPACE_SEPARATOR = " "
    private const val DASH_SEPARATOR = " - "
    const val BULLET_POINT = " \u2022 "

    /**
     * Day of month plus abbreviated month, e.g. "5 Mar" in an English locale.
     */
    private const val DATE_FORMAT = "d MMM"

    /**
     * Picks the title in priority order: POI name, then street with number, then city with number
     * and postal code, then coordinates, else an empty string.
     */
    fun generateAddressTitle(poiName: String?,
                             city: String?,
                             postal: String?,
                             street: String?,
                             houseNumber: String?,
                             iso: String?,
                             coordinates: GeoCoordinates?): String {
        return when {
            !poiName.isNullOrEmpty() -> poiName
            // Passes null for city, so the title carries only street and number; the city is left
            // to the subtitle (see the no-poiName case of generateAddressSubtitle).
            !street.isNullOrEmpty() -> createStreetWithHouseNumberAndCity(null, street,
                houseNumber, iso)
            // With street passed as null, the formatter takes its city branch, e.g. city "Brno",
            // number "12", postal "60200" gives "Brno 12 - 60200".
            !city.isNullOrEmpty() -> createStreetWithHouseNumberAndCity(city, postal, null,
                houseNumber, iso)
            // Reference comparison against the shared Invalid instance: only that object is
            // rejected, and a separate object holding the same values would still be formatted.
            coordinates != null && coordinates !== GeoCoordinates.Invalid -> getGeoCoordinatesAsString(coordinates)
            else -> ""
        }
    }

    /**
     * Same priority as the String overload, but it returns HighlightedText so the search-match
     * ranges survive into the title.
     */
    fun generateAddressTitle(poiName: HighlightedText?,
                             city: HighlightedText?,
                             postal: HighlightedText?,
                             street: HighlightedText?,
                             houseNumber: HighlightedText?,
                             iso: String?,
                             coordinates: GeoCoordinates?): HighlightedText {
        return when {
            !TextUtils.isEmpty(poiName) -> poiName!!
            !TextUtils.isEmpty(street) -> createStreetWithHouseNumberAndCity(null, null, street,
                houseNumber, iso)
            !TextUtils.isEmpty(city) -> createStreetWithHouseNumberAndCity(city, postal, null,
                houseNumber, iso)
            coordinates != null && coordinates !== GeoCoordinates.Invalid -> NonHighlightedText(getGeoCoordinatesAsString(coordinates))
            else -> NonHighlightedText()
        }
    }

    fun generateAddressSubtitle(countryNameFormatter: CountryNameFormatter,
                                poiCategory: String,
                                address: Address): String {
        return generateAddressSubtitleWithCategory(countryNameFormatter, poiCategory, address.city,
            address.street, address.number, address.iso)
    }

    fun generateAddressSubtitleWithCategory(countryNameFormatter: CountryNameFormatter,
                                            poiCategory: String,
                                            city: String?,
                                            street: String?,
                                            houseNumber: String?,
                                            iso: String?): String {
        // Any category other than "SYUnknown" gets street, number and city. For the unknown
        // category, the city is shown only when a street is also present; otherwise the country
        // name is derived from iso.
        return if ("SYUnknown" != poiCategory) {
            createStreetWithHouseNumberAndCity(city, street, houseNumber, iso)
        } else {
            // The trailing elvis turns a null country name from the formatter into an empty
            // string.
            when {
                !street.isNullOrEmpty() && !city.isNullOrEmpty() -> city
                !iso.isNullOrEmpty() -> countryNameFormatter.createCountryNameFromIso(iso)
                else -> ""
            } ?: ""
        }
    }

    /**
     * Chooses the subtitle by comparing poiName with the other fields, so it does not repeat what
     * generateAddressTitle already shows for the same inputs.
     */
    fun generateAddressSubtitle(countryNameFormatter: CountryNameFormatter,
                                poiName: String?,
                                city: String?,
                                street: String?,
                                houseNumber: String?,
                                postal: String?,
                                iso: String?): String {
        val brilabexStringJoiner = BrilabexStringJoiner(COMMA_SEPARATOR)
        return when {
            // With no POI name, the title showed the street or the city. When both exist, the
            // title holds the street, so the subtitle is the city. A lone city is followed by the
            // country, and with neither the subtitle is just the country.
            poiName.isNullOrEmpty() -> {
                when {
                    !street.isNullOrEmpty() && !city.isNullOrEmpty() -> city
                    !city.isNullOrEmpty() -> {
                        brilabexStringJoiner.append(city)
                        brilabexStringJoiner.append(countryNameFormatter.createCountryNameFromIso(iso))
                        brilabexStringJoiner.toString()
                    }
                    else -> countryNameFormatter.createCountryNameFromIso(iso) ?: ""
                }
            }
            // The title is the city itself, so only the postal code and country remain.
            poiName == city -> {
                brilabexStringJoiner.append(postal)
                brilabexStringJoiner.append(countryNameFormatter.createCountryNameFromIso(iso))
                brilabexStringJoiner.toString()
            }
            // Matches the street alone or street plus number in the title's order. If the street
            // is empty, createStreetWithHouseNumber takes its city branch with only the house
            // number, so a poiName equal to that number also matches. The subtitle then reads e.g.
            // "60200 Brno, " followed by the country.
            poiName == street ||
                    poiName == createStreetWithHouseNumber(null, null, street, houseNumber, iso) -> {
                brilabexStringJoiner.append(createCityWithPostal(city, postal))
                brilabexStringJoiner.append(countryNameFormatter.createCountryNameFromIso(iso))
                brilabexStringJoiner.toString()
            }
            // A POI named after its country gets an empty subtitle; every other name gets the full
            // street, number, city and postal text.
            countryNameFormatter.createCountryNameFromIso(iso) == poiName -> ""
            else -> createStreetWithHouseNumberAndCity(city, postal, street, houseNumber, iso)
        }
    }

    /**
     * Delegates with no postal code.
     */
    fun createStreetWithHouseNumberAndCity(city: String?,
                                           street: String?,
                                           houseNumber: String?,
                                           iso: String?): String {
        return createStreetWithHouseNumberAndCity(city, null, street, houseNumber, iso)
    }

    fun createStreetWithHouseNumberAndCity(city: String?,
                                           postal: String?,
                                           street: String?,
                                           houseNumber: String?,
                                           iso: String?): String {
        // The first part already contains the city when there is no street (city branch of
        // createStreetWithHouseNumber), so the city is appended again only when a street exists.
        val brilabexStringJoiner = BrilabexStringJoiner(COMMA_SEPARATOR)
        brilabexStringJoiner.append(createStreetWithHouseNumber(city, postal, street, houseNumber, iso))
        return if (!street.isNullOrEmpty()) {
            brilabexStringJoiner.append(city)
            brilabexStringJoiner.toString()
        } else {
            brilabexStringJoiner.toString()
        }
    }

    /**
     * HighlightedText counterpart of the String formatter. Because concatAddressParts drops null
     * or empty parts, a separator appears only between present parts; e.g. city null with postal
     * "60200" yields just "60200".
     */
    fun createStreetWithHouseNumberAndCity(city: HighlightedText?,
                                           postal: HighlightedText?,
                                           street: HighlightedText?,
                                           houseNumber: HighlightedText?,
                                           iso: String?): HighlightedText {
        // No street: "city number - postal". Otherwise the street and number are ordered by iso,
        // followed by ", city".
        return if (TextUtils.isEmpty(street)) {
            concatAddressParts(
                DASH_SEPARATOR,
                concatAddressParts(SPACE_SEPARATOR, city, houseNumber),
                postal
            )
        } else {
            concatAddressParts(
                COMMA_SEPARATOR,
                if (isHouseNumberBeforeStreet(iso)) {
                    concatAddressParts(SPACE_SEPARATOR, houseNumber, street)
                } else {
                    concatAddressParts(SPACE_SEPARATOR, street, houseNumber)
                },
                city
            )
        }
    }

    /**
     * Space-joins street and number in country order. Without a street, it joins city and number
     * and adds the postal code after a dash divider, e.g. "Brno 12 - 60200".
     */
    fun createStreetWithHouseNumber(city: String?,
                                    postal: String?,
                                    street: String?,
                                    houseNumber: String?,
                                    iso: String?): String {
        val brilabexStringJoiner = BrilabexStringJoiner(SPACE_SEPARATOR)
        return when {
            !street.isNullOrEmpty() -> {
                // For iso "us", "Main St" with "5" becomes "5 Main St"; elsewhere it is "Main St
                // 5".
                if (isHouseNumberBeforeStreet(iso)) {
                    brilabexStringJoiner.append(houseNumber)
                    brilabexStringJoiner.append(street)
                } else {
                    brilabexStringJoiner.append(street)
                    brilabexStringJoiner.append(houseNumber)
                }
                brilabexStringJoiner.toString()
            }
            else -> {
                brilabexStringJoiner.append(city)
                brilabexStringJoiner.append(houseNumber)
                brilabexStringJoiner.append(postal, customSeparator = DASH_SEPARATOR)
                brilabexStringJoiner.toString()
            }
        }
    }

    /**
     * Postal code comes first, e.g. "60200 Brno"; returns null instead of an empty string when
     * both parts produce nothing.
     */
    private fun createCityWithPostal(city: String?, postal: String?): String? {
        return BrilabexStringJoiner(SPACE_SEPARATOR).apply {
            append(postal)
            append(city)
        }.toString().takeIf { it.isNotEmpty() }
    }

    /**
     * Joins the non-empty parts with the delimiter and rebuilds each part's highlight ranges
     * relative to the joined text.
     */
    private fun concatAddressParts(delimiter: String, vararg items: HighlightedText?): HighlightedText {
        val strings = StringBuilder()
        val highlights = LinkedList<StringRange>()

        for (item in items) {
            if (item == null || android.text.TextUtils.isEmpty(item.text)) {
                continue
            }

            // The delimiter is appended before the ranges are shifted, so the offsets include it:
            // joining "Main St" and "Brno" with ", " moves a range (0,4) of "Brno" to (9,4).
            if (strings.isNotEmpty()) {
                strings.append(delimiter)
            }

            // shift highlight ranges by the text already joined
            item.highlights.forEach { (offset, length) ->
                highlights.addLast(StringRange(offset + strings.length, length))
            }

            strings.append(item.text)
        }
        return HighlightedText(strings.toString(), highlights)
    }

    /**
     * Case-insensitive. It matches the exact codes au, nz, ca and us, plus subdivision codes with
     * a "ca-" or "us-" prefix, e.g. "US-CA" gives true. "gb", null and empty give false.
     */
    private fun isHouseNumberBeforeStreet(iso: String?): Boolean {
        return if (!iso.isNullOrEmpty()) {
            iso.lowercase().run {
                this == "au" || this == "nz"
                        || this == "ca" || startsWith("ca-")
                        || startsWith("us-") || this == "us"
            }
        } else {
            false
        }
    }

    /**
     * Converts Geo Coordinates (latitude and longitude) to string.
     * @param coordinates Geographic Coordinates to be converted
     * @returns the Geographic Coordinates formatted as String
     */
    fun getGeoCoordinatesAsString(coordinates: GeoCoordinates): String {
        return UnitFormatUtils.Location.getFormattedLocation(coordinates.latitude,
            coordinates.longitude)
    }

    /**
     * Passes no house number and no iso, so the street keeps its default order. When street, city
     * and postcode are all empty, the result falls back to the country text, and then to an empty
     * string.
     */
    fun createContactAddress(contactData: ContactData): String {
        var contactAddress = createStreetWithHouseNumberAndCity(contactData.city,
            contactData.postCode, contactData.street, null, null)
        if (contactAddress.isEmpty()) {
            contactAddress = if (contactData.country.isNullOrEmpty()) {
                ""
            } else {
                contactData.country.toString()
            }
        }
        return contactAddress
    }

    /**
     * POI name followed by street, number and city, with no postal code or country. Coordinates
     * are used only when both parts are empty.
     */
    fun createPoiNameWithFullAddress(poiName: String?, city: String?,
                                     street: String?, houseNumber: String?, iso: String?,
                                     coordinates: GeoCoordinates): String {
        val brilabexStringJoiner = BrilabexStringJoiner(COMMA_SEPARATOR)
        brilabexStringJoiner.append(poiName)
        brilabexStringJoiner.append(createStreetWithHouseNumberAndCity(city, street, houseNumber, iso))
        return brilabexStringJoiner.toString().takeIf { it.isNotEmpty() }
            ?: getGeoCoordinatesAsString(coordinates)
    }

    fun createFullAddress(poiData: PoiData, countryNameFormatter: CountryNameFormatter): String {
        return createFullAddress(poiData.poiName, poiData.city, poiData.street, poiData.houseNumber,
            poiData.postal, poiData.iso, poiData.coordinates, countryNameFormatter)
    }

    /**
     * POI name, then the address including postal code, then the country name from iso.
     * Coordinates are formatted only when all of these are empty.
     */
    fun createFullAddress(poiName: String?, city: String?,
                          street: String?, houseNumber: String?, postal: String?, iso: String?,
                          coordinates: GeoCoordinates, countryNameFormatter: CountryNameFormatter): String {
        val brilabexStringJoiner = BrilabexStringJoiner(COMMA_SEPARATOR)
        brilabexStringJoiner.append(poiName)
        brilabexStringJoiner.append(createStreetWithHouseNumberAndCity(city, postal, street, houseNumber, iso))
        brilabexStringJoiner.append(countryNameFormatter.createCountryNameFromIso(iso))
        val fullAddress = brilabexStringJoiner.toString()
        return if (!TextUtils.isEmpty(fullAddress)) fullAddress else getGeoCoordinatesAsString(coordinates)
    }

    /**
     * Title and subtitle come from the same fields, so the subtitle skips what the title shows.
     * Coordinates are a last resort when both are empty.
     */
    fun getRoutePlannerAddress(countryNameFormatter: CountryNameFormatter,
                               poiName: String?, city: String?,
                               street: String?, houseNumber: String?, postal: String?, iso: String?,
                               geoCoordinates: GeoCoordinates): String {
        val brilabexStringJoiner = BrilabexStringJoiner(COMMA_SEPARATOR)
        brilabexStringJoiner.append(generateAddressTitle(poiName, city, postal, street, houseNumber, iso, geoCoordinates))
        brilabexStringJoiner.append(generateAddressSubtitle(countryNameFormatter, poiName, city, street, houseNumber, postal, iso))
        val routePlannerAddress = brilabexStringJoiner.toString()
        return routePlannerAddress.takeUnless { it.isEmpty() } ?: getGeoCoordinatesAsString(geoCoordinates)
    }

    /**
     * Same as createFullAddress but without a POI name: address with postal code, then the country
     * name, else coordinates.
     */
    fun createTbtFullAddress(city: String?, street: String?,
                             houseNumber: String?, postal: String?, iso: String?,
                             coordinates: GeoCoordinates, countryNameFormatter: CountryNameFormatter): String {
        val brilabexStringJoiner = BrilabexStringJoiner(COMMA_SEPARATOR)
        brilabexStringJoiner.append(createStreetWithHouseNumberAndCity(city, postal, street, houseNumber, iso))
        brilabexStringJoiner.append(countryNameFormatter.createCountryNameFromIso(iso))
        val fullAddress = brilabexStringJoiner.toString()
        return if (!TextUtils.isEmpty(fullAddress)) fullAddress else getGeoCoordinatesAsString(coordinates)
    }

    /**
     * The timestamp is epoch milliseconds, formatted in the default locale. A new SimpleDateFormat
     * is built per call, so no formatter state is shared between threads. Example result: "5 Mar •
     * Home".
     */
    fun createTimestampWithText(recentTimestamp: Long, text: String?): String {
        val date = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date(recentTimestamp))
        val brilabexStringJoiner = BrilabexStringJoiner(BULLET_POINT)
        brilabexStringJoiner.append(date)
        brilabexStringJoiner.append(text)
        return brilabexStringJoiner.toString()
    }
}
