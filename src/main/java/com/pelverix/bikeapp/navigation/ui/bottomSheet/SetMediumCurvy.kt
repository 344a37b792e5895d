/*
 * A reusable setter that assigns Curvyness.MEDIUM_CURVY to the curvy field of the given
 * RouteOptions in place.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.core.navi.RouteOptions

object SetMediumCurvy : (RouteOptions) -> Unit {
    override fun invoke(options: RouteOptions) {
        options.curvy = Curvyness.MEDIUM_CURVY
    }
}
