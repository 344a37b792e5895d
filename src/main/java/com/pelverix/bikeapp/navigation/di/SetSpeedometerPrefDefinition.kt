/*
 * A Koin definition that builds a SetSpeedometerPrefAction from two callbacks sharing the
 * requesting scope. Each callback writes one speedometer flag to NavigationSettingsRepo, and the
 * parameters are ignored.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetSpeedometerPrefAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetSpeedometerPrefDefinition : Function2<Scope, ParametersHolder, SetSpeedometerPrefAction> {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SetSpeedometerPrefAction(
            setShowSpeedLimit = SetShowSpeedLimitCallback(scope),
            setShowCurrentSpeed = SetShowCurrentSpeedCallback(scope),
        )
}
