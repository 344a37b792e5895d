/*
 * Records in AppSettings that the riding coach auto logging screen was shown; this callback only
 * sets the flag to true.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.SetAutoLoggingAction
import com.veldanix.bikeapp.repo.AppSettings
import org.koin.core.scope.Scope

class AutoLoggingShownCallback(private val scope: Scope) :
    SetAutoLoggingAction.SetAutoLoggingScreenShown {
    override suspend fun invoke() {
        scope.get<AppSettings>().ridingCoachAutoLoggingScreenShown = true
    }
}
