/*
 * Assigns Curvyness.CURVY to the given RouteOptions, with exactly the same effect as
 * SetCurvyCurvy.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.core.navi.RouteOptions

object SetCurvyCurvyAlt : (RouteOptions) -> Unit {
    override fun invoke(options: RouteOptions) {
        options.curvy = Curvyness.CURVY
    }
}
