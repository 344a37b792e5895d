/*
 * Wraps a Material 3 switch and maps every state of the switch onto Nitro color tokens. The caller
 * holds the checked state and receives every change through `onCheckedChange`.
 */
package com.pelverix.nitro.common.components

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.pelverix.nitro.common.LocalNitroColors

// Nitro-styled toggle using design tokens. Wraps Material 3 Switch.
@Composable
fun NitroToggleSwitch(
    checked: Boolean = false,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit
) {
    // The token set is read from the current composition, so the switch follows the surrounding
    // theme.
    val colors = LocalNitroColors.current
    // Every border is transparent, and checked and unchecked thumbs share one token, so only the
    // track color shows the state. When disabled, both positions also share one track color, and
    // only the thumb's position tells them apart.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = colors.toggleActiveHandleBackgroundDefault,
            checkedTrackColor = colors.toggleActiveContainerBackgroundActive,
            checkedBorderColor = Color.Transparent,

            uncheckedThumbColor = colors.toggleActiveHandleBackgroundDefault,
            uncheckedTrackColor = colors.toggleActiveContainerBackgroundDefault,
            uncheckedBorderColor = Color.Transparent,

            disabledCheckedThumbColor = colors.toggleInactiveHandleBackgroundDefault,
            disabledCheckedTrackColor = colors.toggleInactiveContainerBackground,
            disabledCheckedBorderColor = Color.Transparent,

            disabledUncheckedThumbColor = colors.toggleInactiveHandleBackgroundDefault,
            disabledUncheckedTrackColor = colors.toggleInactiveContainerBackground,
            disabledUncheckedBorderColor = Color.Transparent
        )
    )
}
