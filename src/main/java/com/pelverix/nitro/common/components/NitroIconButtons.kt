/*
 * Provides two square, icon-only buttons that draw a NitroIcon drawable. Both take their outline
 * border color from the theme via LocalNitroColors, and get their dimensions and colors from
 * CustomIconButtonDefaults by size and style. The plain button also sizes by width. The toggle
 * also sizes by its active flag. The plain button stacks size, background, border and padding
 * modifiers onto a Material IconButton. The toggle sets its own size and shape for each size and
 * lets Material Button draw the border and colors. Both must run inside a composition that
 * provides LocalNitroColors.
 */
package com.pelverix.nitro.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ShapeDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.NitroIcon

@Composable
fun NitroIconButton(
    modifier: Modifier = Modifier,
    modifierIcon: Modifier = Modifier,
    onClick: () -> Unit,
    size: IconButtonSize = IconButtonSize.Small,
    style: IconButtonStyle = IconButtonStyle.Outline,
    width: IconButtonWidth = IconButtonWidth.Regular,
    color: Color = with(CustomIconButtonDefaults) { style.toBackgroundColor() },
    contentColor: Color = Color.Unspecified,
    icon: NitroIcon,
) {
    val colors = LocalNitroColors.current
    IconButton(
        modifier = modifier
            .size(with(CustomIconButtonDefaults) { size.toContainerSize(width) })
            .background(color, RoundedCornerShape(with(CustomIconButtonDefaults) { size.toCornerRadius() }))
            .border(
                width = 1.dp,
                color = if (style == IconButtonStyle.Outline) {
                    colors.iconButtonStandardContainerOutlineBorder
                } else {
                    Color.Transparent
                },
                shape = ShapeDefaults.Small,
            )
            .padding(vertical = 4.dp),
        onClick = onClick,
        colors = with(CustomIconButtonDefaults) { style.toColors() },
    ) {
        Icon(
            modifier = modifierIcon.size(with(CustomIconButtonDefaults) { size.toIconSize() }),
            painter = painterResource(icon.drawableRes),
            contentDescription = "Circle",
            tint = contentColor,
        )
    }
}


@Composable
fun NitroToggleIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    size: IconButtonSize = IconButtonSize.Small,
    style: IconButtonStyle = IconButtonStyle.Outline,
    active: Boolean,
    icon: NitroIcon,
) {
    val colors = LocalNitroColors.current

    // Small gives a 40dp square and Medium gives 56dp. These when expressions must cover every
    // IconButtonSize, so a new size needs a branch here and in the shape below.
    val buttonSize = when (size) {
        IconButtonSize.Small -> 40.dp
        IconButtonSize.Medium -> 56.dp
    }

    val shape = when (size) {
        IconButtonSize.Small -> ShapeDefaults.Small
        IconButtonSize.Medium -> ShapeDefaults.Medium
    }

    Button(
        modifier = modifier
            .size(buttonSize),
        onClick = { onClick() },
        shape = shape,
        colors = with(CustomIconButtonDefaults) { style.toColorsTogglable(active) },
        border = BorderStroke(
            width = 1.dp,
            color = if (style == IconButtonStyle.Outline) {
                colors.iconButtonStandardContainerOutlineBorder
            } else {
                Color.Transparent
            }
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // Icon
        Icon(
            modifier = Modifier
                .size(with(CustomIconButtonDefaults) { size.toIconSize() }),
            painter = painterResource(icon.drawableRes),
            contentDescription = "Circle",
        )
    }
}
