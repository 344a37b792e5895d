/*
 * Builds the speedometer settings screen, where two toggles for showing the speed limit and always
 * showing the current speed sit above an info note and a speedometer sample. Each toggle reads its
 * on/off value from NaviState.current.settings. A click sends the negated value to the speedometer
 * preference action from LocalActions. Strings come from the context, and spacing, colours, icons
 * and type come from the Nitro composition locals. The screen sits inside a top bar whose back
 * button calls onBackClicked.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.pelverix.bikeapp.navigation.state.NaviState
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
 * Draws the whole screen. The composable keeps no state of its own: both toggles show
 * NaviState.current.settings, so a switch flips on screen only when the preference action's change
 * is seen in that state.
 */
@Composable
fun SettingsSpeedometer(onBackClicked: () -> Unit) {
    // The action is nullable. Where it is absent, the toggle calls below become no-ops and the
    // switches stay as they are.
    val setSpeedometerPrefAction = LocalActions.current.setSpeedometerPrefAction
    val context = LocalContext.current
    val measures = LocalNitroMeasures.current
    val icons = LocalNitroIcons.current
    val typography = LocalNitroTypography.current
    val colors = LocalNitroColors.current
    NitroTopNavigationBarMedium(
        level = Elevation.RegularLevel2Option1,
        title = context.getString(R.string.speedometer),
        onBackClicked = { onBackClicked() },
    ) { padding ->
        NitroElevation(
            modifier = Modifier.fillMaxHeight(),
            level = Elevation.RegularLevel0Option2
        ) {
            // The theme spacing is applied first and the top bar's padding second, so the two
            // insets add up. Dropping .padding(padding) would let the first card sit under the top
            // bar.
            Column(
                modifier = Modifier
                    .padding(
                        start = measures.spacing100,
                        end = measures.spacing100,
                        top = measures.spacing200,
                    )
                    .padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The settings card and the speedometer surface share this one level, so they
                // render at the same elevation.
                val elevation = Elevation.RegularLevel1Option1
                NitroElevation(
                    modifier = Modifier.padding(bottom = measures.spacing100),
                    shape = RoundedCornerShape(measures.radius3),
                    level = elevation
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The new value is computed as the negation of the state at click time,
                        // not of a value captured during composition. For example, if
                        // showSpeedLimit is true when tapped, showSpeedLimit(false) is sent.
                        NitroRow(
                            label = context.getString(R.string.show_speedlimit),
                            sideElementRight = RowSideElementRight.Toggle,
                            toggleChecked = NaviState.current.settings.showSpeedLimit,
                            onToggleCheckedChanged = {
                                setSpeedometerPrefAction?.showSpeedLimit(
                                    !NaviState.current.settings.showSpeedLimit
                                )
                            }
                        )
                        // This toggle follows the same read-negate-send pattern as the one above,
                        // but for showCurrentSpeed, and adds a supporting line under the headline.
                        NitroRow(
                            label = context.getString(R.string.always_show_speed),
                            subtext = context.getString(R.string.always_show_speed_info),
                            sideElementRight = RowSideElementRight.Toggle,
                            toggleChecked = NaviState.current.settings.showCurrentSpeed,
                            onToggleCheckedChanged = {
                                setSpeedometerPrefAction?.showCurrentSpeed(
                                    !NaviState.current.settings.showCurrentSpeed
                                )
                            }
                        )
                    }
                }
                // spacedBy with CenterHorizontally puts spacing50 between the icon and the text.
                // Because the text fills the remaining width, the pair effectively starts at the
                // left edge.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        measures.spacing50,
                        Alignment.CenterHorizontally
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 24dp icon is tinted with the same secondary content colour as the note
                    // text beside it.
                    Image(
                        painterResource(icons.interfaceInfo.drawableRes),
                        contentDescription = "language info icon",
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(colors.contentSecondaryRegularDefault)
                    )
                    Text(
                        text = context.getString(R.string.show_speedlimit_info),
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.contentSecondaryRegularDefault,
                        textAlign = TextAlign.Start,
                        style = typography.labelMedium
                    )
                }
                // The speedometer surface uses the same radius3 corners as the settings card.
                val speedometerShape = RoundedCornerShape(measures.radius3)
                // The top padding comes after height(180.dp), so spacing200 is taken out of the
                // 180dp rather than added to it. For example, with a 16dp spacing200 the content
                // area would be 164dp tall.
                NitroElevation(
                    modifier = Modifier
                        .height(180.dp)
                        .fillMaxWidth()
                        .padding(top = measures.spacing200),
                    shape = speedometerShape,
                    level = elevation,
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // Speedometer gets fixed arguments here, a percentage of 0f and the
                        // literal strings, so this sample never changes with the toggles above.
                        Speedometer(
                            modifier = Modifier.align(Alignment.Center),
                            percentage = 0f,
                            val1 = "ABC",
                            val2 = "DEF",
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders the screen in Android Studio's preview in the light theme, with an empty back callback.
 */
@Preview(showBackground = true)
@Composable
fun SpeedometerPreview() {
    // The screen reads its spacing, colours, icons and typography from Nitro composition locals,
    // so the preview wraps it in NitroTheme with darkMode set to false.
    NitroTheme(darkTheme = false) {
        SettingsSpeedometer(
            onBackClicked = { }
        )
    }
}
