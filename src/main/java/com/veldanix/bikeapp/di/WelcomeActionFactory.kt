/*
 * Koin factory that builds a DeveloperAction backed by the WelcomePreferenceWriter object and a
 * logger resolved from the scope.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.DeveloperAction
import com.veldanix.bikeapp.platform.AppLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val WelcomeActionFactory: (Scope, ParametersHolder) -> DeveloperAction = { s, _ ->
    DeveloperAction(
        welcomeStore = WelcomePreferenceWriter,
        logger = s.get<AppLogger>()
    )
}
