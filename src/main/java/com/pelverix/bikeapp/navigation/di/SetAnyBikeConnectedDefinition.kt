/*
 * A Koin definition that returns a new SetAnyBikeConnectedAction built with no arguments on each
 * invocation, ignoring both the scope and the parameters it receives.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetAnyBikeConnectedAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetAnyBikeConnectedDefinition : Function2<Scope, ParametersHolder, SetAnyBikeConnectedAction> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SetAnyBikeConnectedAction {
        return SetAnyBikeConnectedAction()
    }
}
