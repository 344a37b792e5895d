/*
 * Lists the road features a route can avoid as a closed set of singletons. Each pairs a string
 * resource for its label with a drawable resource for its icon.
 */
package com.brilabex.navi.routescreen.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brilabex.navi.R

sealed class AvoidType(@StringRes val title: Int, @DrawableRes val icon: Int) {
    object Highway : AvoidType(R.string.avoid_motorways, R.drawable.ic_avoid_highway)
    object Ferry : AvoidType(R.string.avoid_ferries, R.drawable.ic_avoid_ferry)
    object Toll : AvoidType(R.string.avoid_toll_roads, R.drawable.ic_tollroad)
    /**
     * The shown label refers to congestion charge zones, so the text differs from the object name.
     */
    object SpecialArea : AvoidType(R.string.avoid_congestion_charge_zones, R.drawable.ic_avoid_special_area)
    object Unpaved : AvoidType(R.string.avoid_unpaved_roads, R.drawable.ic_avoid_unpaved)
}
