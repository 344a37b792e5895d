/*
 * Builds the screen for choosing a region to download as offline map tiles, in a landscape or a
 * portrait layout picked from the device orientation. AddMaps reads the navigation actions from
 * LocalNavigationActions and hands them to the layout composable. Each layout keeps remembered
 * state for map readiness, search text, selected region id and highlighted item, and passes it to
 * its content composable. Effects keyed on that state dispatch a region search, centre the camera
 * and draw or clear the selected region's boundary. onDownloadRegion draws the region and then
 * queues an offline tile region for it, clearing the overlay once the region is added.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelverix.bikeapp.navigation.ui.offlinemaps

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.services.ConnectionState
import com.pelverix.bikeapp.navigation.services.connectivityState
import com.pelverix.bikeapp.navigation.ui.rememberMapState
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.GeoPolygon
import com.pelverix.navigation.core.PmagNavigation
import com.pelverix.navigation.core.boundaries.RegionSearchResult
import com.pelverix.navigation.core.map.MapProvider
import com.pelverix.navigation.core.map.MapStyle
import com.pelverix.navigation.core.map.RectPadding
import com.pelverix.navigation.mapbox.throttleLatest
import com.pelverix.navigation.state.LocalNavigationActions
import com.pelverix.navigation.state.NavigationActions
import com.pelverix.navigation.state.NavigationState
import com.pelverix.navigation.state.boundaries.DrawBoundariesForRegionDefinitionAction
import com.pelverix.navigation.state.boundaries.SearchRegionAction
import com.pelverix.navigation.state.offline.AddOfflineTileRegionFromDefinitionAction
import com.pelverix.navigation.state.offline.EstimateSizeOfRegionSearchResultAction
import com.pelverix.navigation.state.offline.EstimateTileRegionSizeForRectangleAction
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.components.Elevation
import com.pelverix.nitro.common.components.NitroElevation
import com.pelverix.nitro.common.components.NitroTopNavigationBarMedium
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import android.graphics.Bitmap
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import timber.log.Timber
import kotlin.time.Duration.Companion.milliseconds

/**
 * Zoom level used by setAroundMeCamera when it centres on the user's location.
 */
private const val AROUND_ME_ZOOM_LEVEL = 5.5

/**
 * The default pmagNavigation is resolved from the Koin root scope inside remember, so the lookup
 * runs once per composition rather than on every recomposition.
 */
@Composable
fun AddMaps(
    onCancelClick: () -> Unit,
    onBackClick: () -> Unit,
    pmagNavigation: PmagNavigation? = remember { GlobalContext.get().scopeRegistry.rootScope.get<PmagNavigation>() }
) {
    // Each action is read with a safe call, so all four are null when no NavigationActions is
    // provided; the layouts then skip every dispatch that needs them.
    val searchRegionAction = LocalNavigationActions.current?.searchRegionAction
    val drawBoundariesForRegionDefinitionAction =
        LocalNavigationActions.current?.drawBoundariesForRegionDefinitionAction
    val estimateSizeOfRegionSearchResultAction =
        LocalNavigationActions.current?.estimateSizeOfRegionSearchResultAction
    val addOfflineTileRegionFromDefinitionAction =
        LocalNavigationActions.current?.addOfflineTileRegionFromDefinitionAction
    // Only ORIENTATION_LANDSCAPE selects the landscape layout; every other orientation value falls
    // through to portrait.
    when {
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
            AddMapsLandscape(
                onCancelClick =  onCancelClick,
                onBackClick = onBackClick,
                pmagNavigation = pmagNavigation,
                searchRegionAction =  searchRegionAction,
                drawBoundariesForRegionDefinitionAction = drawBoundariesForRegionDefinitionAction,
                estimateSizeOfRegionSearchResultAction =  estimateSizeOfRegionSearchResultAction,
                addOfflineTileRegionFromDefinitionAction = addOfflineTileRegionFromDefinitionAction
            )
        }
        else -> {
            AddMapsPortrait(
                onCancelClick = onCancelClick,
                onBackClick = onBackClick,
                pmagNavigation = pmagNavigation,
                searchRegionAction = searchRegionAction,
                drawBoundariesForRegionDefinitionAction = drawBoundariesForRegionDefinitionAction,
                estimateSizeOfRegionSearchResultAction =  estimateSizeOfRegionSearchResultAction,
                addOfflineTileRegionFromDefinitionAction = addOfflineTileRegionFromDefinitionAction
            )
        }
    }
}

/**
 * Landscape layout. It lists search results only and has no distance sorting, unlike the portrait
 * layout.
 */
