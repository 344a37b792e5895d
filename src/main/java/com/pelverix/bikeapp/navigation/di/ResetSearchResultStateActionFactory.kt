/*
 * Koin factory that builds a new ResetSearchResultStateAction on each call. The action takes no
 * constructor arguments, so scope and parameters are ignored.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.ResetSearchResultStateAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResetSearchResultStateActionFactory :
    Function2<Scope, ParametersHolder, ResetSearchResultStateAction> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ResetSearchResultStateAction = ResetSearchResultStateAction()
}
