/*
 * Suspending settings-flag callback that looks up the GarageEntriesRepository from the Koin scope
 * on each call and stores the boolean under its key there.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.actions.NavigationActions2.SettingsFlagCallback
import com.veldanix.bikeapp.repo.realm.GarageEntriesRepository
import org.koin.core.scope.Scope

class SettingsFlagUpdater(
    private val scope: Scope
) : SettingsFlagCallback {
    override suspend fun updateFlag(key: String, value: Boolean) {
        val garage: GarageEntriesRepository = scope.get()
        garage.setFlag(key, value)
    }
}
