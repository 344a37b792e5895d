/*
 * Koin factory that returns a new SelectWaypointToAddAction on every call, using neither the scope
 * nor the passed parameters.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SelectWaypointToAddAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectWaypointToAddActionFactory : Function2<Scope, ParametersHolder, SelectWaypointToAddAction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectWaypointToAddAction =
        SelectWaypointToAddAction()
}
