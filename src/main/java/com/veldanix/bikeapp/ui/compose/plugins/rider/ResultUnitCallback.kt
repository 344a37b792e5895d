/*
 * A single shared consent updater whose calls succeed whatever consent value is passed.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import com.veldanix.bikeapp.actions.UpdateRidingCoachConsentAction

// Always reports success without doing anything.
internal object ResultUnitCallback : UpdateRidingCoachConsentAction.RidingCoachConsentUpdater {
    override suspend fun updateConsent(consent: Boolean): Result<Unit> {
        return Result.success(Unit)
    }
}
