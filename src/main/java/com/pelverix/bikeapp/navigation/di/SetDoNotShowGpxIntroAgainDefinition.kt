/*
 * Builds a SetDoNotShowGpxIntroAgainAction whose SetBoolean dependency is a GpxIntroSetting
 * holding the resolving scope. As a result, the settings repository is looked up only when the
 * flag is written.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.gpx.actions.SetDoNotShowGpxIntroAgainAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetDoNotShowGpxIntroAgainDefinition : Function2<Scope, ParametersHolder, SetDoNotShowGpxIntroAgainAction> {
    override fun invoke(scope: Scope, ph: ParametersHolder): SetDoNotShowGpxIntroAgainAction =
        SetDoNotShowGpxIntroAgainAction(
            GpxIntroSetting(scope),
        )
}
