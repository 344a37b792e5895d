/*
 * Each invocation yields its own MutableState starting at false; instances are not reused.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class ErrorStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
