/*
 * Draws a fixed-height selectable tile with an icon, a bold label and an optional subtext, stacked
 * top-left inside a rounded, bordered surface. Both `selected` and `inactive` pick colors for each
 * part from one design palette, so the tile's four looks stay consistent. The caller owns the
 * selection state: the tile only reports taps through `onClick` and never changes its own look.
 */
package com.pelverix.nitro.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.LocalNitroTypography
import com.pelverix.nitro.common.NitroIcon

@Composable
fun NitroToggleTile(
    modifier: Modifier = Modifier,
    icon: NitroIcon,
    label: String,
    subtext: String? = null,
    selected: Boolean = false,
    inactive: Boolean = false,
    onClick: () -> Unit
) {
    // The colors, measures and typography come from composition locals, so the tile follows
    // whatever values the surrounding composition provides.
    val colors = LocalNitroColors.current
    val measures = LocalNitroMeasures.current
    val typo = LocalNitroTypography.current

    // Modifier order matters here: `clickable` comes before `background`, `border` and `padding`,
    // so the touch target and ripple cover the whole 112dp tile, padding included. When `inactive`
    // is true the tile ignores taps but still draws its selected or unselected look.
    Column(
        modifier = modifier
            .clickable(enabled = !inactive, onClick = onClick)
            .fillMaxWidth()
            .height(112.dp)
            .background(
                color = when {
                    // The four branches cover every combination of the two flags. For example,
                    // `selected = true` and `inactive = true` gives
                    // `selecttileSurfaceSelectedInactive`.
                    selected && !inactive -> colors.selecttileSurfaceSelectedActive
                    selected && inactive -> colors.selecttileSurfaceSelectedInactive
                    !selected && !inactive -> colors.selecttileSurfaceUnselectedActive
                    !selected && inactive -> colors.selecttileSurfaceUnselectedInactive
                    else -> colors.selecttileSurfaceUnselectedInactive
                },
                shape = RoundedCornerShape(measures.radius3)
            )
            .border(1.dp, colors.surfaceBorder, RoundedCornerShape(measures.radius3))
            .padding(measures.spacing100),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The icon is drawn at a fixed 24dp and tinted with the same primary on-surface color as
        // the label. Icon and label therefore always change color together.
        Image(
            painter = painterResource(icon.drawableRes),
            contentDescription = icon.contentDescription,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(
                when {
                    selected && !inactive     -> colors.selecttileOnSurfaceSelectedPrimaryActive
                    selected && inactive      -> colors.selecttileOnSurfaceSelectedPrimaryInactive
                    !selected && !inactive    -> colors.selecttileOnSurfaceUnselectedPrimaryActive
                    !selected && inactive     -> colors.selecttileOnSurfaceUnselectedPrimaryInactive
                    else -> colors.selecttileSurfaceUnselectedInactive
                }
            ))
        // This gap separates only the icon from the label. The subtext sits directly under the
        // label with no spacer.
        Spacer(Modifier.height(measures.spacing50))
        Text(
            text = label,
            color = when {
                selected && !inactive     -> colors.selecttileOnSurfaceSelectedPrimaryActive
                selected && inactive      -> colors.selecttileOnSurfaceSelectedPrimaryInactive
                !selected && !inactive    -> colors.selecttileOnSurfaceUnselectedPrimaryActive
                !selected && inactive     -> colors.selecttileOnSurfaceUnselectedPrimaryInactive
                else                      -> colors.selecttileSurfaceUnselectedInactive
            },
            style = typo.bodyLargeBold
        )
        // When `subtext` is null, nothing is added below the label. The label then ends the
        // column, and the rest of the fixed height stays empty.
        if (subtext != null) {
            Text(
                text = subtext,
                color = when {
                    selected && !inactive     -> colors.selecttileOnSurfaceSelectedSecondaryActive
                    selected && inactive      -> colors.selecttileOnSurfaceSelectedSecondaryInactive
                    !selected && !inactive    -> colors.selecttileOnSurfaceUnselectedSecondaryActive
                    !selected && inactive     -> colors.selecttileOnSurfaceUnselectedSecondaryInactive
                    else -> colors.selecttileOnSurfaceUnselectedSecondaryInactive
                },
                style = typo.labelLarge
            )
        }
    }
}
