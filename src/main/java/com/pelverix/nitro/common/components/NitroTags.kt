/*
 * Draws two small rounded tag chips sized to their label: a clickable tag coloured by a palette
 * variant, and a display-only tag coloured by a feedback status. Both read colours, measures and
 * typography from composition locals. Each then picks a background colour and a text colour for
 * the variant through two separate `when` expressions, paints a rounded fill behind a padded
 * `Text`, and places the label at the top start of a `Column`.
 */
package com.pelverix.nitro.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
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
fun NitroCustomTag(
    modifier: Modifier = Modifier,
    label: String,
    variant: CustomTagVariant,
    onCLick: () -> Unit,
) {
    // Read from composition locals, so the tag takes whatever theme values are provided above it
    // and recomposes when they change.
    val colors = LocalNitroColors.current
    val measures = LocalNitroMeasures.current
    val typography = LocalNitroTypography.current

    // Modifier order matters: the caller's modifier comes first, then background, then clickable.
    // The fill and the click area therefore cover the label plus its padding, and caller size
    // constraints apply outside them.
    Column(
        modifier = modifier
            .wrapContentSize()
            .background(
                color =
                    when (variant) {
                        // Both `when` expressions have no `else`, so they must stay exhaustive. A
                        // new variant needs a branch here and another in the text-colour `when`
                        // below. Cobalt maps to the Indigo tokens.
                        CustomTagVariant.Blue -> colors.tagCustomBackgroundBlue
                        CustomTagVariant.Cobalt -> colors.tagCustomBackgroundIndigo
                        CustomTagVariant.Purple -> colors.tagCustomBackgroundPurple
                        CustomTagVariant.Pink -> colors.tagCustomBackgroundPink
                        CustomTagVariant.Red -> colors.tagCustomBackgroundRed
                        CustomTagVariant.Orange -> colors.tagCustomBackgroundOrange
                        CustomTagVariant.Yellow -> colors.tagCustomBackgroundYellow
                        CustomTagVariant.Grass -> colors.tagCustomBackgroundGrass
                        CustomTagVariant.Green -> colors.tagCustomBackgroundGreen
                    },
                shape = RoundedCornerShape(
                    measures.radiusRounded
                )
            )
            .clickable(
                onClick = { onCLick() }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The padding sits inside the painted fill. With a 2dp top and 2dp bottom, the tag is the
        // label's line height plus 4dp tall, and it is `spacing50` wider on each side.
        Text(
            text = label,
            modifier = Modifier.Companion.padding(
                horizontal = measures.spacing50,
                vertical = 2.dp
            ),
            color =
                when (variant) {
                    CustomTagVariant.Blue -> colors.tagCustomContentBlue
                    CustomTagVariant.Cobalt -> colors.tagCustomContentIndigo
                    CustomTagVariant.Purple -> colors.tagCustomContentPurple
                    CustomTagVariant.Pink -> colors.tagCustomContentPink
                    CustomTagVariant.Red -> colors.tagCustomContentRed
                    CustomTagVariant.Orange -> colors.tagCustomContentOrange
                    CustomTagVariant.Yellow -> colors.tagCustomContentYellow
                    CustomTagVariant.Grass -> colors.tagCustomContentGrass
                    CustomTagVariant.Green -> colors.tagCustomContentGreen
                },
            style = typography.bodySmallRegular
        )
    }
}

/**
 * Takes no modifier and no click callback, so this tag cannot be resized or reacted to by its
 * caller.
 */
@Composable
fun NitroStatusTag(
    label: String,
    variant: StatusTagVariant
) {
    val colors = LocalNitroColors.current
    val measures = LocalNitroMeasures.current
    val typography = LocalNitroTypography.current

    Column(
        modifier = Modifier.wrapContentSize()
            .background(
                color = when (variant) {
                    // The fill uses each feedback family's Subtle token, and the text at the
                    // matching status uses that family's Dark token. Each status therefore pairs a
                    // light background with dark text.
                    StatusTagVariant.Information -> colors.feedbackInformationContentSubtle
                    StatusTagVariant.Success -> colors.feedbackSuccessContentSubtle
                    StatusTagVariant.Warning -> colors.feedbackWarningContentSubtle
                    StatusTagVariant.Danger -> colors.feedbackDangerContentSubtle
                    StatusTagVariant.Promotion -> colors.feedbackPromotionContentSubtle
                    StatusTagVariant.Neutral -> colors.feedbackNeutralContentSubtle
                },
                shape = RoundedCornerShape(
                    measures.radiusRounded
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = measures.spacing50, vertical = 2.dp),
            color = when (variant) {
                StatusTagVariant.Information -> colors.feedbackInformationContentDark
                StatusTagVariant.Success -> colors.feedbackSuccessContentDark
                StatusTagVariant.Warning -> colors.feedbackWarningContentDark
                StatusTagVariant.Danger -> colors.feedbackDangerContentDark
                StatusTagVariant.Promotion -> colors.feedbackPromotionContentDark
                StatusTagVariant.Neutral -> colors.feedbackNeutralContentDark
            },
            style = typography.bodySmallRegular
        )
    }
}
