/*
 * Writes the selected map style string to NavigationSettingsRepo, resolving the repo from the held
 * Koin scope each time it is called.
 */
package com.pelverix.bikeapp.navigation.di

import com.pelverix.bikeapp.navigation.localActions.SetMapStyleAction
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo
import org.koin.core.scope.Scope

internal class SetMapStyleCallback(private val scope: Scope) : SetMapStyleAction.SetMapStyle {
    override suspend fun invoke(style: String) {
        scope.get<NavigationSettingsRepo>().setMapStyle(style)
    }
}