@Composable
fun AddMapsLandscape(
    onCancelClick: () -> Unit,
    onBackClick: () -> Unit,
    pmagNavigation: PmagNavigation? = null,
    searchRegionAction: SearchRegionAction?,
    drawBoundariesForRegionDefinitionAction: DrawBoundariesForRegionDefinitionAction?,
    estimateSizeOfRegionSearchResultAction: EstimateSizeOfRegionSearchResultAction?,
    addOfflineTileRegionFromDefinitionAction: AddOfflineTileRegionFromDefinitionAction?,
    coroutineScope: CoroutineScope = rememberCoroutineScope()
) {
    val context = LocalContext.current
    val icons = LocalNitroIcons.current
    // The provider is created once for this composition with the static location marker; if
    // pmagNavigation is null it stays null, and the map state and every camera or overlay call
    // receive null.
    val mapProvider = remember { pmagNavigation?.newMapProvider()?.apply {
        this.mapConfig = this.mapConfig.copy(
            locationPuckDrawableRes = R.drawable.location_static
        )
    }}
    val mapState = rememberMapState(
        provider = mapProvider
    )
    // Passed to the content composable; the effect keyed on it centres the camera once it becomes
    // true.
    val mapReady = remember { mutableStateOf(false) }
    val searchValue = remember { mutableStateOf(TextFieldValue("")) }
    val selectedRegionId = remember { mutableStateOf<String?>(null) }
    val highlightedItemKey = remember { mutableStateOf("") }
    // Taken from the search results, not the full region list, so the landscape list only shows
    // what the last search returned.
    val allRegions = NavigationState.regionSearch.results
    val itemList = remember {
        // Converts the current results into a persistent list for the content composable.
        derivedStateOf {
            allRegions.toPersistentList()
        }
    }
    val connected by connectivityState()
    // Any connection state other than Available is passed to the content as offline.
    val isConnected = connected === ConnectionState.Available

    // Runs on the first composition with the empty text and again on every edit; typing "Ob"
    // dispatches the search for "O" and then for "Ob".
    LaunchedEffect(key1 = searchValue.value.text) {
        searchRegionAction?.dispatch(searchValue.value.text)
    }
    LaunchedEffect(key1 = mapReady.value) {
        if (mapReady.value) {
            // set camera to around my location
            setAroundMeCamera(mapProvider)
        }
    }
    // Selecting a region draws its boundary at zoom 10 and moves the camera to it; a null
    // selection, or a missing provider or action, removes the overlay instead.
    LaunchedEffect(key1 = selectedRegionId.value) {
        if (selectedRegionId.value != null && mapProvider != null && drawBoundariesForRegionDefinitionAction != null) {
            // The non-null assertion below relies on the null check in the condition just above.
            drawBoundariesForRegionDefinitionAction.dispatch(
                mapProvider,
                selectedRegionId.value!!,
                10.0,
                true
            )
        } else mapProvider?.setMapOverlay(null)
    }

    // Back and close map to the two callbacks; the content is placed inside the bar's inner
    // padding.
    NitroTopNavigationBarMedium(
        level = Elevation.RegularLevel2Option1,
        title = context.getString(R.string.offline_maps),
        onBackClicked = onBackClick,
        iconButtonEnabled = true,
        iconButtonIcon = icons.navigationClose,
        onIconButtonClick = onCancelClick
    ) { innerPadding ->
        NitroElevation(
            modifier = Modifier.fillMaxHeight(),
            level = Elevation.RegularLevel0Option2
        ) {
            AddMapsLandscapeContent(
                innerPadding = innerPadding,
                mapState = mapState,
                mapReady = mapReady,
                mapProvider = mapProvider,
                searchValue = searchValue,
                items = itemList,
                estimateSizeOfRegionSearchResultAction = estimateSizeOfRegionSearchResultAction,
                highlightedItemKey = highlightedItemKey,
                selectedRegionId = selectedRegionId,
                isConnected = isConnected,
                coroutineScope = coroutineScope,
                drawBoundariesForRegionDefinitionAction = drawBoundariesForRegionDefinitionAction,
                addOfflineTileRegionFromDefinitionAction = addOfflineTileRegionFromDefinitionAction
            )
        }
    }
}

/**
 * Portrait layout. Compared with landscape it uses the Night2D style, falls back to the full
 * region list when the search is empty, and re-sorts regions by distance as the location and
 * camera change.
 */
