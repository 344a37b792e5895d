/*
 * A bottom-sheet form where the user types a description and saves the currently calculated route.
 * The close button and the system back gesture both call onCancel. The Save button shows a loading
 * state and launches a coroutine. That coroutine hands the first calculated route to the locally
 * provided saveRouteAction, then calls saveRoute. The only state is the remembered description
 * text and a saving flag, both held in this composition.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.gpx.actions.toRouteEngine
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navdesign.MultilineTextField
import com.pelverix.navdesign.Variables
import com.pelverix.navdesign.global.AppTheme
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.geo.GeoRect
import com.pelverix.navigation.core.navi.CalculatedRoute
import com.pelverix.navigation.core.navi.RouteRequest
import com.pelverix.navigation.data.ImportSource
import com.pelverix.navigation.data.RoutingType
import com.pelverix.navigation.state.NavigationState
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.components.IconButtonStyle
import com.pelverix.nitro.common.components.NitroButton
import com.pelverix.nitro.common.components.NitroIconButton

import kotlinx.coroutines.launch

@Composable
fun SaveRoute(onCancel: () -> Unit = {}, saveRoute: () -> Unit = {}) {
    val context = LocalContext.current
    // This scope is bound to the composition, so a save still running when the sheet leaves
    // composition is cancelled along with it.
    val coroutineScope = rememberCoroutineScope()
    // The action is nullable. When none is provided, tapping Save stores nothing, yet saveRoute is
    // still called.
    val saveRouteAction = LocalActions.current.saveRouteAction
    // Converted to pixels only at tap time using the current density. For example, at density 2.0
    // it becomes 412f, which is passed as imageSize.
    val imageFullSize = 206.dp
    val naviState = NaviState.current
    val request = naviState.routeCreation.requestedRoute.data as RouteRequest?
    var description by remember {mutableStateOf(TextFieldValue(""))}
    // While this sheet is composed, the system back press is routed to onCancel, matching the
    // close button.
    BackHandler(onBack = { onCancel() })
    Box(contentAlignment = Alignment.TopStart) {
        Box {
            Column(modifier = Modifier.padding(start = Variables.padding1, end = Variables.padding1).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(3.dp, alignment = Alignment.Top), horizontalAlignment = Alignment.CenterHorizontally) {
                Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) lets the title take the remaining row width, which pushes the
                    // close icon to the row's end.
                    Text(text = context.getString(R.string.save_route), style = MaterialTheme.typography.titleLarge, color = AppTheme.colors.textRegularActive, modifier = Modifier.weight(1f))
                    NitroIconButton(
                        onClick = { onCancel() },
                        style = IconButtonStyle.Standard,
                        icon = LocalNitroIcons.current.navigationClose,
                        color = LocalNitroColors.current.iconButtonStandardContentFilledActive,
                    )
                }
                MultilineTextField(value = description, onValueChange = { description = it }, label = context.getString(R.string.route_description))
                // The flag is set to true on tap and drives the button's loading indicator.
                // Nothing in this function sets it back to false.
                val saving = remember {mutableStateOf(false)}
                val density = LocalDensity.current
                NitroButton(
                    modifier = Modifier.padding(vertical = Variables.padding1).fillMaxWidth(),
                    text = context.getString(R.string.save),
                    inactive = saving.value,
                    onClick = {
                        saving.value = true
                        coroutineScope.launch {
                            //todo check status and route available
                            NavigationState.navi.calculatedRoutes.data?.get(0)?.let {
                                // Only the route at index 0 is saved. When the list is null or
                                // empty, the let block is skipped. The routing type and import
                                // source are fixed, and the engine is derived from the route's own
                                // source.
                                saveRouteAction?.dispatch(it.routeRequest, it, it.source.toRouteEngine(), RoutingType.STREET, description = description.text, importSource = ImportSource.ROUTE_CALCULATION, previewWidthPixel = with(density) { imageFullSize.toPx() })
                            }
                            // This runs after the dispatch call, and also when no route was found,
                            // so the caller is notified either way.
                            saveRoute()
                        }
                    }
                )
            }
        }
    }
}

/**
 * Renders the sheet with its default no-op callbacks inside UiTheme for the IDE preview.
 */
@Preview
@Composable
fun SaveRoutePreview() {
    val routes = NavigationState.navi.calculatedRoutes.data
    listOf(CalculatedRoute(RouteRequest(null, null), GeoRect(GeoPoint(0.0, 0.0), GeoPoint(0.0, 0.0)), 5000.0, 5000.0, false, "", Any(), listOf(GeoPoint(0.0, 0.0)), listOf(GeoPoint(0.0, 0.0)), emptyList(), ""))
    UiTheme(true) {
        SaveRoute()
    }
}
