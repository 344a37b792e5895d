/*
 * A reusable setter that switches curvyExact off in the given RouteOptions.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.navigation.core.navi.RouteOptions

object SetCurvyExactFalse : (RouteOptions) -> Unit {
    override fun invoke(options: RouteOptions) {
        options.curvyExact = false
    }
}
