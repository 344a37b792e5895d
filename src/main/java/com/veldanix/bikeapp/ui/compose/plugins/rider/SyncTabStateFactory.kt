/*
 * Each call returns a new, independent MutableState starting at false; nothing is shared between
 * calls.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class SyncTabStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
