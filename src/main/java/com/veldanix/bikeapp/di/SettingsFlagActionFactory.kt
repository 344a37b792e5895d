/*
 * Koin factory for NavigationActions2 that wires in a SettingsFlagUpdater over the same scope and
 * a logger resolved from it.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.NavigationActions2
import com.veldanix.bikeapp.platform.AppLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SettingsFlagActionFactory: (Scope, ParametersHolder) -> NavigationActions2 = { s, _ ->
    NavigationActions2(
        callback = SettingsFlagUpdater(s),
        logger = s.get<AppLogger>()
    )
}
