/*
 * Renders a bottom-sheet panel for choosing the route type, the twistiness level and road
 * avoidances, and sends each change out along up to three paths. Each choice lives in a remembered
 * MutableState. That state is seeded once from the requested route's options or, when there are
 * none, from the global navigation settings. A tap first updates the state, then writes the
 * matching global setting through setGlobalRouteOptionsAction. Last, it either re-plans the route
 * through recalcRoute with every current value or, during active navigation, sends only the
 * changed field to the active-navigation action. The state must be written before recalcRoute
 * runs, because recalcRoute reads every state's current value.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navigation.NaviFeatureToggles
import com.pelverix.bikeapp.navigation.localActions.ChangeRouteOptionAction
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navdesign.theme.LocalNitroIcons
import com.pelverix.navdesign.theme.LocalNitroTypography
import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.state.LocalNavigationActions
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.components.IconButtonStyle
import com.pelverix.nitro.common.components.NitroIconButton
import com.pelverix.nitro.common.components.NitroRadioButton
import com.pelverix.nitro.common.components.NitroToggleTile

/**
 * activeNavigation decides where a change goes: false re-plans the requested route with the full
 * option set, and true sends a single-field update to the running navigation. cancelOnclick is
 * called only by the close button in the header; nothing in this function hides the panel itself.
 */
