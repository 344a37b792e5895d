/*
 * Shows a short status label as text on a coloured, rounded background. The badge type picks the
 * colour pair through BadgeColors.colorsFor. The text is capped at two lines with an ellipsis, and
 * the caption style's colour is replaced by the type's text colour.
 */
package com.veldanix.bikeapp.ui.compose.global

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun stateBadge(modifier: Modifier = Modifier,
               text: String,
               badgeType: BadgeType) {
    // first: background colour, second: text colour
    val colorPair = BadgeColors.colorsFor(badgeType)
    // Background comes before padding in the chain, so the rounded coloured box takes in the 8dp
    // by 4dp inset around the text.
    StyledText(
        text,
        modifier
            .background(colorPair.first, RoundedCornerShape(4.dp))
            .padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = MaterialTheme.getAppTypography().caption.copy(
            color = colorPair.second,
            fontSize = 12.sp,
            lineHeight = 16.sp
        )
    )
}

@Preview
@Composable
fun stateBadgePreview() {
   AppTheme(PreviewSamples.previewContent())
}
