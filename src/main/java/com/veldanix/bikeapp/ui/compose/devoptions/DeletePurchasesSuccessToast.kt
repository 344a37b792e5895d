/*
 * Shows a long toast saying that purchases were deleted, using the context supplied at
 * construction.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import android.content.Context
import android.widget.Toast

class DeletePurchasesSuccessToast(
    private val context: Context,
) {
    suspend operator fun invoke() {
        Toast.makeText(context, "Purchases successfully deleted", Toast.LENGTH_LONG).show()
    }
}
