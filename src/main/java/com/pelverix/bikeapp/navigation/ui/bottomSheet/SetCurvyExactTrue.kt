/*
 * A reusable setter that switches curvyExact on in the given RouteOptions.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.navigation.core.navi.RouteOptions

object SetCurvyExactTrue : (RouteOptions) -> Unit {
    override fun invoke(options: RouteOptions) {
        options.curvyExact = true
    }
}
