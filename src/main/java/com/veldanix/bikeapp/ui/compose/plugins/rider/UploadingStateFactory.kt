/*
 * Returns a new Boolean state initialised to false on every call, never a shared one.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class UploadingStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
