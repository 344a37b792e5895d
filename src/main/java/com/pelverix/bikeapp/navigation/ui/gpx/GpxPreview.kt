/*
 * Third step of the GPX import: the map with the file's tracks (GpxPreviewContent) and a button
 * that imports the tracks selected for import as saved routes, then opens the trip manager.
 */
package com.pelverix.bikeapp.navigation.ui.gpx

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.rememberMapState
import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.nitro.common.components.NitroButton
import com.pelverix.nitro.common.components.NitroTopNavigationBarMedium
import org.koin.core.context.GlobalContext

@Composable
fun GpxPreview(
    onBack: () -> Unit,
    onNavigateToTripManager: () -> Unit
) {
    val context = LocalContext.current
    val actions = LocalActions.current
    // The same item states feed both the map preview and the button's inactive flag.
    val gpxImportState = NaviState.current.gpxImportState
    // Looked up once through Koin's global context. If Koin is not started or no PmagNavigation is
    // registered, getOrNull gives null, and that null provider is passed on to rememberMapState
    // and GpxPreviewContent.
    val mapProvider = remember {
        GlobalContext.getOrNull()?.scopeRegistry?.rootScope?.getOrNull<PmagNavigation>()?.newMapProvider()
    }
    val mapState = rememberMapState(mapProvider)
    // Screen width in pixels, read from the current configuration: 360 dp at density 3 gives
    // 1080f. It is handed to the import action when the button is tapped.
    val previewWidthPixel = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }

    // System back does the same as the top bar's back arrow.
    BackHandler { onBack() }

    NitroTopNavigationBarMedium(
        title = context.getString(R.string.import_gpx),
        onBackClicked = onBack
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Drawn first in the Box, so the button below is laid over the map at the bottom.
            GpxPreviewContent(
                innerPadding = innerPadding,
                mapProvider = mapProvider,
                mapState = mapState,
                gpx = gpxImportState.parsedGpx.data,
                prepareGpxImportAction = actions.prepareGpxImportAction,
                itemStates = gpxImportState.gpxImportItemStates,
                calculateGpxRouteAction = actions.calculateGpxRouteAction,
                context = context,
                selectGpxItemForImportAction = actions.selectGpxItemForImportAction
            )
            // Inactive while no item is selected for import; none is true on an empty list, so
            // with no items the button stays inactive. On tap, a null importGpxItemsAction skips
            // the dispatch, yet the trip manager still opens.
            NitroButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
                    .fillMaxWidth(),
                text = context.getString(R.string.import_gpx),
                inactive = gpxImportState.gpxImportItemStates.none { it.selectedForImport },
                onClick = {
                    actions.importGpxItemsAction?.dispatch(previewWidthPixel)
                    onNavigateToTripManager()
                }
            )
        }
    }
}
