/*
 * Koin factory that builds a new SelectWaypointToChange on each call; it needs nothing from the
 * scope or the parameters.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SelectWaypointToChange
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectWaypointToChangeFactory : Function2<Scope, ParametersHolder, SelectWaypointToChange> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SelectWaypointToChange =
        SelectWaypointToChange()
}
