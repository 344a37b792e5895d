/*
 * Creates a separate false-valued MutableState each time it is invoked, with no caching.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class ProgressStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
