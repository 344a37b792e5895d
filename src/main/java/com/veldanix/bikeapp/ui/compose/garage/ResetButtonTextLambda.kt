/*
 * Supplies the label for a reset text button as a RowScope extension, so it is called only from a
 * row content slot.
 */
package com.veldanix.bikeapp.ui.compose.garage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.veldanix.bikeapp.ui.compose.global.AppTextStyles
import com.veldanix.bikeapp.ui.compose.global.textButton

internal class ResetButtonTextLambda {

    object INSTANCE {
        // Label content of the reset TextButton
        @Composable
        fun RowScope.invoke() {
            // The label is a fixed literal, while its color and style come from the theme and
            // AppTextStyles.
            Text("RESET", color = MaterialTheme.colors.primary, style = AppTextStyles.textStyles(MaterialTheme).textButton())
        }

    }
}
