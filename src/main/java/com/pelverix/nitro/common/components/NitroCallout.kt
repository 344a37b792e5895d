/*
 * Draws a themed callout box: a rounded, padded column whose background colour and icon/text
 * colour both depend on the callout type, with a tinted icon and title on the first row and the
 * body text on a second row. Colours, spacing, corner radius and typography all come from
 * composition locals, so the callout follows whatever theme the caller supplies.
 */
package com.pelverix.nitro.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
fun NitroCallout(
    modifier: Modifier = Modifier,
    type: NitroCalloutType,
    title: String,
    content: String,
    icon: NitroIcon,
) {
    val colors = LocalNitroColors.current
    val measures = LocalNitroMeasures.current
    val typography = LocalNitroTypography.current

    // Each type maps to one background/content colour pair. The `when` is used as an expression
    // over the enum, so it must be exhaustive: adding a type without a branch fails to compile.
    val (bgColor, contentColor) = when (type) {
        NitroCalloutType.Neutral -> colors.calloutNeutralBackground to colors.calloutNeutralContent
        NitroCalloutType.Information -> colors.calloutInformationBackground to colors.calloutInformationContent
        NitroCalloutType.Danger -> colors.calloutDangerBackground to colors.calloutDangerContent
        NitroCalloutType.Promotion -> colors.calloutPromotionBackground to colors.calloutPromotionContent
        NitroCalloutType.Warning -> colors.calloutWarningBackground to colors.calloutWarningContent
        NitroCalloutType.Success -> colors.calloutSuccessBackground to colors.calloutSuccessContent
    }

    // Background is applied before padding, so the rounded fill also covers the padded area.
    // Swapping the two would leave the padding outside the coloured shape.
    Column(
        modifier = modifier
            .background(bgColor, shape = RoundedCornerShape(measures.radius5))
            .padding(measures.spacing75),
        verticalArrangement = Arrangement.spacedBy(measures.spacing25),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(measures.spacing50),
            verticalAlignment = Alignment.Top
        ) {
            // The icon is fixed at 16 dp and tinted with the content colour, so any drawable is
            // drawn in the type's colour regardless of its own colours.
            Image(
                painter = painterResource(icon.drawableRes),
                icon.contentDescription,
                Modifier
                    .size(16.dp),
                colorFilter = ColorFilter.tint(contentColor),
            )
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    modifier = Modifier,
                    color = contentColor,
                    style = typography.titleMedium,
                )

            }
        }
        // Start padding indents the body text relative to the title row. The 10 dp spacing has no
        // visible effect while this row holds a single Text.
        Row(
            modifier = Modifier.padding(start = measures.spacing150)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = content,
                color = contentColor,
                style = typography.bodySmallRegular,
            )
        }

    }
}
