/*
 * Exposes the deleteWaypointFromActiveNavigationAction from the PmagNavigation resolved in the
 * Koin scope; the definition's type is nullable and the value is returned as is, so consumers must
 * be prepared for null.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.state.actions
import com.pelverix.navigation.state.navi.DeleteWaypointFromActiveNavigationAction

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteWaypointFromActiveNavigationActionDefinition :
    Function2<Scope, ParametersHolder, DeleteWaypointFromActiveNavigationAction?> {
    override fun invoke(koinScope: Scope, parameters: ParametersHolder): DeleteWaypointFromActiveNavigationAction? =
        koinScope.get<PmagNavigation>().actions.deleteWaypointFromActiveNavigationAction
}
