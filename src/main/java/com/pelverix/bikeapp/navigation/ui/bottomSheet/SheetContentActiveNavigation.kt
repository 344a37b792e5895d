/*
 * Renders the bottom-sheet content shown during active guidance: a header with a voice toggle, the
 * remaining time, distance and arrival clock, then the next waypoint or final destination, and
 * buttons to skip a waypoint or end the ride. Guidance data is read straight from
 * NavigationState.navi.activeGuidance on each recomposition. User input leaves through actions
 * looked up from LocalNavigationActions and LocalActions, each of which is dispatched only when
 * present. The only local state is the remembered voice flag, which is seeded once from NaviState
 * settings and then flipped alongside the action it dispatches.
 */
package com.pelverix.bikeapp.navigation.ui.bottomSheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelverix.bikeapp.navi.R
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.ui.Divider
import com.pelverix.bikeapp.navigation.ui.formatDistance
import com.pelverix.bikeapp.navigation.util.formatTime
import com.pelverix.navdesign.DataText
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.navigation.core.utils.activeRouteRequest
import com.pelverix.navigation.state.LocalNavigationActions
import com.pelverix.navigation.state.NavigationState
import com.pelverix.nitro.common.LocalNitroColors
import com.pelverix.nitro.common.LocalNitroIcons
import com.pelverix.nitro.common.LocalNitroMeasures
import com.pelverix.nitro.common.LocalNitroTypography
import com.pelverix.nitro.common.components.ButtonVariant
import com.pelverix.nitro.common.components.Elevation
import com.pelverix.nitro.common.components.NitroButton
import com.pelverix.nitro.common.components.NitroElevation
import com.pelverix.nitro.common.components.NitroToggleIconButton
import io.syrevia.bottomsheet.sample.bottomsheet.material3.BottomSheetScaffoldState
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber

