/*
 * A fixed set of point-of-interest categories, from work and home to official places.
 */
package com.pelverix.nitro.common.components

enum class NitroPoiCategories {
    WORK,
    HOME,
    PIN,
    PARKING,
    COMMERCIAL,
    EDUCATION,
    ENTERTAINMENT,
    FOOD_DRINK,
    MEDICAL,
    SPORT,
    STORES,
    PARKS,
    OFFICIAL,
}
