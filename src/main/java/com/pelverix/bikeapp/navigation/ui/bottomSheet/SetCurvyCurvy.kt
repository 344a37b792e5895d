/*
 * A reusable setter that assigns Curvyness.CURVY to the curvy field of the given RouteOptions.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.core.navi.RouteOptions

object SetCurvyCurvy : (RouteOptions) -> Unit {
    override fun invoke(options: RouteOptions) {
        options.curvy = Curvyness.CURVY
    }
}
