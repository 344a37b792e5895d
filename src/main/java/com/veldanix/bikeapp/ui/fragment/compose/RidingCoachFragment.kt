/*
 * Hosts the riding coach feature (the RidingCoach composable with its nested navigation) inside
 * the fragment navigation. MainActivity opens it as ridingCoachFragment when the LITPro session
 * module starts a session. The composable's services and actions (the plan purchase, the consent,
 * the leaderboard consent, the auto-logging setting, the intro seen, a past sync's processing and
 * deletion, the sync from the bike, the past syncs' states from the server, the CUO's logging
 * control) come from Koin; closing it pops this destination.
 */
package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldanix.bikeapp.actions.ControlCuoLoggerAction
import com.veldanix.bikeapp.actions.DeleteRcSessionAction
import com.veldanix.bikeapp.actions.PersistServiceBookletIntroSeenAction
import com.veldanix.bikeapp.actions.ProcessBclFilesAction
import com.veldanix.bikeapp.actions.ProcessSessionAction
import com.veldanix.bikeapp.actions.PurchaseRidingCoachAction
import com.veldanix.bikeapp.actions.SetAutoLoggingAction
import com.veldanix.bikeapp.actions.SyncDetailState
import com.veldanix.bikeapp.actions.SyncSessionAction
import com.veldanix.bikeapp.actions.SyncSessionsStateWithLitproAction
import com.veldanix.bikeapp.actions.UpdateRidingCoachLeaderboardConsentAction
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService
import com.veldanix.bikeapp.ui.compose.global.AppTheme
import com.veldanix.bikeapp.ui.compose.plugins.rider.RidingCoach
import com.veldanix.bikeapp.ui.compose.plugins.rider.RidingCoachActions
import org.koin.android.ext.android.getKoinScope

class RidingCoachFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // the theme's dark background under its light texts (the window's own is white)
                    RidingCoach(
                        modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background),
                        navController = findNavController(),
                        onClose = { findNavController().popBackStack() },
                        ridingCoachService = getKoinScope().getOrNull<RidingCoachService>(),
                        processBclFilesAction = getKoinScope().getOrNull<ProcessBclFilesAction>(),
                        syncDetailState = getKoinScope().getOrNull<SyncDetailState>(),
                        appLogger = getKoinScope().getOrNull<AppLogger>(),
                        purchaseAction = getKoinScope().getOrNull<PurchaseRidingCoachAction>(),
                        setAutoLoggingAction = getKoinScope().getOrNull<SetAutoLoggingAction>(),
                        persistIntroAction = getKoinScope().getOrNull<PersistServiceBookletIntroSeenAction>(),
                        processSessionAction = getKoinScope().getOrNull<ProcessSessionAction>(),
                        deleteRcSessionAction = getKoinScope().getOrNull<DeleteRcSessionAction>(),
                        syncSessionAction = getKoinScope().getOrNull<SyncSessionAction>(),
                        syncSessionsStateWithLitproAction = getKoinScope().getOrNull<SyncSessionsStateWithLitproAction>(),
                        controlCuoLoggerAction = getKoinScope().getOrNull<ControlCuoLoggerAction>(),
                        updateConsentAction = getKoinScope().getOrNull<RidingCoachActions>()?.updateConsentAction,
                        updateLeaderboardConsentAction = getKoinScope().getOrNull<UpdateRidingCoachLeaderboardConsentAction>(),
                        loadConsentAction = getKoinScope().getOrNull<RidingCoachActions>()?.loadConsentAction
                    )
                }
            }
        }
}
