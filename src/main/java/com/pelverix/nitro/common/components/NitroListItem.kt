/*
 * Draws a rounded, tinted, clickable card with a bold main line, an optional secondary line under
 * it, and a small detail text at the right. Colors, corner radius, spacing and text styles are
 * read from the Nitro composition locals when it composes. Selection changes only the outline. The
 * layout is fixed, and callers supply only the texts, the selected state and the click action.
 */
package com.pelverix.nitro.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.LocalNitroTypography

@Composable
fun NitroListItem(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    mainInformation: String,
    detail: String,
    additionalInformation: String? = null,
    onClick: () -> Unit = {},
) {
    val measures = LocalNitroMeasures.current
    val colors = LocalNitroColors.current

    // The caller's modifier comes first, so its size or outer padding wraps everything this item
    // adds.
    Box(
        modifier = modifier
            .then(
                if (isSelected) {
                    // The border and the background share radius3, so the selection outline
                    // follows the same rounded corners as the fill.
                    Modifier.border(
                        width = 1.dp,
                        color = colors.brandPrimaryDefault,
                        shape = RoundedCornerShape(measures.radius3),
                    )
                } else {
                    // An empty Modifier keeps the chain unchanged, so an unselected item has no
                    // border.
                    Modifier
                },
            )
            .background(
                color = colors.opacitiesB2W5,
                shape = RoundedCornerShape(measures.radius3),
            )
            .clickable(onClick = { onClick() })
            .padding(12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(measures.spacing75),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight of 1 gives this column all the width the detail text does not need. This
            // keeps the detail at its natural width against the trailing edge.
            Column(
                modifier = Modifier.weight(weight = 1f),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = mainInformation,
                    color = colors.contentPrimaryRegularDefault,
                    style = LocalNitroTypography.current.bodyLargeBold,
                )
                // A null value leaves this line out, and no 4 dp gap is reserved for it.
                additionalInformation?.let {
                    Text(
                        text = it,
                        color = colors.contentSecondaryRegularDefault,
                        style = LocalNitroTypography.current.bodyMediumRegular,
                    )
                }
            }
            Text(
                text = detail,
                color = colors.contentSecondaryRegularDefault,
                style = LocalNitroTypography.current.bodySmallRegular,
            )
        }
    }
}
