/*
 * Forwards a selected log file name, which may be null, to RidingCoachService2. The service is
 * looked up from the Koin scope at each call.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.LogSelectionListener
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService2
import org.koin.core.scope.Scope

internal class RidingCoachSelectAction(
    private val scope: Scope
) : LogSelectionListener.SelectCallback {
    override suspend fun invoke(name: String?) {
        scope.get<RidingCoachService2>().selectFile(name)
    }
}
