/*
 * Builds DeviceValidationAction for Koin, pairing the stateless DeviceValidationCallback object as
 * listener with a scope-resolved logger; definition parameters are ignored.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.BikeConnectivityValidateAction as DeviceValidationAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceValidationDefinition {
    val instance: (Scope, ParametersHolder) -> DeviceValidationAction = { scope, _ ->
        DeviceValidationAction(
            validator = DeviceValidationCallback,
            logger = scope.get()
        )
    }
}
