/*
 * Combines two partial place records field by field, where the receiver's non-null values win and
 * the argument only fills the gaps.
 */
package com.pelverix.navigation.common.place

fun PlaceData.merge(other: PlaceData): PlaceData {
    // Addresses merge recursively when both exist, else whichever is set; categories keep the
    // receiver's order before new ones, and isCurrentLocation is not passed, so it is always
    // false.
    return PlaceData(
        coordinates = coordinates ?: other.coordinates,
        name = name ?: other.name,
        address = other.address?.let { otherAddress ->
            address?.merge(otherAddress) ?: otherAddress
        } ?: address,
        makiIconId = makiIconId ?: other.makiIconId,
        poiCategories = (poiCategories + other.poiCategories).distinct()
    )
}

fun Address.merge(other: Address): Address {
    return Address(
        full = full ?: other.full,
        city = city ?: other.city,
        country = country ?: other.country,
        countryIso = countryIso ?: other.countryIso,
        zip = zip ?: other.zip,
        houseNumber = houseNumber ?: other.houseNumber,
        street = street ?: other.street
    )
}
