/*
 * Draws one settings-style list row on a Material3 ListItem, with a label and optional subtext in
 * the headline, a leading slot chosen by sideElementLeft and a trailing slot chosen by
 * sideElementRight. Colors, typography and icons come from the Nitro composition locals, so the
 * row must be composed under their providers. Each side element reads only its own parameters. For
 * example, toggleChecked matters only with Toggle and labelRight only with Label, and the rest are
 * ignored.
 */
package com.pelverix.nitro.common.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelverix.nitro.common.NitroIcon
import com.pelverix.nitro.common.LocalNitroColors as localNitroColors
import com.pelverix.nitro.common.LocalNitroIcons as localNitroIcons
import com.pelverix.nitro.common.LocalNitroTypography as localNitroTypography

/**
 * The whole row calls onClick when tapped. The radio, toggle, trailing icon and chevron have their
 * own handlers, so callers wire each side element separately.
 */
@Composable
fun NitroRow(
    modifier: Modifier = Modifier,
    sideElementLeft: RowSideElementLeft? =null,
    iconLeft: NitroIcon? = null,
    radioSelected: Boolean= false,
    radioOnClick: () -> Unit = {},
    sideElementRight: RowSideElementRight? = null,
    iconRight: NitroIcon? = null,
    labelRight: String? = null,
    customContentRight: @Composable () -> Unit = {},
    toggleChecked: Boolean = false,
    onToggleCheckedChanged: (Boolean) -> Unit = {},
    onDetailsClicked: () -> Unit = {},
    label: String,
    subtext: String? = null,
    inactive: Boolean = false,
    onClick: () -> Unit = {}
){
    // These values come from the nearest providers in the composition, so one row can look
    // different under different themes.
    val colors = localNitroColors.current
    val typography = localNitroTypography.current
    val icons = localNitroIcons.current
    // The container color is transparent, so the row shows whatever background its parent draws.
    ListItem(
        headlineContent = {
            Column {
                // When inactive is true, the label switches to the Inactive primary content color.
                // Otherwise it uses the Default color.
                Text(
                    text = label,
                    color = if (!inactive) colors.contentPrimaryRegularDefault
                    else if (inactive) colors.contentPrimaryRegularInactive
                    else colors.selecttileSurfaceUnselectedInactive,
                    style = typography.bodyLargeRegular
                )
                // A non-null subtext is shown and also raises the row's minimum height from 56dp
                // to 72dp.
                if(subtext != null)
                    Text(
                        text = subtext,
                        color = if (!inactive) colors.contentSecondaryRegularDefault
                        else if (inactive) colors.contentSecondaryRegularInactive
                        else colors.selecttileOnSurfaceUnselectedSecondaryInactive,
                        style = typography.bodySmallRegular
                    )
            }
        },
        modifier = modifier
            .defaultMinSize(minHeight = if (subtext != null) 72.dp else 56.dp)
            .clickable(enabled = true, onClick = onClick),
        leadingContent = {
            if (sideElementLeft == RowSideElementLeft.Icon) {
                // If sideElementLeft is Icon but iconLeft is null, the leading slot stays empty.
                if (iconLeft != null) {
                    Icon(
                        painter = painterResource(iconLeft.drawableRes),
                        contentDescription = "sideElementLeft",
                        modifier = Modifier.size(24.dp),
                        tint = colors.contentPrimaryRegularDefault
                    )
                }
            } else if (sideElementLeft == RowSideElementLeft.Radio) {
                // An inactive row shows the radio as disabled. Selection is not stored here, so
                // the caller must update radioSelected from radioOnClick.
                NitroRadioButton(
                    modifier = Modifier
                        .size(24.dp)
                        .padding(0.dp),
                    selected = radioSelected,
                    active = !inactive,
                    onClick = radioOnClick
                )
            }
        },
        trailingContent = {
            when (sideElementRight) {
                // A null iconRight leaves the trailing slot empty. The row still takes at least
                // its minimum height.
                RowSideElementRight.Icon -> {
                    if (iconRight != null) Icon(
                        painter = painterResource(iconRight.drawableRes),
                        contentDescription = "sideElementRight",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(enabled = true, onClick = onDetailsClicked),
                        tint = colors.contentPrimaryRegularDefault
                    )
                }

                // Detail always draws the theme's right chevron and ignores iconRight. It shares
                // onDetailsClicked with the Icon case.
                RowSideElementRight.Detail -> {
                    Icon(
                        painter = painterResource(icons.navigationRightChevron.drawableRes),
                        contentDescription = "sideElementRight",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable(enabled = true, onClick = onDetailsClicked),
                        tint = colors.contentPrimaryRegularDefault
                    )
                }

                // The toggle state is hoisted: toggleChecked goes in and onToggleCheckedChanged
                // reports the requested value, so the switch only moves when the caller passes the
                // new value back.
                RowSideElementRight.Toggle -> {
                    NitroToggleSwitch(
                        checked = toggleChecked,
                        enabled = !inactive,
                        onCheckedChange = onToggleCheckedChanged
                    )
                }

                // The right label keeps the default secondary color even when inactive is true.
                RowSideElementRight.Label -> {
                    if (labelRight != null) Text(
                        text = labelRight,
                        color = colors.contentSecondaryRegularDefault,
                        style = typography.bodySmallRegular
                    )
                }

                // The custom content is composed only in this case. The default empty lambda draws
                // nothing.
                RowSideElementRight.Custom -> {
                   customContentRight()
                }

                // With no right side element, the trailing slot is left empty.
                null -> {}
            }
        },
        colors = ListItemDefaults.colors(containerColor = Color.Transparent)
    )
}
