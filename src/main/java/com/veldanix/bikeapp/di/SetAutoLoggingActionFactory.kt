/*
 * Builds a SetAutoLoggingAction for Koin: the logger is resolved from the scope, the scope is
 * handed to both callback objects, and the parameters holder is ignored.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.SetAutoLoggingAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SetAutoLoggingActionFactory: (Scope, ParametersHolder) -> SetAutoLoggingAction = { s: Scope, p: ParametersHolder ->
    SetAutoLoggingAction(
        setAutoLoggingOnCUO = AutoLoggingOnCuoSetter,
        saveAutoLogging = AutoLoggingCallback(s),
        logger = s.get(),
        setAutoLoggingScreenShown = AutoLoggingShownCallback(s)
    )
}
