/*
 * Draws a traffic settings screen under a top bar titled "Speedometer", with a rounded card
 * holding two toggle rows and an info line below it. A preview renders that screen inside the
 * theme. Spacing, icons, typography and colors come from composition locals, so the screen must be
 * composed inside NitroTheme or another provider of those locals. The only callback to the caller
 * is onBackClicked, and each row click only shows a short "Coming soon" toast.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.LocalNitroTypography
import com.pelverix.nitro.common.components.Elevation
import com.pelverix.nitro.common.components.NitroElevation
import com.pelverix.nitro.common.components.NitroRow
import com.pelverix.nitro.common.components.NitroTopNavigationBarMedium
import com.pelverix.nitro.common.components.RowSideElementRight

/**
 * The empty default for onBackClicked lets the preview call the screen with no arguments.
 */
@Composable
fun SettingsTrafficInfo(
    onBackClicked: () -> Unit = {},
) {
    // The context is read here in composable scope because the onRowClick lambdas are plain
    // callbacks and cannot read LocalContext themselves; the toasts use it.
    val context = LocalContext.current
    val measures = LocalNitroMeasures.current
    val icons = LocalNitroIcons.current
    val typography = LocalNitroTypography.current
    val colors = LocalNitroColors.current
    // This level applies only to the top bar, while the full-height background uses level 0 and
    // the card uses level 1.
    val elevation = Elevation.RegularLevel2Option1
    NitroTopNavigationBarMedium(
        title = "Speedometer",
        onBackClicked = onBackClicked,
        level = elevation,
    ) { paddingValues ->
        NitroElevation(
            modifier = Modifier.fillMaxHeight(),
            level = Elevation.RegularLevel0Option2,
        ) {
            // Modifiers apply outside-in, so the spacing padding wraps the bar's paddingValues:
            // content starts spacing200 plus the bar's top inset below the top edge.
            Column(
                modifier = Modifier
                    .padding(top = measures.spacing200, start = measures.spacing100, end = measures.spacing100)
                    .padding(paddingValues)
            ) {
                // The bottom padding separates the card from the info row beneath it.
                NitroElevation(
                    modifier = Modifier.padding(bottom = measures.spacing100),
                    shape = RoundedCornerShape(measures.radius3),
                    level = Elevation.RegularLevel1Option1,
                ) {
                    Column {
                        // The row shows a toggle on its right, but no toggle state is passed, and
                        // a click only shows the toast.
                        NitroRow(
                            label = "Speed cameras",
                            onClick = { Toast.makeText(context, "Coming soon", Toast.LENGTH_SHORT).show() },
                            sideElementRight = RowSideElementRight.Toggle,
                        )
                        NitroRow(
                            label = "Faster route suggestions",
                            onClick = { Toast.makeText(context, "Coming soon", Toast.LENGTH_SHORT).show() },
                            sideElementRight = RowSideElementRight.Toggle,
                        )
                    }
                }
                // Icon and text are separated by spacing50 and centered vertically against each
                // other.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        measures.spacing50,
                        alignment = Alignment.CenterHorizontally
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon uses the same secondary tint as the label, so both match in light
                    // and dark themes.
                    Image(
                        painter = painterResource(id = icons.interfaceInfo.drawableRes),
                        contentDescription = "language info icon",
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(colors.contentSecondaryRegularDefault)
                    )
                    // fillMaxWidth inside the Row makes the text take the width left after the
                    // 24dp icon and the gap.
                    Text(
                        text = "These options are effective during active guidance.",
                        modifier = Modifier.fillMaxWidth(),
                        style = typography.labelMedium,
                        color = colors.contentSecondaryRegularDefault,
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun TrafficInfoPreview() {
    // Following the system dark mode lets the preview show either palette, and the theme supplies
    // the locals the screen reads.
    NitroTheme(darkTheme = isSystemInDarkTheme()) {
        SettingsTrafficInfo()
    }
}
