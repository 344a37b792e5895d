/*
 * Writes the do-not-show-GPX-intro flag by resolving NavigationSettingsRepo from the stored scope
 * on each invoke, then passing the boolean straight to setDoNotShowGpxIntro.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.gpx.actions.SetDoNotShowGpxIntroAgainAction
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo
import org.koin.core.scope.Scope

internal class GpxIntroSetting(
    private val scope: Scope,
) : SetDoNotShowGpxIntroAgainAction.SetBoolean {
    override suspend fun invoke(doNotShowAgain: Boolean) {
        scope.get<NavigationSettingsRepo>().setDoNotShowGpxIntro(doNotShowAgain)
    }
}
