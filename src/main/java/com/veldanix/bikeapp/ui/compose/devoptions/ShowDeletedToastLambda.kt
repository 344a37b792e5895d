/*
 * Shows a long Android toast saying purchases were deleted, using the context passed in at
 * construction.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

class ShowDeletedToastLambda(private val context: Context) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(context, "Purchases successfully deleted", Toast.LENGTH_LONG).show()
    }
}
