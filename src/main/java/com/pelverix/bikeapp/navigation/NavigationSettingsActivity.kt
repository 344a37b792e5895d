/*
 * Hosts the navigation settings screen in a portrait-locked, edge-to-edge activity. It resolves
 * six settings actions from the Koin root scope, bundles them into an ActionsRepository and
 * exposes that through LocalActions, so composables under SettingsNavigationRoot can use the
 * actions without having them passed down. In parallel, a coroutine tied to the activity's
 * lifecycle mirrors the routing provider's navActive flow onto the window's keep-screen-on flag.
 * Closing the settings simply finishes the activity.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelverix.bikeapp.navigation

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import com.pelverix.bikeapp.navigation.localActions.ActionsRepository
import com.pelverix.bikeapp.navigation.localActions.ChangeRouteOptionAction
import com.pelverix.bikeapp.navigation.localActions.LocalActions
import com.pelverix.bikeapp.navigation.localActions.SetGlobalRouteOptionsAction
import com.pelverix.bikeapp.navigation.localActions.SetMapStyleAction
import com.pelverix.bikeapp.navigation.localActions.SetNaviStateUnitSystemAction
import com.pelverix.bikeapp.navigation.localActions.SetSpeedometerPrefAction
import com.pelverix.bikeapp.navigation.localActions.SetVoiceInstructionsEnabledAction
import com.pelverix.bikeapp.navigation.ui.SettingsNavigationRoot
import com.pelverix.bikeapp.navigation.util.isDarkMode
import com.pelverix.navdesign.theme.NitroTheme
import com.pelverix.navdesign.theme.UiTheme
import com.pelverix.navigation.core.navi.RoutingProvider
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext

class NavigationSettingsActivity : ComponentActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Keep the screen on while navigation is active.
        lifecycleScope.launch {
            // The routing provider comes from getKoinScope(), while the actions below are fetched
            // directly from the global root scope.
            val routingProvider: RoutingProvider = getKoinScope().get()
            // collect suspends for as long as the flow emits, so this coroutine keeps updating the
            // flag until lifecycleScope is cancelled when the activity is destroyed; a repeated
            // value just reapplies the same flag.
            routingProvider.navActive.collect { active ->
                if (active) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        }

        setContent {
            // remember keeps each resolved action across recompositions, so the root scope is
            // queried only when this content first enters composition.
            val navActions = remember { GlobalContext.get().scopeRegistry.rootScope.get<ChangeRouteOptionAction>() }
            val voiceAction = remember { GlobalContext.get().scopeRegistry.rootScope.get<SetVoiceInstructionsEnabledAction>() }
            val setGlobalOptionsAction = remember { GlobalContext.get().scopeRegistry.rootScope.get<SetGlobalRouteOptionsAction>() }
            val setMapStyleAction = remember { GlobalContext.get().scopeRegistry.rootScope.get<SetMapStyleAction>() }
            val setSpeedometerPrefAction = remember { GlobalContext.get().scopeRegistry.rootScope.get<SetSpeedometerPrefAction>() }
            val setNaviStateUnitSystemAction = remember { GlobalContext.get().scopeRegistry.rootScope.get<SetNaviStateUnitSystemAction>() }
            // Not remembered, so a recomposition of this content builds a new repository, though
            // always from the same remembered action instances.
            val actions = ActionsRepository(
                changeRouteOptionAction = navActions,
                setVoiceInstructionsEnabledAction = voiceAction,
                setGlobalRouteOptionsAction = setGlobalOptionsAction,
                setMapStyleAction = setMapStyleAction,
                setSpeedometerPrefAction = setSpeedometerPrefAction,
                setNaviStateUnitSystemAction = setNaviStateUnitSystemAction,
            )
            // Every composable inside this block, including both theme wrappers, reads the same
            // repository through LocalActions.
            CompositionLocalProvider(LocalActions provides actions) {
                // isDarkMode() is passed to both UiTheme and NitroTheme so that the two themes use
                // the same light or dark mode.
                UiTheme(isDarkMode()) {
                    NitroTheme(darkTheme = isDarkMode()) {
                        SettingsNavigationRoot( backPressEvent = { finish() }, )
                    }
                }
            }
        }
    }
}
