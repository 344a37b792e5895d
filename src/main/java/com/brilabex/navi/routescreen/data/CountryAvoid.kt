/*
 * Pairs each AvoidType with one country's avoidance setting. Each subclass fixes the type, the
 * base copies that type's title and icon, keeps the original setting and holds a mutable newValue
 * for a pending change.
 */
package com.brilabex.navi.routescreen.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class CountryAvoid(type: AvoidType, avoidedInCountry: Boolean) {

    class Highway(avoidedInCountry: Boolean) : CountryAvoid(AvoidType.Highway, avoidedInCountry)
    class Ferry(avoidedInCountry: Boolean) : CountryAvoid(AvoidType.Ferry, avoidedInCountry)
    class Toll(avoidedInCountry: Boolean) : CountryAvoid(AvoidType.Toll, avoidedInCountry)
    class SpecialArea(avoidedInCountry: Boolean) : CountryAvoid(AvoidType.SpecialArea, avoidedInCountry)
    class Unpaved(avoidedInCountry: Boolean) : CountryAvoid(AvoidType.Unpaved, avoidedInCountry)

    @StringRes
    val title = type.title

    @DrawableRes
    val icon = type.icon

    /**
     * This is read-only, so it keeps the constructor value even after newValue is changed.
     */
    val avoidedInCountry = avoidedInCountry

    /**
     * This starts equal to avoidedInCountry, so a mismatch between the two means the setting was
     * edited.
     */
    var newValue = avoidedInCountry
}
