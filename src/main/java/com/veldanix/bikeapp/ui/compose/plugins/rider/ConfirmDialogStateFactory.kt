/*
 * Every call makes a fresh MutableState set to false, separate from all earlier ones.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class ConfirmDialogStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