@Composable
fun AddMapsPortrait(
    onCancelClick: () -> Unit,
    onBackClick: () -> Unit,
    pmagNavigation: PmagNavigation? = null,
    searchRegionAction: SearchRegionAction?,
    drawBoundariesForRegionDefinitionAction: DrawBoundariesForRegionDefinitionAction?,
    estimateSizeOfRegionSearchResultAction: EstimateSizeOfRegionSearchResultAction?,
    addOfflineTileRegionFromDefinitionAction: AddOfflineTileRegionFromDefinitionAction?,
    coroutineScope: CoroutineScope = rememberCoroutineScope()
) {
    val context = LocalContext.current
    val icons = LocalNitroIcons.current
    val mapProvider = remember {pmagNavigation?.newMapProvider()?.apply {
        this.mapConfig = this.mapConfig.copy(
            locationPuckDrawableRes = R.drawable.location_static
        )
    }}
    val mapState = rememberMapState(
        provider = mapProvider,
        style = MapStyle.Night2D
    )
    val mapReady = remember { mutableStateOf(false) }
    val searchValue = remember { mutableStateOf(TextFieldValue("")) }
    val selectedRegionId = remember { mutableStateOf<String?>(null) }
    val highlightedItemKey = remember { mutableStateOf("") }
    val searchResults = NavigationState.regionSearch.results
    // Recomputed whenever the results, the full list or the text change (derived from the states
    // it reads: the search results list is filled in place, so it is no key). Empty text shows
    // allRegions, while "Ober" shows searchResults.
    val showResults by remember {
        derivedStateOf {
            (if (searchValue.value.text.isNotEmpty()) searchResults else NavigationState.regionSearch.allRegions.results).toPersistentList()
        }
    }
    val connected by connectivityState()
    val isConnected = connected === ConnectionState.Available

    LaunchedEffect(key1 = searchValue.value.text) {
        searchRegionAction?.dispatch(searchValue.value.text)
    }
    LaunchedEffect(key1 = mapReady.value) {
        // Logs the list shown at the moment the ready flag changes.
        Timber.d("AddMaps: $showResults")
        if (mapReady.value) {
            // set camera to around my location
            setAroundMeCamera(mapProvider)
        }
    }
    LaunchedEffect(key1 = selectedRegionId.value) {
        if (selectedRegionId.value != null && mapProvider != null && drawBoundariesForRegionDefinitionAction != null) {
            drawBoundariesForRegionDefinitionAction.dispatch(
                mapProvider,
                selectedRegionId.value!!,
                10.0,
                true
            )
        } else mapProvider?.setMapOverlay(null)
    }

    // sort all regions by distance to the current location
    val getAllRegionsSortedByDistanceAction =
        LocalNavigationActions.current?.getAllRegionsSortedByDistanceAction

    // Reading this state here makes the effect below relaunch each time a new raw location
    // arrives.
    val locationInfo = NavigationState.navi.activeGuidance.rawLocationInfo

    // Each new location dispatches a distance sort from its coordinate; nothing happens when the
    // location info or its coordinate is null.
    LaunchedEffect(locationInfo) {
        NavigationState.navi.activeGuidance.rawLocationInfo?.coordinate?.let {
            getAllRegionsSortedByDistanceAction?.dispatch(it)
        }
    }

    // camera position changes
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this collection is started once and lives as long as the composition.
        mapProvider?.cameraState?.let {
            // Null camera states and coordinates are dropped, and updates are throttled to one per
            // 500 ms. collectLatest cancels the handling of an older coordinate when a newer one
            // arrives, and nothing is collected if throttleLatest returns null.
            it.mapNotNull { state -> state?.center }.throttleLatest(500.milliseconds)
                .collectLatest { coordinate ->
                    getAllRegionsSortedByDistanceAction?.dispatch(coordinate)
                }
        }
    }

    NitroTopNavigationBarMedium(
        level = Elevation.RegularLevel2Option1,
        title = context.getString(R.string.offline_maps),
        onBackClicked = onBackClick,
        iconButtonEnabled = true,
        iconButtonIcon = icons.navigationClose,
        onIconButtonClick = onCancelClick
    ) { innerPadding ->
        NitroElevation(
            modifier = Modifier.fillMaxHeight(),
            level = Elevation.RegularLevel0Option2
        ) {
            AddMapsPortraitBody(
                innerPadding = innerPadding,
                searchValue = searchValue,
                mapState = mapState,
                mapReady = mapReady,
                mapProvider = mapProvider,
                displayItems = showResults,
                estimateSizeOfRegionSearchResultAction = estimateSizeOfRegionSearchResultAction,
                highlightedItemKey = highlightedItemKey,
                selectedRegionId = selectedRegionId,
                isConnected = isConnected,
                coroutineScope = coroutineScope,
                drawBoundariesForRegionDefinitionAction = drawBoundariesForRegionDefinitionAction,
                addOfflineTileRegionFromDefinitionAction = addOfflineTileRegionFromDefinitionAction
            )()
        }
    }
}

