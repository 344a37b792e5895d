/*
 * Builds a StopNavigationServiceAction for Koin from the callbacks that
 * StopNavigationCallback derives from the resolving scope. The parameters holder is never
 * read.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.StopNavigationServiceAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StopNavigationServiceDefinition : Function2<Scope, ParametersHolder, StopNavigationServiceAction> {
    override fun invoke(scope: Scope, ph: ParametersHolder): StopNavigationServiceAction =
        StopNavigationServiceAction(StopNavigationCallback(scope))
}
