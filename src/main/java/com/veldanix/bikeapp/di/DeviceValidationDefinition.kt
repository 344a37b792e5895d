/*
 * Builds DeviceValidationAction for Koin, pairing the stateless DeviceValidationCallback object as
 * listener with a scope-resolved logger; definition parameters are ignored.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.DeviceValidationAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceValidationDefinition {
    val instance: (Scope, ParametersHolder) -> DeviceValidationAction = { scope, _ ->
        DeviceValidationAction(
            listener = DeviceValidationCallback,
            logger = scope.get()
        )
    }
}
