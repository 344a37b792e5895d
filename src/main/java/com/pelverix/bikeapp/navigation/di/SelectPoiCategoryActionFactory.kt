/*
 * Koin factory that returns a new SelectPoiCategoryAction on every call, using neither the scope
 * nor the parameters it receives.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SelectPoiCategoryAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectPoiCategoryActionFactory : Function2<Scope, ParametersHolder, SelectPoiCategoryAction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectPoiCategoryAction =
        SelectPoiCategoryAction()
}
