/*
 * Holds a reusable composable lambda that draws an AppCheckbox with fixed arguments and a no-op
 * callback.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.runtime.Composable

object CheckboxComposables {

    val checkboxLambda: @Composable () -> Unit = {
        AppCheckbox.Checkbox(
            null, true, true, {
            }
        )
    }

}
