/*
 * Exposes the map store's history deletion for one IMEI as a (String) -> Unit function.
 */
package com.veldanix.bikeapp.di

import com.veldanix.bikeapp.repo.realm.RealmMapStore

internal class DeleteHistoryReference(
    private val store: RealmMapStore
) : (String) -> Unit {
    override fun invoke(imei: String) {
        store.deleteHistoryEntries(imei)
    }
}
