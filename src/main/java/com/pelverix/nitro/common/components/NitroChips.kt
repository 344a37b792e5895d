/*
 * Draws a fixed-height, rounded chip that shows a checkmark before its label while toggled. The
 * toggle state and the active flag together pick one of four background and content color pairs
 * from the theme. The chosen content color tints both the checkmark and the label. The chip keeps
 * no state of its own, so the caller must flip isToggled in onClick for it to change.
 */
package com.pelverix.nitro.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.LocalNitroTypography

/**
 * Taps reach onClick only while active is true; an inactive chip still shows whether it is
 * toggled, in the inactive colors.
 */
@Composable
fun NitroToggleableChip(
    modifier: Modifier = Modifier,
    label: String,
    isToggled: Boolean,
    onClick: () -> Unit,
    active: Boolean = true,
) {
    // The two flags index a two-by-two table: for example, isToggled true with active false gives
    // the selected-inactive background.
    val backgroundColor = when (isToggled) {
        true -> when (active) {
            true -> LocalNitroColors.current.chipToggableBackgroundSelectedDefault
            false -> LocalNitroColors.current.chipToggableBackgroundSelectedInactive
        }
        false -> when (active) {
            true -> LocalNitroColors.current.chipToggableBackgroundUnselectedDefault
            false -> LocalNitroColors.current.chipToggableBackgroundUnselectedInactive
        }
    }

    // This uses the same four cases as the background, so the text and icon always match the
    // chip's fill.
    val contentColor = when (isToggled) {
        true -> when (active) {
            true -> LocalNitroColors.current.chipToggableContentSelectedDefault
            false -> LocalNitroColors.current.chipToggableContentSelectedInactive
        }
        false -> when (active) {
            true -> LocalNitroColors.current.chipToggableContentUnselectedDefault
            false -> LocalNitroColors.current.chipToggableContentUnselectedInactive
        }
    }

    // Background comes before padding, so it fills the padded area, while clickable comes after
    // padding and covers only the inner content. The start padding drops from spacing100 to
    // spacing50 while the checkmark leads the row.
    Row(
        modifier = modifier
            .height(32.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(LocalNitroMeasures.current.radius3)
            )
            .padding(
                start = if (isToggled) LocalNitroMeasures.current.spacing50 else LocalNitroMeasures.current.spacing100,
                end = LocalNitroMeasures.current.spacing100,
                top = LocalNitroMeasures.current.spacing25,
                bottom = LocalNitroMeasures.current.spacing25,
            )
            .clickable(
                enabled = active,
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.spacedBy(LocalNitroMeasures.current.spacing50),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The row's spacedBy(spacing50) puts that gap between the icon and the label.
        if (isToggled) {
            Image(
                painter = painterResource(LocalNitroIcons.current.interfaceCheckmark.drawableRes),
                contentDescription = "check",
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(contentColor)
            )
        }
        Text(
            text = label,
            color = contentColor,
            style = LocalNitroTypography.current.bodyLargeRegular
        )
    }
}
