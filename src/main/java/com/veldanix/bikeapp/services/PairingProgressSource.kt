/*
 * Exposes observable pairing progress plus a suspend method that keeps it updated.
 */
package com.veldanix.bikeapp.services

import android.content.Context
import kotlinx.coroutines.flow.StateFlow

interface PairingProgressSource {
    val progress: StateFlow<ProgressInfo?>

    suspend fun pollProgress(context: Context)
}
