/*
 * Binds PoiIcons in Koin to the poiIcons of the PmagNavigation instance resolved from the scope.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.core.icons.PoiIcons
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PoiIconsFactory : Function2<Scope, ParametersHolder, PoiIcons> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PoiIcons {
        return scope.get<PmagNavigation>().poiIcons
    }
}
