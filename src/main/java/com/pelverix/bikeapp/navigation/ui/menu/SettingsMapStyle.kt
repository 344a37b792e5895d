/*
 * Renders the settings screen where the user picks a map style: Auto, System, Light or Dark. The
 * current choice is read from NaviState.current.settings.mapStyle, and a tap sends the new value
 * through setMapStyleAction from localActions. When the stored style changes, the screen
 * recomposes and the radio mark moves to the new row. Spacing, icons, typography and colors all
 * come from the Nitro theme locals. The screen only forwards the back click to its caller and
 * never navigates itself.
 */
package com.pelverix.bikeapp.navigation.ui.menu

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

import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.MapStyle
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.nitro.common.LocalNitroColors as localNitroColors
import com.pelverix.nitro.common.LocalNitroIcons as localNitroIcons
import com.pelverix.nitro.common.LocalNitroMeasures as localNitroMeasures
import com.pelverix.nitro.common.LocalNitroTypography as localNitroTypography
import com.pelverix.nitro.common.components.Elevation
import com.pelverix.nitro.common.components.NitroElevation
import com.pelverix.nitro.common.components.NitroRow
import com.pelverix.nitro.common.components.NitroTopNavigationBarMedium
import com.pelverix.nitro.common.components.RowSideElementLeft

/**
 * The caller supplies onBackClicked and decides where the back press leads, since this composable
 * holds no navigation state.
 */
@Composable
fun SettingsMapStyle(
    onBackClicked: () -> Unit,
) {
    val context = LocalContext.current
    // The action is nullable and every dispatch uses a safe call, so without an action a tap does
    // nothing and the radio selection stays where it was.
    val setMapStyleAction = LocalActions.current.setMapStyleAction
    val measures = localNitroMeasures.current
    val icons = localNitroIcons.current
    val typography = localNitroTypography.current
    val colors = localNitroColors.current
    // The top bar provides innerPadding to the content lambda, and the content must apply it so it
    // sits below the bar.
    NitroTopNavigationBarMedium(
        level = Elevation.RegularLevel2Option1,
        title = context.getString(R.string.light_dark_mode),
        onBackClicked = { onBackClicked() }
    ) { innerPadding ->
        NitroElevation(
            modifier = Modifier
                .fillMaxHeight(),
            level = Elevation.RegularLevel0Option2
        ) {
            // The two padding modifiers add up, so the content is inset by the fixed spacing plus
            // the bar's innerPadding.
            Column(
                modifier = Modifier
                    .padding(start = measures.spacing100, top = measures.spacing200, end = measures.spacing100)
                    .padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                NitroElevation(
                    shape = RoundedCornerShape(measures.radius3),
                    modifier = Modifier.padding(bottom = measures.spacing100),
                    level = Elevation.RegularLevel1Option1
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // All four rows share one Radio side element; a row shows as selected only
                        // when its MapStyle equals the stored style.
                        val sideElement = RowSideElementLeft.Radio
                        // onClick and onSideElementLeftChanged dispatch the same value, so tapping
                        // the row body or its radio gives the same result. Tapping the row that is
                        // already selected dispatches its value again.
                        NitroRow(
                            radioSelected = NaviState.current.settings.mapStyle == MapStyle.Auto,
                            sideElementLeft = sideElement,
                            onClick = {
                                setMapStyleAction?.dispatch(MapStyle.Auto)
                            },
                            label = "Auto",
                            radioOnClick = {
                                setMapStyleAction?.dispatch(MapStyle.Auto)
                            }
                        )
                        // The light or dark word is the format argument of system_default. Under a
                        // light theme, for example, the light string is inserted into the
                        // system_default text.
                        NitroRow(
                            radioSelected = NaviState.current.settings.mapStyle == MapStyle.System,
                            sideElementLeft = sideElement,
                            onClick = {
                                setMapStyleAction?.dispatch(MapStyle.System)
                            },
                            // Label names the theme currently in use by the system
                            label = context.getString(
                                R.string.system_default,
                                context.getString(if (colors.isLight) R.string.light else R.string.dark)
                            ),
                            radioOnClick = {
                                setMapStyleAction?.dispatch(MapStyle.System)
                            }
                        )
                        NitroRow(
                            radioSelected = NaviState.current.settings.mapStyle == MapStyle.Light,
                            sideElementLeft = sideElement,
                            onClick = {
                                setMapStyleAction?.dispatch(MapStyle.Light)
                            },
                            label = context.getString(R.string.light),
                            radioOnClick = {
                                setMapStyleAction?.dispatch(MapStyle.Light)
                            }
                        )
                        NitroRow(
                            radioSelected = NaviState.current.settings.mapStyle == MapStyle.Dark,
                            sideElementLeft = sideElement,
                            onClick = {
                                setMapStyleAction?.dispatch(MapStyle.Dark)
                            },
                            label = context.getString(R.string.dark),
                            radioOnClick = {
                                setMapStyleAction?.dispatch(MapStyle.Dark)
                            }
                        )
                    }
                }

                // The info line below the card pairs an icon with explanatory text, spaced by
                // spacing50 and centered horizontally.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        measures.spacing50,
                        Alignment.CenterHorizontally
                    ),
                    verticalAlignment = Alignment.Top
                ) {
                    // The icon is tinted with the same secondary content color as the text beside
                    // it, so the pair matches in both themes.
                    Image(
                        painter = painterResource(id = icons.interfaceInfo.drawableRes),
                        contentDescription = "map style info icon",
                        modifier = Modifier
                            .size(24.dp),
                        colorFilter = ColorFilter.tint(colors.contentSecondaryRegularDefault)
                    )
                    // fillMaxWidth gives the text all the width left after the icon, so a long
                    // explanation wraps within the row.
                    Text(
                        text = context.getString(R.string.light_dark_info),
                        modifier = Modifier
                            .fillMaxWidth(),
                        color = colors.contentSecondaryRegularDefault,
                        textAlign = TextAlign.Start,
                        style = typography.labelMedium
                    )
                }
            }
        }
    }
}

/**
 * The preview takes the darkTheme flag from the device, so the label of the System row changes
 * with the preview's light or dark mode. The back handler passed to the screen does nothing.
 */
@Preview(showBackground = true)
@Composable
fun MapStylePreview() {
    NitroTheme(darkTheme = isSystemInDarkTheme()) {
        SettingsMapStyle {}
    }
}
