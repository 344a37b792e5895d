/*
 * Copies stored navigation settings into the shared in-memory NaviState, and also passes the voice
 * options to the routing engine. AppStateSyncService gets the settings repository, a
 * RoutingProvider and a coroutine scope. Its one method, sync, starts a separate coroutine for
 * each setting key. Each coroutine collects its key and writes every value it receives into
 * NaviState.current.settings. Most keys map one-to-one onto a settings field, but the map style
 * and twisty-road values arrive as names that are converted to enum constants first.
 */
package com.pelverix.bikeapp.navigation.state

import android.content.Context
import com.pelverix.bikeapp.navigation.store.NavigationSettingsRepo
import com.pelverix.navigation.core.navi.Curvyness
import com.pelverix.navigation.core.navi.RoutingProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The default scope pairs Dispatchers.Main with a fresh Job, so collectors start on the main
 * thread, and cancelling that Job stops every collector that sync launched.
 */
class AppStateSyncService(
    private val context: Context,
    private val navSettingsRepo: NavigationSettingsRepo,
    private val routingProvider: RoutingProvider,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) {


    /**
     * Starts one collector per stored navigation setting, each mirroring the
     * stored value into the current navigation state.
     */
    fun sync() {

        // Each call to sync launches a new set of collectors in the scope, so a second call starts
        // a second, independent collector for every key.
        coroutineScope.launch {
            navSettingsRepo.collect(NavigationSettingsRepo.navIntroSeen) {
                NaviState.current.settings.navWelcomeShown = it
            }
        }

        coroutineScope.launch {
            navSettingsRepo.collect(NavigationSettingsRepo.voiceInstructionsEnabled) {
                // The flag goes to both NaviState and the RoutingProvider, which keeps the stored
                // state and the routing engine in step.
                NaviState.current.settings.voiceInstructionsEnabled = it
                routingProvider.voiceInstructionEnabled = it
            }
        }

        coroutineScope.launch {
            navSettingsRepo.collect(NavigationSettingsRepo.voiceInstructionsLanguage) {
                NaviState.current.settings.voiceCommandLanguage = it
                routingProvider.updateSpeechLanguage(it)
            }
        }

        coroutineScope.launch {
            navSettingsRepo.collect(NavigationSettingsRepo.avoidHighways) {
                NaviState.current.settings.avoidHighways = it
            }
        }

        coroutineScope.launch {
            navSettingsRepo.collect(NavigationSettingsRepo.avoidTollRoads) {
                NaviState.current.settings.avoidTollRoads = it
            }
        }

        coroutineScope.launch {
            navSettingsRepo.collect(NavigationSettingsRepo.avoidGravelRoads) {
                NaviState.current.settings.avoidGravelRoads = it

            }
        }

        coroutineScope.launch {
            navSettingsRepo.collect(NavigationSettingsRepo.avoidFerries) {
                NaviState.current.settings.avoidFerries = it
            }
        }

        coroutineScope.launch {
            navSettingsRepo.collect(NavigationSettingsRepo.mapStyle) {
                // valueOf matches the stored string exactly, case included, against MapStyle
                // constant names, so the repository must hold a constant's exact name.
                NaviState.current.settings.mapStyle = MapStyle.valueOf(it)

            }
        }

        coroutineScope.launch {
            navSettingsRepo.collect(NavigationSettingsRepo.showSpeedLimit) {
                NaviState.current.settings.showSpeedLimit = it
            }
        }

        coroutineScope.launch {
            navSettingsRepo.collect(NavigationSettingsRepo.showCurrentSpeed) {
                NaviState.current.settings.showCurrentSpeed = it
            }
        }

        coroutineScope.launch {
            navSettingsRepo.collect(NavigationSettingsRepo.useTwistyRoads) {
                // The same name-to-constant rule applies here to Curvyness.
                NaviState.current.settings.twistyRoad = Curvyness.valueOf(it)
            }
        }

        coroutineScope.launch {
            navSettingsRepo.collect(NavigationSettingsRepo.avoidMainRoads) {
                // This key and the two below feed the twisty-road options rather than the general
                // avoid settings above, so avoidMainRoads lands in twistyAvoidMainRoads.
                NaviState.current.settings.twistyAvoidMainRoads = it
            }
        }

        coroutineScope.launch {
            navSettingsRepo.collect(NavigationSettingsRepo.avoidSmallRoads) {
                NaviState.current.settings.twistyAvoidSmallRoads = it
            }
        }

        coroutineScope.launch {
            navSettingsRepo.collect(NavigationSettingsRepo.avoidSameRoadTwice) {
                NaviState.current.settings.twistyAvoidSameRoads = it
            }
        }

        coroutineScope.launch {
            navSettingsRepo.collect(NavigationSettingsRepo.doNotShowGpxIntro) {
                NaviState.current.settings.doNotShowGpxIntro = it
            }
        }

    }
}
