/*
 * Sends one deletion request for the given token through the backend service and reports the
 * outcome with a toast. The deletion flow starts it on a background dispatcher, and it switches to
 * the main dispatcher only to show a toast.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import android.content.Context

import com.veldanix.bikeapp.services.backend.BackendPurchaseService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeletePurchasesRunner(
    private val service: BackendPurchaseService?,
    private val token: String,
    private val context: Context,
) {
    suspend operator fun invoke() {
        // A null service ends the call quietly, so no request is sent and no toast appears.
        val resolvedService = service ?: return
        val result = resolvedService.deletePurchases(token)

        // Toasts must be shown on the main thread
        if (result.isSuccess) {
            withContext(Dispatchers.Main) {
                DeletePurchasesSuccessToast(context = context).invoke()
            }
        }

        if (result.exceptionOrNull() != null) {
            withContext(Dispatchers.Main) {
                DeletePurchasesFailureToast(context = context).invoke()
            }
        }
    }
}
