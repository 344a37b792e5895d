/*
 * Point-of-interest kinds that a PlaceData can carry; merging unions them without duplicates.
 */
package com.pelverix.navigation.common.place

enum class PoiCategory {
    PARKING,
    HOTEL,
    GAS_STATION,
    RESTAURANTS
}
