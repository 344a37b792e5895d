/*
 * Draws one button per label in a horizontally scrolling row and reports taps by index, leaving
 * the selection itself to the caller. Each button takes its label from options and its icon from
 * icons at the same index, its corner radius from the shape argument, and its colors from whether
 * its index equals selectedOption. The design tokens are read from composition locals, so the row
 * must be composed inside a scope that provides them.
 */
package com.pelverix.nitro.common.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelverix.nitro.common.NitroIcon
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.LocalNitroTypography

/**
 * NitroSegmentedButtonRow - A scrollable row of filter-style buttons.
 *
 * This component renders a series of buttons with icons and labels. It is designed
 * as a filter or tab-like selector rather than a standard segmented control.
 *
 * Features:
 * - Horizontal scrolling
 * - Selectable buttons with icon + text
 * - Enabled/disabled state support
 *
 * @param modifier Modifier for layout adjustments
 * @param options List of labels for the buttons
 * @param icons List of icons corresponding to each button
 * @param selectedOption Index of the currently selected option
 * @param scrollState Scroll state for horizontal scrolling
 * @param onOptionSelected Callback when a button is clicked
 * @param enabled Whether the entire row is enabled
 * @param shape The shape of the buttons (rectangle or rounded)
 */
@Composable
fun NitroSegmentedButtonRow(
    modifier: Modifier = Modifier,
    options: List<String>,
    icons: List<NitroIcon>,
    selectedOption: Int? = null,
    scrollState: ScrollState = rememberScrollState(),
    onOptionSelected: (Int) -> Unit,
    enabled: Boolean = true,
    shape: NitroSegmentedButtonRowShape = NitroSegmentedButtonRowShape.RECTANGLE,
) {
    // Access Nitro design tokens from context
    val measures = LocalNitroMeasures.current
    val typography = LocalNitroTypography.current
    val colors = LocalNitroColors.current

    // The scroll modifier comes after the padding, so the 16 dp top and bottom padding stays fixed
    // while the buttons scroll inside it.
    Row(
        modifier = modifier
            .padding(horizontal = 0.dp, vertical = 16.dp)
            .horizontalScroll(scrollState),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The number of buttons follows options alone, so icons must have at least as many entries
        // or indexing it throws; extra icons are ignored.
        repeat(options.size) { idx ->

            val buttonText = options[idx]
            // A null selectedOption, or an index outside 0 until options.size, highlights no
            // button.
            val isSelected = selectedOption?.equals(idx) ?: false

            // This runs for every button but always gives the same result, so all buttons share
            // one corner radius.
            val curShape = when (shape) {
                NitroSegmentedButtonRowShape.RECTANGLE -> RoundedCornerShape(measures.radius3)
                NitroSegmentedButtonRowShape.ROUNDED -> RoundedCornerShape(measures.radiusRounded)
            }

            // Exactly one button, or none, gets the active colors; for example, with
            // selectedOption = 2 only the third button is active.
            val curColors = if (!isSelected) {
                ButtonDefaults.filledTonalButtonColors(
                    containerColor = colors.touchtileBackgroundDefault,
                    contentColor = colors.touchtileContentDefault
                )
            } else ButtonDefaults.filledTonalButtonColors(
                containerColor = colors.touchtileBackgroundActive,
                contentColor = colors.touchtileContentActive
            )

            // A tap only reports its index and does not change the highlight; the caller must pass
            // the new index back as selectedOption. The one enabled flag turns every button on or
            // off together.
            FilledTonalButton(
                onClick = { onOptionSelected(idx) },
                enabled = enabled,
                shape = curShape,
                colors = curColors,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp)
            ) {
                // The icon is loaded from the drawable resource of the NitroIcon at the same index
                // as the label.
                Icon(
                    painter = painterResource(icons[idx].drawableRes),
                    contentDescription = "Filter icon",
                    modifier = Modifier.size(18.dp)
                )
                // This spacer sets the gap between the icon and the label.
                Spacer(Modifier.width(6.dp))
                Text(
                    text = buttonText,
                    style = typography.bodyMediumRegular
                )
            }
        }
    }
}

