/*
 * Koin factory that creates a new ChangeWaypointAction on each call and ignores both the scope and
 * the supplied parameters.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.ChangeWaypointAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangeWaypointActionFactory : Function2<Scope, ParametersHolder, ChangeWaypointAction> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangeWaypointAction =
        ChangeWaypointAction()
}
