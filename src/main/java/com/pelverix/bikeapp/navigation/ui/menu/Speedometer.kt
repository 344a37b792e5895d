/*
 * A speed gauge: an arc filled by percentage (0 to 1) over a background track, with the first
 * value large in the centre and the second below it.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroTypography

@Composable
fun Speedometer(
    modifier: Modifier = Modifier,
    percentage: Float,
    val1: String,
    val2: String,
) {
    val colors = LocalNitroColors.current
    val typography = LocalNitroTypography.current
    // The Canvas fills the Box, and the text Column sits centred over it.
    Box(modifier = modifier.size(160.dp), contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Both arcs use one stroke with round caps, so the filled arc lies exactly over the
            // track.
            val stroke = Stroke(width = 12.dp.toPx(), cap = StrokeCap.Round)
            // Compose angles start at 3 o'clock and run clockwise: 135° is lower left, and a 270°
            // sweep ends at 45°, lower right, leaving a 90° gap at the bottom.
            drawArc(colors.contentSecondaryRegularDefault, 135f, 270f, false, style = stroke)
            // The percentage is clamped, so values outside 0 to 1 stay inside the track; 0.5 gives
            // a 135° sweep, ending at 270°, the top.
            drawArc(colors.contentPrimaryRegularDefault, 135f, 270f * percentage.coerceIn(0f, 1f), false, style = stroke)
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = val1, style = typography.titleLarge, color = colors.contentPrimaryRegularDefault)
            Text(text = val2, style = typography.bodyLargeRegular, color = colors.contentSecondaryRegularDefault)
        }
    }
}
