/*
 * Carries one instruction's display data: type, text, optional icon, flip flag, exit, modifier and
 * roundabout exit.
 */
package com.pelverix.navigation.core.navi

import androidx.annotation.Keep

@Keep
data class RouteManeuverData(
    val type: RouteManeuverType?,
    val text: String,
    val iconResource: Int? = null,
    val shouldFlipIcon: Boolean = false,
    val exitNumber: String? = null,
    val modifier: TurnModifier? = null,
    val roundaboutExit: Int? = null,
    var shieldRefs: List<String> = listOf()
)
