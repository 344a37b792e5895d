/*
 * Shows a units settings screen with two radio rows, metric and imperial, and an info line below
 * them. The current unit is read from NaviState, and the change action comes from localActions.
 * Tapping a row only dispatches the chosen unit, so the radio mark moves only after that dispatch
 * updates NaviState and the screen recomposes. A preview wraps the screen in NitroTheme, following
 * the system dark setting.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import com.pelverix.bikeapp.navigation.state.MileageUnit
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
import com.pelverix.nitro.common.components.RowSideElementLeft

/**
 * Draws the whole screen; onBackClicked is passed to the top bar as its left-icon handler, so
 * leaving the screen is up to the caller.
 */
@Composable
fun SettingsUnits(onBackClicked: () -> Unit) {
    val context = LocalContext.current
    // The selection shown is always taken from the shared state, never kept locally, so both rows
    // stay in step with whatever else changes the unit.
    val mileageUnit = NaviState.current.settings.mileageUnit
    // Nullable: every dispatch below uses a safe call, so if no action is provided, taps on the
    // rows do nothing.
    val setUnitsAction = LocalActions.current.setNaviStateUnitSystemAction
    val spacing = LocalNitroMeasures.current
    val iconProvider = LocalNitroIcons.current
    val typography = LocalNitroTypography.current
    val colors = LocalNitroColors.current
    NitroTopNavigationBarMedium(
        level = Elevation.RegularLevel2Option1,
        title = context.getString(R.string.units),
        onBackClicked = onBackClicked
    ) { padding: PaddingValues ->
        NitroElevation(
            modifier = Modifier.fillMaxHeight(),
            level = Elevation.RegularLevel0Option2,
        ) {
            // The inner padding(padding) adds the top bar's content insets inside the fixed
            // spacing insets, so the two add up; swapping the order would not change the total
            // offset.
            Column(
                modifier = Modifier
                    .padding(start = spacing.spacing100, top = spacing.spacing200, end = spacing.spacing100, bottom = 0.dp)
                    .padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The rounded, raised card holds only the two unit rows; its bottom padding
                // separates it from the info line.
                NitroElevation(
                    modifier = Modifier.padding(bottom = spacing.spacing100),
                    shape = RoundedCornerShape(spacing.radius3),
                    level = Elevation.RegularLevel1Option1
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // option is true only when the stored unit equals METRIC, so at most one
                        // of the two rows is marked at a time.
                        NitroRow(
                            label = context.getString(R.string.metric),
                            sideElementLeft = RowSideElementLeft.Radio,
                            radioSelected = mileageUnit == MileageUnit.METRIC,
                            onClick = { setUnitsAction?.dispatch(MileageUnit.METRIC) },
                            radioOnClick = { setUnitsAction?.dispatch(MileageUnit.METRIC) }
                        )
                        NitroRow(
                            label = context.getString(R.string.imperial),
                            sideElementLeft = RowSideElementLeft.Radio,
                            radioSelected = mileageUnit == MileageUnit.IMPERIAL,
                            onClick = { setUnitsAction?.dispatch(MileageUnit.IMPERIAL) },
                            radioOnClick = { setUnitsAction?.dispatch(MileageUnit.IMPERIAL) }
                        )
                    }
                }
                // Centres the icon and text vertically and puts spacing50 between them; the text
                // fills the remaining width and is start-aligned.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(spacing.spacing50, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is tinted with the same secondary content colour as the text beside
                    // it, so both follow the theme's colours.
                    Image(
                        painterResource(id = iconProvider.interfaceInfo.drawableRes),
                        contentDescription = "language info icon",
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(colors.contentSecondaryRegularDefault)
                    )
                    Text(
                        text = context.getString(R.string.units_info),
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.contentSecondaryRegularDefault,
                        textAlign = TextAlign.Start,
                        style = typography.labelMedium
                    )
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun UnitsPreview() {
    // The darkTheme flag follows the preview host's system setting, so the preview can be checked
    // in both light and dark themes.
    NitroTheme(
        darkTheme = isSystemInDarkTheme()
    ) {
        SettingsUnits {}
    }
}