/**
 * Uses the processed locationInfo rather than rawLocationInfo, and does nothing if either the
 * location or the provider is null.
 */
internal fun setAroundMeCamera(
    mapProvider: MapProvider?
) {
    NavigationState.navi.activeGuidance.locationInfo?.let { locationInfo ->
        mapProvider?.centerTo(
            locationInfo.coordinate,
            AROUND_ME_ZOOM_LEVEL,
            true
        )
    }
}

/**
 * Draws the selected region's boundary and then requests its tile region under the given display
 * name.
 */
internal fun onDownloadRegion(
    selectedRegionId: String,
    name: String,
    coroutineScope: CoroutineScope,
    drawBoundariesForRegionDefinitionAction: DrawBoundariesForRegionDefinitionAction?,
    addOfflineTileRegionFromDefinitionAction: AddOfflineTileRegionFromDefinitionAction?,
    mapProvider: MapProvider?
) {
    // Everything runs in the caller's scope, so cancelling that scope before the delay ends also
    // stops the tile region request.
    coroutineScope.launch {
        // 20 on every side, passed with the region definition when the tile region is added.
        val paddings = RectPadding(
            top = 20.0,
            bottom = 20.0,
            left = 20.0,
            right = 20.0
        )
        // draw polygon on the map
        mapProvider?.let {
            // Drawing happens only when a provider exists, while the add below still runs without
            // one.
            drawBoundariesForRegionDefinitionAction?.dispatch(
                mapProvider = it,
                regionDefinitionId = selectedRegionId,
                padding = 10.0,
                animate = true
            )
        }
        // Waits 100 ms after the boundary dispatch, so the add is always issued after the draw.
        delay(100)

        // When the region is added, the overlay is cleared, which removes the boundary drawn
        // above.
        addOfflineTileRegionFromDefinitionAction?.dispatch(
            regionDefinitionId = selectedRegionId,
            padding = paddings,
            captureImage = { rect, padding ->
                val image = CaptureBitmap(mapProvider)(rect, padding)
                mapProvider?.setMapOverlay(null)
                image ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            },
            name = name
        )
    }
}

@Composable
@Preview(showBackground = true)
@Preview(
    device = "spec:width=411dp,height=891dp,dpi=420,isRound=false,chinSize=0dp,orientation=landscape",
    showBackground = true
)
/**
 * Previews the screen at default size and in a landscape spec, backed by stub actions that return
 * fixed data.
 */
fun AddMapsPreviewL() {
    val coroutineScope = rememberCoroutineScope()
    // Fixed results that the stub search returns for any query.
    val currentList = listOf(
        RegionSearchResult(
            name = "Österreich",
            regionId = "AT"
        ),
        RegionSearchResult(
            name = "Oberösterreich",
            regionId = "AT-4"
        ),
        RegionSearchResult(
            name = "Burgenland",
            regionId = "AT-b"
        )
    )
    // Unit square closed by repeating the first point, which makes five points for four corners.
    val polygon = GeoPolygon(
        listOf(
            GeoPoint(0.0, 0.0),
            GeoPoint(0.0, 1.0),
            GeoPoint(1.0, 1.0),
            GeoPoint(1.0, 0.0),
            GeoPoint(0.0, 0.0)
        )
    )
    // Only these three actions are overridden with stubs built in the preview's coroutine scope.
    val navigationActions = object : NavigationActions {
        // The stub estimates a fixed size for any rectangle.
        override val estimateTileRegionSizeForRectangleAction =
                EstimateTileRegionSizeForRectangleAction(
                    ExampleRectangleTileRegionSize,
                    coroutineScope
                )

        // Every size estimate resolves to the square polygon at fixed sizes.
        override val estimateSizeOfRegionSearchResultAction =
            EstimateSizeOfRegionSearchResultAction(
                ExampleRegionBoundaries(polygon),
                ExampleTileRegionSizeEstimation,
                ExampleTileRegionSizeInBytes,
                coroutineScope
            )

        override val searchRegionAction = SearchRegionAction(
            ExampleSearchRegions(currentList),
            coroutineScope
        )
    }
    // Provides the stubs through the same CompositionLocal that AddMaps reads, so the preview
    // content gets them instead of real actions.
    CompositionLocalProvider(LocalNavigationActions provides navigationActions) {
        AddMaps(onCancelClick = {}, onBackClick = {}, pmagNavigation = null)
    }
}
