/*
 * Renders a two-line data block: a large title over a supporting line, both left-aligned in a
 * full-width box with rounded corners and 16 dp of inner padding. Corner radius, type styles and
 * text colour are read from the Nitro theme composition locals, so they follow whichever theme
 * provides them, as UiTheme does in the preview.
 */
package com.pelverix.navdesign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelverix.navdesign.theme.LocalNitroColors
import com.pelverix.navdesign.theme.LocalNitroMeasures
import com.pelverix.navdesign.theme.LocalNitroTypography
import com.pelverix.navdesign.theme.UiTheme

@Composable
fun DataText(
    modifier: Modifier = Modifier,
    text: String,
    supportingText: String,
) {

    val measures = LocalNitroMeasures.current
    // Clip comes before padding, so the rounded shape covers the whole box, padding included.
    Box(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(measures.radius3))
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The column wraps its two texts, so the centred arrangement finds no spare height to
        // distribute.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both lines share one colour, so only the style tells title from supporting text.
            Text(
                text = text,
                style = LocalNitroTypography.current.titleLarge,
                color = LocalNitroColors.current.contentPrimaryRegularDefault,
            )
            // No line limit is set, so a long value wraps onto further lines.
            Text(
                text = supportingText,
                style = LocalNitroTypography.current.bodyLargeRegular,
                color = LocalNitroColors.current.contentPrimaryRegularDefault
            )

        }

    }
}


@Preview(showBackground = true)
@Composable
fun DataTextPreviewDark() {
    UiTheme(darkTheme = true) {
        // A black background gives the dark-theme text colour a dark surface to show against.
        Box(modifier = Modifier.background(Color.Black)) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                DataText(
                    text = "Home",
                    supportingText = "AdressAdressAdress"
                )
            }
        }
    }
}
