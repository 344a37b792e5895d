/*
 * Supplies the initial centering flag as a new Compose state that holds true, so each call gives a
 * separate holder.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object LocationCenteredInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
