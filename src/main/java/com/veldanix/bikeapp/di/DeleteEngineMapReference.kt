/*
 * Exposes the store's deleteEngineMapLastUploaded call for one IMEI as a (String) -> Unit
 * function.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.repo.realm.RealmMapStore

internal class DeleteEngineMapReference(
    private val store: RealmMapStore
) : (String) -> Unit {
    override fun invoke(imei: String) {
        store.deleteLastUploaded(imei)
    }
}
