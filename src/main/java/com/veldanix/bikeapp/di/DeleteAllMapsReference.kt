/*
 * Exposes deleting every stored map for one IMEI as a plain (String) -> Unit function.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.repo.realm.RealmMapStore

internal class DeleteAllMapsReference(
    private val store: RealmMapStore
) : (String) -> Unit {
    override fun invoke(imei: String) {
        store.deleteEngineMapsForGarage(imei)
    }
}
