/*
 * Shows a screen where the user picks whether an imported GPX route is navigated on streets or
 * offroad. The screen keeps no selection of its own. It reads the parsed file and the current
 * import type from NaviState, and a tap dispatches the new type through the action from
 * LocalActions. The screen only changes once that state changes and recomposes it. The current
 * type drives the segment index, the preview image, the info text and the bottom button, which is
 * disabled for offroad. A preview composable at the end shows the screen inside NitroTheme.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.gpx.types.GpxImportType
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navdesign.theme.LocalNitroIcons
import com.pelverix.navdesign.theme.LocalNitroTypography
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.components.ButtonVariant
import com.pelverix.nitro.common.components.NitroButton
import com.pelverix.nitro.common.components.NitroCallout
import com.pelverix.nitro.common.components.NitroCalloutType
import com.pelverix.nitro.common.components.NitroSegmentedControl
import com.pelverix.nitro.common.components.NitroTopNavigationBarLarge

/**
 * Lays out a scrolling content area above a fixed bottom button. onBackClicked defaults to a
 * no-op, while onContinue must be supplied and is called only from the button.
 */
@Composable
fun GpxTypeSelection(modifier: Modifier = Modifier, onBackClicked: () -> Unit = {}, onContinue: () -> Unit) {
    val context = LocalContext.current
    val colors = LocalNitroColors.current
    val measures = LocalNitroMeasures.current
    val typography = LocalNitroTypography.current
    val icons = LocalNitroIcons.current
    // parsedGpx.data may be null, in which case the file name line further down shows an empty
    // string.
    val parsedGpx = NaviState.current.gpxImportState.parsedGpx
    val importType: GpxImportType = NaviState.current.gpxImportState.importType
    // The action is nullable and is called with ?. below. If it is absent, taps on the segmented
    // control do nothing and the shown selection stays the same.
    val selectGpxImportTyp = LocalActions.current.selectGpxImportTypeAction

    // The system back gesture calls the same callback as the top bar's back arrow, so both ways
    // out behave alike.
    BackHandler {
        onBackClicked()
    }

    NitroTopNavigationBarLarge (
        title = context.getString(R.string.navigation_style),
        supportingText = context.getString(R.string.gpx_import_description),
        onBackClicked = onBackClicked,
    ) { scaffoldPadding ->

        Column(
            modifier = modifier
                .fillMaxHeight()
                .background(colors.surfaceElevationRegularLevel0Option1)
                .padding(scaffoldPadding)
                .padding(top = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // weight(1f) gives this column all the height left after the bottom button box. Its
            // content scrolls inside that space, so the button stays visible however long the text
            // is.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = measures.spacing100),
                verticalArrangement = Arrangement.spacedBy(measures.spacing200),
                horizontalAlignment = Alignment.Start,
            ) {

                Column(
                    verticalArrangement = Arrangement.spacedBy(measures.spacing100),
                    horizontalAlignment = Alignment.Start,
                ) {

                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = parsedGpx.data?.fileName ?: "",
                        color = colors.contentSecondaryRegularDefault,
                        textAlign = TextAlign.Center,
                        style = typography.titleMedium,
                    )

                    NitroSegmentedControl(
                        modifier = Modifier.fillMaxWidth(),
                        options = listOf(
                            context.getString(R.string.gpx_import_street),
                            context.getString(R.string.gpx_import_offroad)
                        ),
                        selectedIndex = when(importType) {
                            GpxImportType.STREET -> 0
                            GpxImportType.OFFROAD -> 1
                        },
                        onSelected = {
                            if (it == 0) {
                                // Only index 0 means street. Any other index falls to the else
                                // branch and selects offroad.
                                selectGpxImportTyp?.dispatch(GpxImportType.STREET)

                            } else {
                                selectGpxImportTyp?.dispatch(GpxImportType.OFFROAD)

                            }
                        }
                    )

                    // The preview picture follows the current type: the street image for STREET
                    // and the offroad image otherwise.
                    Image(
                        painter = painterResource(
                            if (importType == GpxImportType.STREET) {
                                R.drawable.gpx_nav_preview
                            } else {
                                R.drawable.gpx_nav_preview_offroad
                            }
                        ),
                        contentDescription = "Navigation Preview",
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )

                }

                // First line is the headline, the remainder is the bullet list
                val infoText = context.getString(
                    if(importType == GpxImportType.STREET) R.string.gpx_import_info_street else R.string.gpx_import_info_offroad
                ).split("\n", limit = 2)

                Column(
                    verticalArrangement = Arrangement.spacedBy(measures.spacing25),
                    horizontalAlignment = Alignment.Start,
                ) {


                    Column(
                        Modifier.padding(measures.spacing100),
                        verticalArrangement = Arrangement.spacedBy(measures.spacing50),
                        horizontalAlignment = Alignment.Start
                    ) {

                        // With limit 2 the split gives at most two parts. For example,
                        // "Title\nA\nB" becomes ["Title", "A\nB"], so every line after the first
                        // stays together in the body.
                        Text(
                            text = infoText[0],
                            color = colors.contentPrimaryRegularDefault,
                            style = typography.titleMedium,
                        )

                        Column (
                            verticalArrangement = Arrangement.spacedBy(measures.spacing25),
                            horizontalAlignment = Alignment.Start,
                        ) {

                            // getOrNull(1) handles a resource with no newline, which splits into a
                            // single element; the body then shows an empty string. Any "&#8226;"
                            // entity in the text is swapped for a literal bullet character before
                            // display.
                            Text(
                                text = infoText.getOrNull(1)?.replace("&#8226;", "•") ?: "",
                                color = colors.contentPrimaryRegularDefault,
                                style = typography.bodyLargeRegular,
                            )
                        }
                    }

                    // The callout uses fixed strings and does not change with the selected type.
                    NitroCallout (
                        type = NitroCalloutType.Neutral,
                        title = context.getString(R.string.gpx_import_callout_headline),
                        content = context.getString(R.string.gpx_import_callout_text),
                        icon = icons.interfaceQuestion
                    )
                }

            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colors.surfaceElevationRegularLevel1Option1)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                ,
                contentAlignment = Alignment.TopStart,
            ) {
                // The label and the disabled flag both depend on importType. With offroad the
                // button shows a fixed label and is disabled, so onContinue can only fire while
                // street is selected.
                NitroButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    variant = ButtonVariant.Primary,
                    text = when(importType) {
                        GpxImportType.STREET -> context.getString(R.string.continue_button)
                        GpxImportType.OFFROAD -> "Coming Soon"
                   },
                    inactive = importType == GpxImportType.OFFROAD,
                    onClick = onContinue,
                )
            }

        }
    }
}


/**
 * The preview is drawn at the given pixel size and density on a round device with a punch-hole
 * cutout.
 */
@Preview(device = "spec:width=1080px,height=2340px,dpi=440,isRound=true,cutout=punch_hole")
@Composable
fun Gpx_Preview() {
    NitroTheme("KTM", false) {
        // Only onContinue is passed, so back uses its empty default and is a no-op in the preview.
        GpxTypeSelection(
            onContinue = {},
        )
    }
}
