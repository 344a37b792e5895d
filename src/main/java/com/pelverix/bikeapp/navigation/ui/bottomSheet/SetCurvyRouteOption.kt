/*
 * Function object that writes the curvyness fixed at construction into the curvy field of the
 * given RouteOptions.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.core.navi.RouteOptions

internal class SetCurvyRouteOption(private val curvyness: Curvyness) : (RouteOptions) -> Unit {
    override fun invoke(options: RouteOptions) {
        options.curvy = curvyness
    }
}
