/*
 * Draws a settings screen for offline-map auto-update with three radio choices (Off, Wi-Fi only,
 * Wi-Fi + cellular) on a rounded card, followed by an info line. The screen keeps no state of its
 * own: "Off" is passed as selected and the other two as unselected, and every tap on a row or its
 * radio only shows a short "Coming soon" toast. The only action the caller sees is the back press,
 * which goes out through onBackClicked. The preview wraps the screen in NitroTheme so the Local*
 * theme values it reads are available.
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
import com.pelverix.nitro.common.components.RowSideElementLeft

/**
 * Tapping a choice never calls back to the caller, so the highlighted radio is always "Off"
 * whatever the user taps.
 */
@Composable
fun SettingsMapUpdate(
    onBackClicked: () -> Unit,
) {
    // The context is captured once here because the Toast calls run later inside click lambdas,
    // where LocalContext.current cannot be read.
    val ctx = LocalContext.current
    val insetSpacing = LocalNitroMeasures.current
    val nitroIcons = LocalNitroIcons.current
    val typography      = LocalNitroTypography.current
    val palette         = LocalNitroColors.current

    // The bar supplies innerPadding to its content, and the column below must apply it so the list
    // does not sit under the top bar.
    NitroTopNavigationBarMedium(
        level = Elevation.RegularLevel2Option1,
        title = "Maps auto-update",
        onBackClicked = { onBackClicked() },
    ) { innerPadding ->
        NitroElevation(modifier = Modifier.fillMaxHeight(), level = Elevation.RegularLevel0Option2) {
            // Modifiers apply outside-in, so the theme spacing wraps the bar's innerPadding and
            // the two add together. The bottom is set to 0.dp, so only innerPadding limits the
            // bottom edge.
            Column(
                modifier = Modifier
                    .padding(start = insetSpacing.spacing100, top= insetSpacing.spacing200, end = insetSpacing.spacing100, bottom = 0.dp)
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This raised, rounded surface groups the three radio rows as one card, and its
                // bottom padding separates the card from the info line.
                NitroElevation(
                    modifier = Modifier
                        .padding(bottom = insetSpacing.spacing100),
                    shape = RoundedCornerShape(insetSpacing.radius3),
                    level = Elevation.RegularLevel1Option1)
                {
                    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment= Alignment.Start) {
                        // Each row sends both the radio tap and the whole-row tap to the same
                        // toast, so a tap anywhere on the row shows the same message.
                        NitroRow(
                            sideElementLeft = RowSideElementLeft.Radio,
                            radioSelected = true,
                            radioOnClick = { Toast.makeText(ctx, "Coming soon", Toast.LENGTH_SHORT).show() },
                            label = "Off",
                            onClick = { Toast.makeText(ctx, "Coming soon", Toast.LENGTH_SHORT).show() },
                        )
                        NitroRow(
                            sideElementLeft = RowSideElementLeft.Radio,
                            radioSelected = false,
                            radioOnClick = { Toast.makeText(ctx, "Coming soon", Toast.LENGTH_SHORT).show() },
                            label = "Wi-Fi only",
                            onClick = { Toast.makeText(ctx, "Coming soon", Toast.LENGTH_SHORT).show() },
                        )
                        NitroRow(
                            sideElementLeft = RowSideElementLeft.Radio,
                            radioSelected = false,
                            radioOnClick = { Toast.makeText(ctx, "Coming soon", Toast.LENGTH_SHORT).show() },
                            label = "Wi-Fi + cellular",
                            onClick = { Toast.makeText(ctx, "Coming soon", Toast.LENGTH_SHORT).show() },
                        )
                    }
                }

                // The spacedBy gap puts spacing50 between the icon and the text and centres the
                // pair horizontally when there is spare width.
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(insetSpacing.spacing50, Alignment.CenterHorizontally)) {
                    // The icon is tinted with the same secondary colour as the label, so both
                    // follow the palette of the current light or dark theme.
                    Image(
                        painterResource(nitroIcons.interfaceInfo.drawableRes), "language info icon",
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(palette.contentSecondaryRegularDefault)
                    )
                    // fillMaxWidth makes the text take all the width the icon leaves free, so
                    // TextAlign.Start places it right after the icon.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = "Auto-update options for offline maps.",
                        color = palette.contentSecondaryRegularDefault,
                        textAlign= TextAlign.Start,
                        style = typography.labelMedium)
                }
            }
        }
    }
}

/**
 * The preview passes an empty back lambda, so pressing back in the preview does nothing.
 */
@Preview(showBackground = true)
@Composable
fun MapUpdatePreview() {
    // isDark follows the system setting, so the preview renders in dark colours when the IDE or
    // device is in dark mode.
    NitroTheme(darkTheme = isSystemInDarkTheme()) {
        SettingsMapUpdate(onBackClicked = {})
    }
}
