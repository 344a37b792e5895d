/*
 * Koin factory that creates a SetNaviStateUnitSystemAction bound to the NavUnitSystemService from
 * the same scope.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetNaviStateUnitSystemAction
import com.pelverix.bikeapp.navigation.services.NavUnitSystemService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetNaviStateUnitSystemDefinition :
    Function2<Scope, ParametersHolder, SetNaviStateUnitSystemAction> {
    override fun invoke(scope: Scope, ph: ParametersHolder): SetNaviStateUnitSystemAction =
        SetNaviStateUnitSystemAction(
            scope.get<NavUnitSystemService>(),
        )
}
