/*
 * Builds a settings menu screen in Jetpack Compose: a large top navigation bar with a back action,
 * whose body lists tappable rows grouped into cards. The screen holds no state of its own and only
 * reports taps to the caller through the lambdas it receives. Spacing, typography, colors and
 * icons come from the Nitro composition locals, so the menu must be composed inside a NitroTheme
 * to pick up those values. Each card sits under a section title in the secondary content color,
 * and the cards appear top to bottom in the order they are declared.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.pelverix.bikeapp.navi.R
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.LocalNitroTypography
import com.pelverix.nitro.common.components.Elevation
import com.pelverix.nitro.common.components.NitroElevation
import com.pelverix.nitro.common.components.NitroRow
import com.pelverix.nitro.common.components.NitroTopNavigationBarLarge
import com.pelverix.nitro.common.components.RowSideElementLeft
import com.pelverix.nitro.common.components.RowSideElementRight

/**
 * Shows the light variant of the Nitro theme in the IDE preview, with a background behind it.
 */
@Preview(showBackground = true)
@Composable
fun NavMenuPreview() {
    NitroTheme(darkTheme = false) {}
}


/**
 * Lays out the settings screen and passes every tap to one of the supplied callbacks. A row's body
 * and its detail element share the same callback, so either tap starts the same action.
 */
@Composable
fun NavigationSettingsMenu(
    onBackClicked: () -> Unit,
    onLanguageClicked: () -> Unit,
    onUnitsClicked: () -> Unit,
    onMapStyleClicked: () -> Unit,
    onMapUpdateClicked: () -> Unit,
    onSpeedometerClicked: () -> Unit,
    onTrafficInfoClicked: () -> Unit
) {
    // Labels are read through context.getString each time the function recomposes, so they follow
    // the current locale resources.
    val context = LocalContext.current
    // The composition locals can only be read in a composable scope, so they are taken once here
    // and captured by the nested lambdas below.
    val measures = LocalNitroMeasures.current
    val typography = LocalNitroTypography.current
    val colors = LocalNitroColors.current
    val icons = LocalNitroIcons.current
    // This elevation styles only the top bar; the body below uses its own Level0 elevation.
    val elevation = Elevation.RegularLevel2Option1

    // The back action simply forwards to onBackClicked, with no confirmation or other side effect.
    NitroTopNavigationBarLarge(
        level = elevation,
        title = context.getString(R.string.settings),
        onBackClicked = { onBackClicked() },
        content = {
            NitroElevation(
                Modifier.fillMaxHeight(),
                level = Elevation.RegularLevel0Option2,
            ) {
                // Applies the padding value that the top bar passes into its content lambda, and
                // anchors the column at the top start corner.
                Box(
                    modifier = Modifier.padding(it),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Insets the sections by spacing100 on the left and right only, so vertical
                    // gaps come from each title's and card's bottom padding.
                    Column(
                        Modifier.padding(start = measures.spacing100, end = measures.spacing100),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Title for the first card; spacing50 below it keeps it close to the card
                        // it labels.
                        Text(
                            text = context.getString(R.string.general),
                            modifier = Modifier.padding(bottom = measures.spacing50)
                                .fillMaxWidth(),
                            color = colors.contentSecondaryRegularDefault,
                            textAlign = TextAlign.Start,
                            style = typography.titleMedium
                        )

                        // The card's bottom padding uses Variables.spacing200 from navdesign
                        // rather than measures, separating it from the next section title.
                        NitroElevation(
                            Modifier.padding(bottom = Variables.spacing200),
                            level = Elevation.RegularLevel1Option1,
                            shape = RoundedCornerShape(measures.radius3)
                        ) {
                            // Rows stack in declaration order with no spacing of their own; any
                            // divider or gap comes from NitroRow.
                            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                // Both onClick and onRightElementClick call onUnitsClicked, so the
                                // whole row and its detail element act as one target.
                                NitroRow(
                                    label = context.getString(R.string.units),
                                    subtext = context.getString(R.string.units_info),
                                    sideElementLeft = RowSideElementLeft.Icon,
                                    iconLeft = icons.dataBarChart,
                                    sideElementRight = RowSideElementRight.Detail,
                                    onClick = { onUnitsClicked() },
                                    onDetailsClicked = { onUnitsClicked() }
                                )

                                // The light/dark mode row is wired to onMapStyleClicked for both
                                // of its click handlers.
                                NitroRow(
                                    label = context.getString(R.string.light_dark_mode),
                                    subtext = context.getString(R.string.light_dark_info),
                                    sideElementLeft = RowSideElementLeft.Icon,
                                    iconLeft = icons.weatherSun,
                                    sideElementRight = RowSideElementRight.Detail,
                                    onClick = { onMapStyleClicked() },
                                    onDetailsClicked = { onMapStyleClicked() }
                                )
                            }
                        }

                        // Second section title, styled the same as the first so the two headings
                        // match.
                        Text(
                            text = context.getString(R.string.navigation),
                            modifier = Modifier.padding(bottom = measures.spacing50)
                                .fillMaxWidth(),
                            color = colors.contentSecondaryRegularDefault,
                            textAlign = TextAlign.Start,
                            style = typography.titleMedium
                        )

                        // Uses the same elevation, shape and bottom padding as the first card so
                        // both groups look alike.
                        NitroElevation(
                            Modifier.padding(bottom = Variables.spacing200),
                            level = Elevation.RegularLevel1Option1,
                            shape = RoundedCornerShape(measures.radius3)
                        ) {
                            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                // Holds a single row whose remark is the speed-limit info string;
                                // both of its taps call onSpeedometerClicked.
                                NitroRow(
                                    label = context.getString(R.string.speedometer),
                                    subtext = context.getString(R.string.show_speedlimit_info),
                                    sideElementLeft = RowSideElementLeft.Icon,
                                    iconLeft = icons.vehicleMotorcycleSpeedometer,
                                    sideElementRight = RowSideElementRight.Detail,
                                    onClick = { onSpeedometerClicked() },
                                    onDetailsClicked = { onSpeedometerClicked() }
                                )
                            }
                        }
                    }
                }
            }
        }
    )
}
