/*
 * Draws a themed radio button with an optional label beside it, taking colors, spacing and text
 * style from composition locals. Selection state stays with the caller, who receives clicks
 * through onClick; setting active to false disables the button and dims the label.
 */
package com.pelverix.nitro.common.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.LocalNitroTypography

@Composable
fun NitroRadioButton(
    modifier: Modifier = Modifier,
    label: String? = null,
    selected: Boolean = false,
    danger: Boolean = false,
    active: Boolean = true,
    onClick: () -> Unit
) {
    val palette = LocalNitroColors.current
    val measures = LocalNitroMeasures.current
    val typo = LocalNitroTypography.current
    // Danger sets the same color for both selected and unselected rings, so a danger button's ring
    // color does not change with selection; the disabled colors ignore danger.
    val colors = RadioButtonColors(
        selectedColor = if (danger) palette.controlsActiveBorderDanger else palette.controlsActiveBorderSelected,
        unselectedColor = if (danger) palette.controlsActiveBorderDanger else palette.controlsActiveBorderUnselected,
        disabledSelectedColor = palette.controlsInactiveBorderDefault,
        disabledUnselectedColor = palette.controlsInactiveBackgroundUnselected
    )

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        RadioButton(
            selected = selected,
            onClick = { onClick() },
            enabled = active,
            colors = colors
        )

        // A null label skips both the spacer and the text, leaving only the button in the row.
        if (label != null) {
            Spacer(Modifier.width(measures.spacing75))

            Text(
                text = label,
                color = if (active) palette.contentPrimaryRegularDefault else palette.controlsInactiveBorderDefault,
                style = typo.bodyLargeRegular
            )
        }
    }
}