@Composable
fun AvoidOptions(
    activeNavigation: Boolean = false,
    cancelOnclick: () -> Unit = {}
) {
    // data may be null when no route has been requested. Then options is null, every state below
    // is seeded from the global settings, and the twistiness-level and matching radios render
    // disabled.
    val routeRequest = NaviState.current.routeCreation.requestedRoute.data
    val options = routeRequest?.options
    // Both actions are read from the LocalActions composition local and used only through ?.
    // below. When either is null, its part of a tap is skipped while the local state and the other
    // paths still change.
    val changeRouteOptionAction = LocalActions.current.changeRouteOptionAction
    val setGlobalRouteOptionsAction = LocalActions.current.setGlobalRouteOptionsAction
    // LocalNavigationActions.current can be null, and then
    // updateRouteOptionsOfActiveNavigationAction is null too. Taps made with activeNavigation true
    // then change only the local state and the global setting.
    val activeNavigationOptionsActions = LocalNavigationActions.current
    val updateRouteOptionsOfActiveNavigationAction = activeNavigationOptionsActions?.updateRouteOptionsOfActiveNavigationAction
    // The global settings use their own field names (avoidTollRoads, avoidGravelRoads,
    // avoidHighways, twisty*). The initialisers below pair them with the route-option fields
    // avoidToll, avoidUnpaved, avoidMotorway and so on.
    val globalNaviOptions = NaviState.current.settings

    // Route options take precedence; the global settings are the fallback
    val isAvoidTollsChecked = remember { 
        // remember has no keys, so each value is read once when the panel enters composition, and
        // later changes to the requested route or the settings do not reseed it. Example: with no
        // options and avoidTollRoads true, the Tolls tile starts checked. With options whose
        // avoidToll is false, it starts unchecked even though the global setting is true.
        androidx.compose.runtime.mutableStateOf(options?.avoidToll ?: globalNaviOptions.avoidTollRoads) 
    }
    val isAvoidFerriesChecked = remember { 
        androidx.compose.runtime.mutableStateOf(options?.avoidFerries ?: globalNaviOptions.avoidFerries) 
    }
    val isAvoidUnpavedChecked = remember { 
        // The global gravel-road setting seeds the unpaved route option; the two names describe
        // the same choice shown on the Gravel roads tile.
        androidx.compose.runtime.mutableStateOf(options?.avoidUnpaved ?: globalNaviOptions.avoidGravelRoads) 
    }
    val isAvoidMotorwaysChecked = remember { 
        // The global avoidHighways setting seeds the motorway route option shown on the Highways
        // tile.
        androidx.compose.runtime.mutableStateOf(options?.avoidMotorway ?: globalNaviOptions.avoidHighways) 
    }
    val isTwistyExactMatchUsed = remember { 
        // Exact matching has no global setting, so without options it starts false, which selects
        // the Route Request radio. Tapping it also never writes to the global settings.
        androidx.compose.runtime.mutableStateOf(options?.curvyExact ?: false) 
    }
    val twistiness = remember { 
        // twistiness drives the layout. Curvyness.NONE shows only the route-type row and the
        // general avoidances. Any other value also shows the level, matching and twisty-avoidance
        // sections.
        androidx.compose.runtime.mutableStateOf(options?.curvy ?: globalNaviOptions.twistyRoad) 
    }
    val isAvoidMainRoadsChecked = remember {
        // These three twisty-road avoidances stay in state and are sent with every re-plan, even
        // while twistiness is NONE and their tiles are hidden. So a hidden value still shapes the
        // requested route.
        androidx.compose.runtime.mutableStateOf(options?.avoidMainRoad ?: globalNaviOptions.twistyAvoidMainRoads)
    }
    val isAvoidSmallRoadsChecked = remember {
        androidx.compose.runtime.mutableStateOf(options?.avoidSmallRoads ?: globalNaviOptions.twistyAvoidSmallRoads)
    }
    val isAvoidSameRoadsChecked = remember {
        androidx.compose.runtime.mutableStateOf(options?.avoidSameRoadTwice ?: globalNaviOptions.twistyAvoidSameRoads)
    }

    // Colours, spacing, text styles and icons come from the theme composition locals. Every
    // section header below uses the same secondary content colour and labelLarge style with
    // spacing100 start padding.
    val colors = LocalNitroColors.current
    val measures = LocalNitroMeasures.current
    val typography = LocalNitroTypography.current
    val icons = LocalNitroIcons.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row with the title at the start and the close button at the end; SpaceBetween
        // pushes them apart and Alignment.Bottom lines up their bottom edges.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                "Route Type",
                modifier = Modifier.padding(start = measures.spacing100),
                color = colors.contentSecondaryRegularDefault,
                style = typography.labelLarge,
            )
            // Only cancelOnclick runs here. No option state is saved or reverted on close, because
            // every change was already written and dispatched when it was tapped.
            NitroIconButton(
                modifier = Modifier.padding(end = measures.spacing100),
                onClick = { cancelOnclick() },
                style = IconButtonStyle.Standard,
                contentColor = colors.iconButtonStandardContentFilledActive,
                icon = icons.navigationClose
            )
        }
        // Route-type row with two cells, Standard and Twisty. They act as one radio group because
        // their selected flags are complements over twistiness: NONE versus any other value.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = measures.spacing50),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on each Box splits the row evenly, so adding another cell narrows the
            // existing ones.
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.CenterStart){
                NitroRadioButton(
                    label = "Standard",
                    selected = twistiness.value == Curvyness.NONE,
                    onClick = {
                        if (twistiness.value != Curvyness.NONE) {
                            // The guard above skips the whole path when Standard is already
                            // selected, so a repeat tap neither writes settings nor re-plans. The
                            // state is set first so that recalcRoute reads NONE.
                            twistiness.value = Curvyness.NONE
                            // Stores the choice as the global default for later routes; a null
                            // action skips this step only.
                            setGlobalRouteOptionsAction?.setTwistyRoads(Curvyness.NONE)
                            if (!activeNavigation) {
                                recalcRoute(
                                    changeRouteOptionAction = changeRouteOptionAction,
                                    isAvoidTollsChecked = isAvoidTollsChecked,
                                    isAvoidFerriesChecked = isAvoidFerriesChecked,
                                    isAvoidUnpavedChecked = isAvoidUnpavedChecked,
                                    isAvoidMotorwaysChecked = isAvoidMotorwaysChecked,
                                    twistiness = twistiness,
                                    isTwistyExactMatchUsed = isTwistyExactMatchUsed,
                                    isAvoidMainRoadsChecked = isAvoidMainRoadsChecked,
                                    isAvoidSmallRoadsChecked = isAvoidSmallRoadsChecked,
                                    isAvoidSameRoadsChecked = isAvoidSameRoadsChecked
                                )
                            } else {
                                // Only curvy is set in the dispatched block, so the running
                                // navigation receives just the new level.
                                updateRouteOptionsOfActiveNavigationAction?.dispatch {
                                    curvy = Curvyness.NONE
                                }
                            }
                        }
                    }
                )
            }
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
                NitroRadioButton(
                    label = "Twisty",
                    selected = twistiness.value != Curvyness.NONE,
                    onClick = {
                        if (twistiness.value == Curvyness.NONE) {
                            // Switching away from Standard lands on CURVY, the level labelled
                            // Normal. Example: NONE, then tap Twisty, and the state, the global
                            // twistyRoads and the re-planned route all get CURVY; the Twistiness
                            // section then appears with Normal selected. A tap while any twisty
                            // level is active does nothing, so the chosen level is kept.
                            twistiness.value = Curvyness.CURVY
                            setGlobalRouteOptionsAction?.setTwistyRoads(Curvyness.CURVY)
                            if (!activeNavigation) {
                                recalcRoute(
                                    changeRouteOptionAction = changeRouteOptionAction,
                                    isAvoidTollsChecked = isAvoidTollsChecked,
                                    isAvoidFerriesChecked = isAvoidFerriesChecked,
                                    isAvoidUnpavedChecked = isAvoidUnpavedChecked,
                                    isAvoidMotorwaysChecked = isAvoidMotorwaysChecked,
                                    twistiness = twistiness,
                                    isTwistyExactMatchUsed = isTwistyExactMatchUsed,
                                    isAvoidMainRoadsChecked = isAvoidMainRoadsChecked,
                                    isAvoidSmallRoadsChecked = isAvoidSmallRoadsChecked,
                                    isAvoidSameRoadsChecked = isAvoidSameRoadsChecked
                                )
                            } else {
                                // Sends the same CURVY default to the running navigation, so both
                                // paths start twisty mode at the same level.
                                updateRouteOptionsOfActiveNavigationAction?.dispatch {
                                    curvy = Curvyness.CURVY
                                }
                            }
                        }
                    },
                )
            }
        }
        // Reading twistiness.value here subscribes this composition to it. Switching to or from
        // NONE adds or removes the whole section on the next recomposition.
        if (twistiness.value != Curvyness.NONE) {
            Text(
                "Twistiness",
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = measures.spacing100),
                color = colors.contentSecondaryRegularDefault,
                style = typography.labelLarge,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = measures.spacing50),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Unlike the Standard/Twisty pair, the three level handlers check nothing first.
                // Tapping the already selected level still writes the global setting and re-plans
                // or dispatches again.
                Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.CenterStart){
                    // The level radios are enabled only when the requested route has options. With
                    // options null, they show the seeded level but cannot be tapped.
                    NitroRadioButton(
                        label = "Fast",
                        selected = twistiness.value == Curvyness.MEDIUM_CURVY,
                        active = options != null,
                        onClick = {
                            twistiness.value = Curvyness.MEDIUM_CURVY
                            setGlobalRouteOptionsAction?.setTwistyRoads(Curvyness.MEDIUM_CURVY)
                            if (!activeNavigation) {
                                // twistiness already holds MEDIUM_CURVY at this point, so the
                                // request carries curvy = MEDIUM_CURVY along with all other
                                // current selections.
                                recalcRoute(
                                    changeRouteOptionAction = changeRouteOptionAction,
                                    isAvoidTollsChecked = isAvoidTollsChecked,
                                    isAvoidFerriesChecked = isAvoidFerriesChecked,
                                    isAvoidUnpavedChecked = isAvoidUnpavedChecked,
                                    isAvoidMotorwaysChecked = isAvoidMotorwaysChecked,
                                    twistiness = twistiness,
                                    isTwistyExactMatchUsed = isTwistyExactMatchUsed,
                                    isAvoidMainRoadsChecked = isAvoidMainRoadsChecked,
                                    isAvoidSmallRoadsChecked = isAvoidSmallRoadsChecked,
                                    isAvoidSameRoadsChecked = isAvoidSameRoadsChecked
                                )
                            } else {
                                // The running navigation receives only the new level, as in the
                                // other level handlers.
                                updateRouteOptionsOfActiveNavigationAction?.dispatch {
                                    curvy = Curvyness.MEDIUM_CURVY
                                }
                            }
                        }
                    )
                }
                // Normal writes CURVY, the same value the Twisty radio picks, so the two ways into
                // twisty mode agree on the default level.
                Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.CenterStart){
                    NitroRadioButton(
                        label = "Normal",
                        selected = twistiness.value == Curvyness.CURVY,
                        active = options != null,
                        onClick = {
                            twistiness.value = Curvyness.CURVY
                            setGlobalRouteOptionsAction?.setTwistyRoads(Curvyness.CURVY)
                            if (!activeNavigation) {
                                recalcRoute(
                                    changeRouteOptionAction = changeRouteOptionAction,
                                    isAvoidTollsChecked = isAvoidTollsChecked,
                                    isAvoidFerriesChecked = isAvoidFerriesChecked,
                                    isAvoidUnpavedChecked = isAvoidUnpavedChecked,
                                    isAvoidMotorwaysChecked = isAvoidMotorwaysChecked,
                                    twistiness = twistiness,
                                    isTwistyExactMatchUsed = isTwistyExactMatchUsed,
                                    isAvoidMainRoadsChecked = isAvoidMainRoadsChecked,
                                    isAvoidSmallRoadsChecked = isAvoidSmallRoadsChecked,
                                    isAvoidSameRoadsChecked = isAvoidSameRoadsChecked
                                )
                            } else {
                                updateRouteOptionsOfActiveNavigationAction?.dispatch {
                                    curvy = Curvyness.CURVY
                                }
                            }
                        },
                    )
                }
                // Extreme selects EXTRA_CURVY. Together with Standard, the panel uses four
                // Curvyness values: NONE, MEDIUM_CURVY, CURVY and EXTRA_CURVY.
                Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.CenterStart){
                    NitroRadioButton(
                        label = "Extreme",
                        selected = twistiness.value == Curvyness.EXTRA_CURVY,
                        active = options != null,
                        onClick = {
                            twistiness.value = Curvyness.EXTRA_CURVY
                            setGlobalRouteOptionsAction?.setTwistyRoads(Curvyness.EXTRA_CURVY)
                            if (!activeNavigation) {
                                recalcRoute(
                                    changeRouteOptionAction = changeRouteOptionAction,
                                    isAvoidTollsChecked = isAvoidTollsChecked,
                                    isAvoidFerriesChecked = isAvoidFerriesChecked,
                                    isAvoidUnpavedChecked = isAvoidUnpavedChecked,
                                    isAvoidMotorwaysChecked = isAvoidMotorwaysChecked,
                                    twistiness = twistiness,
                                    isTwistyExactMatchUsed = isTwistyExactMatchUsed,
                                    isAvoidMainRoadsChecked = isAvoidMainRoadsChecked,
                                    isAvoidSmallRoadsChecked = isAvoidSmallRoadsChecked,
                                    isAvoidSameRoadsChecked = isAvoidSameRoadsChecked
                                )
                            } else {
                                updateRouteOptionsOfActiveNavigationAction?.dispatch {
                                    curvy = Curvyness.EXTRA_CURVY
                                }
                            }
                        }
                    )
                }
            }
        }
        // Shown only when NaviFeatureToggles.CURVY_ROADS_DEBUG is true and a twisty level is
        // active. isTwistyExactMatchUsed is still sent with every re-plan whether or not this
        // section is visible.
        if (NaviFeatureToggles.CURVY_ROADS_DEBUG && twistiness.value != Curvyness.NONE) {
            Text(
                "Twisty Road Matching (DEBUG Option)",
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = measures.spacing100),
                color = colors.contentSecondaryRegularDefault,
                style = typography.labelLarge,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = measures.spacing50),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.CenterStart){
                    // Map Matching and Route Request form one radio group over
                    // isTwistyExactMatchUsed: true selects the first, and false selects the
                    // second.
                    NitroRadioButton(
                        label = "Map Matching",
                        selected = isTwistyExactMatchUsed.value,
                        active = options != null,
                        onClick = {
                            if (!isTwistyExactMatchUsed.value) {
                                // Unlike the other choices, the matching mode has no global
                                // setting, so only the local state and the route change.
                                isTwistyExactMatchUsed.value = true
                                if (!activeNavigation) {
                                    recalcRoute(
                                        changeRouteOptionAction = changeRouteOptionAction,
                                        isAvoidTollsChecked = isAvoidTollsChecked,
                                        isAvoidFerriesChecked = isAvoidFerriesChecked,
                                        isAvoidUnpavedChecked = isAvoidUnpavedChecked,
                                        isAvoidMotorwaysChecked = isAvoidMotorwaysChecked,
                                        twistiness = twistiness,
                                        isTwistyExactMatchUsed = isTwistyExactMatchUsed,
                                        isAvoidMainRoadsChecked = isAvoidMainRoadsChecked,
                                        isAvoidSmallRoadsChecked = isAvoidSmallRoadsChecked,
                                        isAvoidSameRoadsChecked = isAvoidSameRoadsChecked
                                    )
                                } else {
                                    // During active navigation only curvyExact is set in the
                                    // dispatched block.
                                    updateRouteOptionsOfActiveNavigationAction?.dispatch {
                                        curvyExact = true
                                    }
                                }
                            }
                        },
                    )
                }
                Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.CenterStart){
                    NitroRadioButton(
                        label = "Route Request",
                        selected = !isTwistyExactMatchUsed.value,
                        active = options != null,
                        onClick = {
                            if (isTwistyExactMatchUsed.value) {
                                // Guarded like Map Matching, so a repeat tap on the selected radio
                                // writes and dispatches nothing.
                                isTwistyExactMatchUsed.value = false
                                if (!activeNavigation) {
                                    recalcRoute(
                                        changeRouteOptionAction = changeRouteOptionAction,
                                        isAvoidTollsChecked = isAvoidTollsChecked,
                                        isAvoidFerriesChecked = isAvoidFerriesChecked,
                                        isAvoidUnpavedChecked = isAvoidUnpavedChecked,
                                        isAvoidMotorwaysChecked = isAvoidMotorwaysChecked,
                                        twistiness = twistiness,
                                        isTwistyExactMatchUsed = isTwistyExactMatchUsed,
                                        isAvoidMainRoadsChecked = isAvoidMainRoadsChecked,
                                        isAvoidSmallRoadsChecked = isAvoidSmallRoadsChecked,
                                        isAvoidSameRoadsChecked = isAvoidSameRoadsChecked
                                    )
                                } else {
                                    updateRouteOptionsOfActiveNavigationAction?.dispatch {
                                        curvyExact = false
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
        // Twisty-road avoidance tiles, again shown only for a level other than NONE. Each tile
        // flips its own Boolean and pushes it out along the same paths as the radios.
        if (twistiness.value != Curvyness.NONE) {
            Text(
                "Advanced Avoidances for Twisty Roads",
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = measures.spacing100),
                color = colors.contentSecondaryRegularDefault,
                style = typography.labelLarge,
            )
            Column(
                modifier = Modifier.padding(measures.spacing100),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // One row of three tiles; equal weights give each a third of the width, with 12 dp
                // gaps between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Main-road toggle: flip first, then pass the new value on. Example:
                    // isAvoidMainRoadsChecked goes from false to true on a tap,
                    // avoidMainRoads(true) is called, and the re-plan or dispatch carries
                    // avoidMainRoad = true. A second tap sends false, and smallText follows the
                    // state between Avoid and Allow.
                    NitroToggleTile(
                        modifier = Modifier.weight(1f),
                        icon = icons.mapRoad,
                        label = "Main",
                        subtext = if (isAvoidMainRoadsChecked.value) "Avoid" else "Allow",
                        selected = isAvoidMainRoadsChecked.value,
                        inactive = true,
                        onClick = {
                            isAvoidMainRoadsChecked.value = !isAvoidMainRoadsChecked.value
                            setGlobalRouteOptionsAction?.avoidMainRoads(isAvoidMainRoadsChecked.value)
                            if (!activeNavigation) {
                                // recalcRoute sees the flipped value because the state was written
                                // two statements earlier; swapping the order would send the
                                // previous value.
                                recalcRoute(
                                    changeRouteOptionAction = changeRouteOptionAction,
                                    isAvoidTollsChecked = isAvoidTollsChecked,
                                    isAvoidFerriesChecked = isAvoidFerriesChecked,
                                    isAvoidUnpavedChecked = isAvoidUnpavedChecked,
                                    isAvoidMotorwaysChecked = isAvoidMotorwaysChecked,
                                    twistiness = twistiness,
                                    isTwistyExactMatchUsed = isTwistyExactMatchUsed,
                                    isAvoidMainRoadsChecked = isAvoidMainRoadsChecked,
                                    isAvoidSmallRoadsChecked = isAvoidSmallRoadsChecked,
                                    isAvoidSameRoadsChecked = isAvoidSameRoadsChecked
                                )
                            } else {
                                // Only avoidMainRoad is set for the running navigation.
                                updateRouteOptionsOfActiveNavigationAction?.dispatch {
                                    avoidMainRoad = isAvoidMainRoadsChecked.value
                                }
                            }
                        }
                    )
                    // Same flip-then-dispatch pattern for small roads: global avoidSmallRoads,
                    // route field avoidSmallRoads.
                    NitroToggleTile(
                        modifier = Modifier.weight(1f),
                        icon = icons.mapRoad,
                        label = "Small",
                        subtext = if (isAvoidSmallRoadsChecked.value) "Avoid" else "Allow",
                        selected = isAvoidSmallRoadsChecked.value,
                        inactive = true,
                        onClick = {
                            isAvoidSmallRoadsChecked.value = !isAvoidSmallRoadsChecked.value
                            setGlobalRouteOptionsAction?.avoidSmallRoads(isAvoidSmallRoadsChecked.value)
                            if (!activeNavigation) {
                                recalcRoute(
                                    changeRouteOptionAction = changeRouteOptionAction,
                                    isAvoidTollsChecked = isAvoidTollsChecked,
                                    isAvoidFerriesChecked = isAvoidFerriesChecked,
                                    isAvoidUnpavedChecked = isAvoidUnpavedChecked,
                                    isAvoidMotorwaysChecked = isAvoidMotorwaysChecked,
                                    twistiness = twistiness,
                                    isTwistyExactMatchUsed = isTwistyExactMatchUsed,
                                    isAvoidMainRoadsChecked = isAvoidMainRoadsChecked,
                                    isAvoidSmallRoadsChecked = isAvoidSmallRoadsChecked,
                                    isAvoidSameRoadsChecked = isAvoidSameRoadsChecked
                                )
                            } else {
                                updateRouteOptionsOfActiveNavigationAction?.dispatch {
                                    avoidSmallRoads = isAvoidSmallRoadsChecked.value
                                }
                            }
                        }
                    )
                    // Same pattern for avoiding the same road twice: the global call is
                    // avoidSameRoadsTwice and the route field is avoidSameRoadTwice.
                    NitroToggleTile(
                        modifier = Modifier.weight(1f),
                        icon = icons.mapRoad,
                        label = "Same",
                        subtext = if (isAvoidSameRoadsChecked.value) "Avoid" else "Allow",
                        selected = isAvoidSameRoadsChecked.value,
                        inactive = true,
                        onClick = {
                            isAvoidSameRoadsChecked.value = !isAvoidSameRoadsChecked.value
                            setGlobalRouteOptionsAction?.avoidSameRoadsTwice(isAvoidSameRoadsChecked.value)
                            if (!activeNavigation) {
                                recalcRoute(
                                    changeRouteOptionAction = changeRouteOptionAction,
                                    isAvoidTollsChecked = isAvoidTollsChecked,
                                    isAvoidFerriesChecked = isAvoidFerriesChecked,
                                    isAvoidUnpavedChecked = isAvoidUnpavedChecked,
                                    isAvoidMotorwaysChecked = isAvoidMotorwaysChecked,
                                    twistiness = twistiness,
                                    isTwistyExactMatchUsed = isTwistyExactMatchUsed,
                                    isAvoidMainRoadsChecked = isAvoidMainRoadsChecked,
                                    isAvoidSmallRoadsChecked = isAvoidSmallRoadsChecked,
                                    isAvoidSameRoadsChecked = isAvoidSameRoadsChecked
                                )
                            } else {
                                updateRouteOptionsOfActiveNavigationAction?.dispatch {
                                    avoidSameRoadTwice = isAvoidSameRoadsChecked.value
                                }
                            }
                        }
                    )
                }
            }
        }
        // The general avoidances are always shown, whatever the route type.
        Text(
            "Avoidances",
            modifier = Modifier
                .align(Alignment.Start)
                .padding(start = measures.spacing100),
            color = colors.contentSecondaryRegularDefault,
            style = typography.labelLarge,
        )
        // Two rows of two tiles; weight(1f) keeps each tile at half its row's width, less the 12
        // dp gap.
        Column(
            modifier = Modifier.padding(measures.spacing100),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The Highways tile spans three names: it is seeded from avoidHighways or
                // options.avoidMotorway, saved through avoidHighways, and sent as the route field
                // avoidMotorway.
                NitroToggleTile(
                    modifier = Modifier.weight(1f),
                    icon = icons.mapRoad,
                    label = "Highways",
                    subtext = if (isAvoidMotorwaysChecked.value) "Avoid" else "Allow",
                    selected = isAvoidMotorwaysChecked.value,
                    inactive = true,
                    onClick = {
                        isAvoidMotorwaysChecked.value = !isAvoidMotorwaysChecked.value
                        setGlobalRouteOptionsAction?.avoidHighways(isAvoidMotorwaysChecked.value)
                        if (!activeNavigation) {
                            // This runs after the flip and the global write, so the full option
                            // set already contains the new motorway choice.
                            recalcRoute(
                                changeRouteOptionAction = changeRouteOptionAction,
                                isAvoidTollsChecked = isAvoidTollsChecked,
                                isAvoidFerriesChecked = isAvoidFerriesChecked,
                                isAvoidUnpavedChecked = isAvoidUnpavedChecked,
                                isAvoidMotorwaysChecked = isAvoidMotorwaysChecked,
                                twistiness = twistiness,
                                isTwistyExactMatchUsed = isTwistyExactMatchUsed,
                                isAvoidMainRoadsChecked = isAvoidMainRoadsChecked,
                                isAvoidSmallRoadsChecked = isAvoidSmallRoadsChecked,
                                isAvoidSameRoadsChecked = isAvoidSameRoadsChecked
                            )
                        } else {
                            // Only avoidMotorway is set for the running navigation.
                            updateRouteOptionsOfActiveNavigationAction?.dispatch {
                                avoidMotorway = isAvoidMotorwaysChecked.value
                            }
                        }
                    }
                )
                // Tolls uses the same flip-then-dispatch order: global avoidTolls, route field
                // avoidToll, seeded from avoidTollRoads when options are null.
                NitroToggleTile(
                    modifier = Modifier.weight(1f),
                    icon = icons.businessEuro,
                    label = "Tolls",
                    subtext = if (isAvoidTollsChecked.value) "Avoid" else "Allow",
                    selected = isAvoidTollsChecked.value,
                    inactive = true,
                    onClick = {
                        isAvoidTollsChecked.value = !isAvoidTollsChecked.value
                        setGlobalRouteOptionsAction?.avoidTolls(isAvoidTollsChecked.value)
                        if (!activeNavigation) {
                            recalcRoute(
                                changeRouteOptionAction = changeRouteOptionAction,
                                isAvoidTollsChecked = isAvoidTollsChecked,
                                isAvoidFerriesChecked = isAvoidFerriesChecked,
                                isAvoidUnpavedChecked = isAvoidUnpavedChecked,
                                isAvoidMotorwaysChecked = isAvoidMotorwaysChecked,
                                twistiness = twistiness,
                                isTwistyExactMatchUsed = isTwistyExactMatchUsed,
                                isAvoidMainRoadsChecked = isAvoidMainRoadsChecked,
                                isAvoidSmallRoadsChecked = isAvoidSmallRoadsChecked,
                                isAvoidSameRoadsChecked = isAvoidSameRoadsChecked
                            )
                        } else {
                            // Only avoidToll is set for the running navigation.
                            updateRouteOptionsOfActiveNavigationAction?.dispatch {
                                avoidToll = isAvoidTollsChecked.value
                            }
                        }
                    }
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Ferries follows the same pattern; here the global call and the route field share
                // the name avoidFerries.
                NitroToggleTile(
                    modifier = Modifier.weight(1f),
                    icon = icons.interfaceQuestion,
                    label = "Ferries",
                    subtext = if (isAvoidFerriesChecked.value) "Avoid" else "Allow",
                    selected = isAvoidFerriesChecked.value,
                    inactive = true,
                    onClick = {
                        isAvoidFerriesChecked.value = !isAvoidFerriesChecked.value
                        setGlobalRouteOptionsAction?.avoidFerries(isAvoidFerriesChecked.value)
                        if (!activeNavigation) {
                            recalcRoute(
                                changeRouteOptionAction = changeRouteOptionAction,
                                isAvoidTollsChecked = isAvoidTollsChecked,
                                isAvoidFerriesChecked = isAvoidFerriesChecked,
                                isAvoidUnpavedChecked = isAvoidUnpavedChecked,
                                isAvoidMotorwaysChecked = isAvoidMotorwaysChecked,
                                twistiness = twistiness,
                                isTwistyExactMatchUsed = isTwistyExactMatchUsed,
                                isAvoidMainRoadsChecked = isAvoidMainRoadsChecked,
                                isAvoidSmallRoadsChecked = isAvoidSmallRoadsChecked,
                                isAvoidSameRoadsChecked = isAvoidSameRoadsChecked
                            )
                        } else {
                            updateRouteOptionsOfActiveNavigationAction?.dispatch {
                                avoidFerries = isAvoidFerriesChecked.value
                            }
                        }
                    }
                )
                // The Gravel roads tile drives the unpaved option: global avoidGravelRoads, route
                // field avoidUnpaved, seeded from options.avoidUnpaved or avoidGravelRoads.
                NitroToggleTile(
                    modifier = Modifier.weight(1f),
                    icon = icons.publicAmenitiesPark,
                    label = "Gravel roads",
                    subtext = if (isAvoidUnpavedChecked.value) "Avoid" else "Allow",
                    selected = isAvoidUnpavedChecked.value,
                    inactive = true,
                    onClick = {
                        isAvoidUnpavedChecked.value = !isAvoidUnpavedChecked.value
                        setGlobalRouteOptionsAction?.avoidGravelRoads(isAvoidUnpavedChecked.value)
                        if (!activeNavigation) {
                            recalcRoute(
                                changeRouteOptionAction = changeRouteOptionAction,
                                isAvoidTollsChecked = isAvoidTollsChecked,
                                isAvoidFerriesChecked = isAvoidFerriesChecked,
                                isAvoidUnpavedChecked = isAvoidUnpavedChecked,
                                isAvoidMotorwaysChecked = isAvoidMotorwaysChecked,
                                twistiness = twistiness,
                                isTwistyExactMatchUsed = isTwistyExactMatchUsed,
                                isAvoidMainRoadsChecked = isAvoidMainRoadsChecked,
                                isAvoidSmallRoadsChecked = isAvoidSmallRoadsChecked,
                                isAvoidSameRoadsChecked = isAvoidSameRoadsChecked
                            )
                        } else {
                            // Like every active-navigation dispatch in this panel, it sets only
                            // the one field that changed.
                            updateRouteOptionsOfActiveNavigationAction?.dispatch {
                                avoidUnpaved = isAvoidUnpavedChecked.value
                            }
                        }
                    }
                )
            }
        }
    }
}

// Applies all current selections to the route being planned
internal fun recalcRoute(
    changeRouteOptionAction: ChangeRouteOptionAction?,
    isAvoidTollsChecked: MutableState<Boolean>,
    isAvoidFerriesChecked: MutableState<Boolean>,
    isAvoidUnpavedChecked: MutableState<Boolean>,
    isAvoidMotorwaysChecked: MutableState<Boolean>,
    twistiness: MutableState<Curvyness>,
    isTwistyExactMatchUsed: MutableState<Boolean>,
    isAvoidMainRoadsChecked: MutableState<Boolean>,
    isAvoidSmallRoadsChecked: MutableState<Boolean>,
    isAvoidSameRoadsChecked: MutableState<Boolean>
) {
    // The block rebuilds all nine options from state on every call, so any single tap re-sends
    // every selection, including the hidden twisty avoidances and the matching mode. A null action
    // skips the call entirely, and the caller's state change is kept.
    changeRouteOptionAction?.dispatch {
        avoidToll = isAvoidTollsChecked.value
        avoidFerries = isAvoidFerriesChecked.value
        avoidUnpaved = isAvoidUnpavedChecked.value
        avoidMotorway = isAvoidMotorwaysChecked.value
        // curvy and curvyExact are always sent together, so changing the level keeps the current
        // matching mode and the reverse.
        curvy = twistiness.value
        curvyExact = isTwistyExactMatchUsed.value
        // The twisty-road avoidances are sent even when curvy is NONE, carrying whatever values
        // were last chosen or seeded.
        avoidMainRoad = isAvoidMainRoadsChecked.value
        avoidSmallRoads = isAvoidSmallRoadsChecked.value
        avoidSameRoadTwice = isAvoidSameRoadsChecked.value
    }
}
