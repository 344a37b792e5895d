/*
 * A reusable setter that marks the given RouteOptions as wanting no curviness, by assigning
 * Curvyness.NONE.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.core.navi.RouteOptions

object SetCurvyNone : (RouteOptions) -> Unit {
    override fun invoke(options: RouteOptions) {
        options.curvy = Curvyness.NONE
    }
}
