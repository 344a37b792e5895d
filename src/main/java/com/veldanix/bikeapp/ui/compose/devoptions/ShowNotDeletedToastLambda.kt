/*
 * Shows a long Android toast saying purchases were not deleted; it mirrors ShowDeletedToastLambda.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

class ShowNotDeletedToastLambda(private val context: Context) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(context, "Purchases not deleted", Toast.LENGTH_LONG).show()
    }
}
