/*
 * Destination content for the past syncs screen. It holds every action, state object and service
 * that RidingCoachPastSyncs needs and passes them on unchanged. The only things it adds are
 * navigation callbacks built from the controller: back pops the stack, while the remote sessions,
 * compressed logs and leaderboard consent callbacks each navigate to a fixed route. It does no
 * other work itself, so any change in behavior belongs in the objects passed in or in
 * RidingCoachPastSyncs.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.actions.ConnectBikeAction
import com.veldanix.bikeapp.actions.ControlCuoLoggerAction
import com.veldanix.bikeapp.actions.DeleteLocalRcSessionsAction
import com.veldanix.bikeapp.actions.DeleteRcSessionAction
import com.veldanix.bikeapp.actions.ExportBclLogsAction
import com.veldanix.bikeapp.actions.IntroFlow
import com.veldanix.bikeapp.actions.ListSyncActions
import com.veldanix.bikeapp.actions.ProcessBclFilesAction
import com.veldanix.bikeapp.actions.ProcessSessionAction
import com.veldanix.bikeapp.actions.RiderRequirementsExpandableToggledAction
import com.veldanix.bikeapp.actions.RideSummary
import com.veldanix.bikeapp.actions.SyncDetailState
import com.veldanix.bikeapp.actions.SyncSessionAction
import com.veldanix.bikeapp.actions.SyncSessionsStateWithLitproAction
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService

/**
 * Each constructor field maps onto the RidingCoachPastSyncs parameter with the same name. A new
 * parameter there therefore needs a new field here, and every place that constructs this class
 * must supply it.
 */
internal class PastSyncsComposable(
  private val bike: Bike,
  private val syncSessionAction: SyncSessionAction?,
  private val syncSessionsStateWithLitproAction: SyncSessionsStateWithLitproAction?,
  private val rideSummary: RideSummary?,
  private val processBclFilesAction: ProcessBclFilesAction?,
  private val listSyncActions: ListSyncActions?,
  private val introFlow: IntroFlow?,
  private val deleteLocalRcSessionsAction: DeleteLocalRcSessionsAction?,
  private val deleteRcSessionAction: DeleteRcSessionAction?,
  private val riderRequirementsExpandableToggledAction: RiderRequirementsExpandableToggledAction?,
  private val connectBikeAction: ConnectBikeAction?,
  private val syncDetailState: SyncDetailState?,
  private val ridingCoachService: RidingCoachService?,
  private val firebaseEventLogger: FirebaseEventLogger?,
  private val exportBclLogsAction: ExportBclLogsAction?,
  private val controlCuoLoggerAction: ControlCuoLoggerAction?,
  private val processSessionAction: ProcessSessionAction?,
  private val onSyncStateUpdate: suspend (SyncStateHolder) -> Result<Unit>,
  private val controller: NavHostController
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
  ) {
    RidingCoachPastSyncs(
      bike = bike,
      syncSessionAction = syncSessionAction,
      cuoSessionAction = syncSessionsStateWithLitproAction,
      rideSummary = rideSummary,
      onBack = PopBackAction(controller),
      processBclFilesAction = processBclFilesAction,
      listSyncActions = listSyncActions,
      introFlow = introFlow,
      deleteLocalRcSessionsAction = deleteLocalRcSessionsAction,
      deleteRcSessionAction = deleteRcSessionAction,
      riderRequirementsToggledAction =
        riderRequirementsExpandableToggledAction,
      connectBikeAction = connectBikeAction,
      syncDetailState = syncDetailState,
      ridingCoachService = ridingCoachService,
      firebaseEventLogger = firebaseEventLogger,
      onSyncNow = OpenRemoteSessionsAction(controller),
      onOpenDetails = OpenCompressedLogsAction(controller),
      onRetry = OpenLeaderboardConsentAction(controller),
      exportBclLogsAction = exportBclLogsAction,
      controlCuoLoggerAction = controlCuoLoggerAction,
      processSessionAction = processSessionAction,
      onSyncRequested = onSyncStateUpdate,
    )
  }
}
