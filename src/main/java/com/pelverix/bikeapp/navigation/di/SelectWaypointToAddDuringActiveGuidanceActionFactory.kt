/*
 * Koin factory that returns a new SelectWaypointToAddDuringActiveGuidanceAction each time it is
 * invoked. It has no constructor dependencies, so the scope and parameters go unused.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SelectWaypointToAddDuringActiveGuidanceAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectWaypointToAddDuringActiveGuidanceActionFactory :
    Function2<Scope, ParametersHolder, SelectWaypointToAddDuringActiveGuidanceAction> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): SelectWaypointToAddDuringActiveGuidanceAction =
        SelectWaypointToAddDuringActiveGuidanceAction()
}