@Composable
fun <T> ActiveNavigation(scaffoldState: BottomSheetScaffoldState<T>) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // Nullable progress of the current guidance; when it is null the time, distance and arrival
    // column renders nothing.
    var progress = NavigationState.navi.activeGuidance.progress

    // Because of remember, the settings value is read only on first composition, so later changes
    // to the setting made elsewhere are not picked up while this composable stays in composition.
    var voiceEnabled by remember {
        mutableStateOf(
            NaviState.current.settings.voiceInstructionsEnabled
        )
    }

    // The same waypoint is sent to both delete actions, one from the core navigation actions and
    // one from the app-local actions. LocalNavigationActions.current can be null, so every action
    // taken from it is nullable and is invoked with a safe call.
    val deleteWaypoint = LocalNavigationActions.current?.deleteWaypointFromActiveNavigationAction
    val deleteFromRequestedRouteAction = LocalActions.current.deleteWaypointFromRequestedRouteAction

    val stopNavigationAction = LocalNavigationActions.current?.stopNavigationAction
    val voiceInstructionsEnabledAction = LocalActions.current.setVoiceInstructionsEnabledAction
    val selectApproachingRouteAction = LocalNavigationActions.current?.selectApproachingRouteAction
    val calculateApproachingRoutesAction = LocalNavigationActions.current?.calculateApproachingRoutesAction

    val progressState = NavigationState.navi.activeGuidance.progress
    // LaunchedEffect restarts whenever the progress key changes by equality, so a log line is
    // written once per distinct progress value rather than on every recomposition.
    LaunchedEffect(progressState) {
        Timber.d("Progress: ${progressState?.state}")
    }

    val measures = LocalNitroMeasures.current
    val icons = LocalNitroIcons.current
    val colors = LocalNitroColors.current
    val typography = LocalNitroTypography.current

    // Shared by the End ride button and the back handler: it stops navigation first, then resets
    // both the approaching-route selection and the approaching-route calculation. Any action that
    // is absent is skipped without error.
    fun ActiveNavigationCancel() {
        stopNavigationAction?.dispatch()
        selectApproachingRouteAction?.dispatchReset()
        calculateApproachingRoutesAction?.dispatchReset()
    }

    // The handler is registered with enabled set to false, so the system back gesture does not
    // reach ActiveNavigationCancel while it stays disabled.
    BackHandler(false) {
        ActiveNavigationCancel()
    }

   Box(modifier = Modifier.wrapContentHeight(), contentAlignment = Alignment.TopStart) {
       // The vertical scroll lets the content stay reachable when the sheet is shorter than the
       // column.
       Column(
           modifier = Modifier
               .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
               .fillMaxWidth()
               .verticalScroll(scrollState),
           horizontalAlignment = Alignment.CenterHorizontally,
           verticalArrangement = Arrangement.spacedBy(
               space = measures.spacing100,
               alignment = Alignment.Top
           )
       ) {

           Row(
               verticalAlignment = Alignment.CenterVertically,
               horizontalArrangement = Arrangement.SpaceBetween,
               modifier = Modifier
                   .fillMaxWidth()
                   .padding(start = measures.spacing100, end = measures.spacing100, bottom = 5.dp)
           ) {

               // checked is the inverse of voiceEnabled, so the toggle reads as checked while
               // muted. The click handler computes !voiceEnabled before flipping the flag, which
               // keeps the dispatched value and the new local state equal. The flag still flips if
               // the action is null.
               NitroToggleIconButton(
                   active = !voiceEnabled,
                   icon = if (voiceEnabled) icons.mediaUnmute else icons.mediaMute,
                   onClick = {
                       voiceInstructionsEnabledAction?.dispatch(!voiceEnabled)
                       voiceEnabled = !voiceEnabled
                   }
               )

               Column(
                   verticalArrangement = Arrangement.Center,
                   horizontalAlignment = Alignment.CenterHorizontally
               ) {
                   progress?.let {
                       Text(
                           text = formatTime(it.durationRemaining, false),
                           color = colors.contentPrimaryRegularDefault,
                           style = typography.headlineMedium
                       )
                       Row(
                           verticalAlignment = Alignment.Top,
                           horizontalArrangement = Arrangement.spacedBy(5.dp)
                       ) {
                           Text(
                               text = formatDistance(it.distanceRemaining.toDouble(), LocalContext.current),
                               color = colors.contentSecondaryRegularDefault,
                               style = typography.bodyLargeRegular
                           )
                           // The arrival clock is the current time plus the remaining seconds,
                           // with a literal h between hours and minutes. For example, at 14:05
                           // with 1800 s remaining it shows 14h35. It is computed during
                           // composition, so it only advances when the composable recomposes.
                           Text(
                               text = LocalDateTime.now().plusSeconds(it.durationRemaining.toLong())
                                   .format(DateTimeFormatter.ofPattern("HH'h'mm")),
                               color = colors.contentSecondaryRegularDefault,
                               style = typography.bodyLargeRegular
                           )
                       }
                   }
               }
               // Fixed-size spacer that sits opposite the toggle, so SpaceBetween places the time
               // column between two items instead of pushing it to the end.
               Spacer(modifier = Modifier.size(52.dp, 40.dp))
           }

           Divider(color = colors.opacitiesB2W10)
           Spacer(modifier = Modifier.height(measures.spacing100))

           val waypoints = NavigationState.navi.activeGuidance.remainingWaypoints

           // The label switches to the destination wording once no intermediate waypoints remain.
           Text(
               text = context.getString(
                   if (waypoints.isNotEmpty()) R.string.next_waypoint else R.string.your_destination
               ),
               color = colors.contentSecondaryRegularDefault,
               style = typography.bodyLargeRegular,
               textAlign = TextAlign.Start,
               modifier = Modifier
                   .alpha(0.6f)
                   .fillMaxWidth()
           )

           // The destination comes from the route's active request; a null route makes both
           // request and destination null.
           val route = NavigationState.navi.activeGuidance.route
           val request = route?.activeRouteRequest()
           val destination = request?.destination

           NitroElevation(
               shape = RoundedCornerShape(measures.radius3),
               level = Elevation.RegularLevel2Option1
           ) {
               // The title is the first remaining waypoint's name, or an empty string; otherwise
               // it is the destination name, falling back to its latitude and longitude. The
               // subtitle follows the same branch for the full address, defaulting to an empty
               // string.
               DataText(
                   Modifier.fillMaxWidth(),
                   if (waypoints.isNotEmpty()) waypoints.first().name ?: "" else destination?.name
                       ?: " ${destination?.coordinates?.latitude}, ${destination?.coordinates?.longitude}",
                   if (waypoints.isNotEmpty()) waypoints.first().address?.full ?: "" else destination?.address?.full
                       ?: ""
               )
           }

           Spacer(modifier = Modifier.height(measures.spacing100))

           Row(
               verticalAlignment = Alignment.Top,
               horizontalArrangement = Arrangement.spacedBy(16.dp),
               modifier = Modifier.fillMaxWidth()
           ) {
               // The skip button is shown only while intermediate waypoints remain; otherwise End
               // ride fills the row alone through its weight.
               if (waypoints.isNotEmpty()) {
                   // On click, guidance state is re-read rather than using the composed values.
                   // The target index is the number of requested waypoints minus the number
                   // remaining. For example, 5 requested and 3 remaining give index 2, the first
                   // waypoint not yet reached. getOrNull yields null for an out-of-range index, in
                   // which case nothing is dispatched.
                   NitroButton(
                       variant = ButtonVariant.NormalMedium,
                       text = context.getString(R.string.skip_next_waypoint),
                       onClick = {
                           val currentRoute = NavigationState.navi.activeGuidance.route
                           val currentIndex = currentRoute?.routeRequest?.waypoints?.size!! - NavigationState.navi.activeGuidance.remainingWaypoints.size
                           val currentWaypoint = NavigationState.navi.activeGuidance.route?.routeRequest?.waypoints?.getOrNull(currentIndex)

                           currentWaypoint?.let {
                               deleteWaypoint?.dispatch(it)
                               deleteFromRequestedRouteAction?.dispatch(it)
                           }
                       },
                       modifier = Modifier.fillMaxWidth().weight(1f)
                   )
               }
               // Ends the ride with the same stop-and-reset sequence used by
               // ActiveNavigationCancel.
               NitroButton(
                   variant = ButtonVariant.Destructive,
                   text = context.getString(R.string.end_ride),
                   onClick = {
                       ActiveNavigationCancel()
                   },
                   modifier = Modifier.fillMaxWidth().weight(1f)
               )
           }
       }
   }
}

/**
 * The preview wraps only the theme with empty content, so it renders no navigation UI.
 */
@Preview
@Composable
fun ActiveNavigationPreview() {
    UiTheme(true) {
    }
}
