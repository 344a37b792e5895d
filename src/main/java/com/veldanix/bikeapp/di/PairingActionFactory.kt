/*
 * Koin factory for BikeActions2 that resolves the logger and welcome state from the scope and
 * wires in a PairingCompletionHandler sharing that scope; the parameters holder is unused.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.BikeActions2
import com.veldanix.bikeapp.actions.WelcomeState
import com.veldanix.bikeapp.platform.AppLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PairingActionFactory: (Scope, ParametersHolder) -> BikeActions2 = { s, _ ->
    // 1. Inject the dependencies
    val logger = s.get<AppLogger>()
    val welcomeState = s.get<WelcomeState>()

    // 2. Construct the concrete class instance
    BikeActions2(
        callback = PairingCompletionHandler(s),
        logger = logger,
        welcomeState = welcomeState
    )
}
