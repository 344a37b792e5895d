/*
 * Runs the whole purchase deletion. It reads the purchase token from the store, then passes it
 * with the service and context to the runner, which sends the request and shows the result toast.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import android.content.Context

import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.services.backend.BackendPurchaseService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeletePurchasesFlow(
    private val realm: RealmStore,
    private val service: BackendPurchaseService?,
    private val context: Context,
) {
    suspend operator fun invoke() {
        // The token is read on the main thread, the deletion runs in the background
        val token = withContext(Dispatchers.Main) {
            loadPurchaseToken(realm = realm)
        } ?: return

        // A missing token returns before this point, so no request is sent and no toast appears.
        withContext(Dispatchers.Default) {
            DeletePurchasesRunner(
                service = service,
                token = token,
                context = context,
            ).invoke()
        }
    }
}
