/*
 * Hosts the navigation screen in a portrait, edge-to-edge activity and ties the Mapbox navigation
 * service to the activity lifecycle. The service is activated on create and on resume. On pause it
 * is stopped unless guidance is active or a bike is connected. The screen is kept on exactly while
 * the routing provider reports navigation as active.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelverix.bikeapp.navigation

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.navigation.core.navi.RoutingProvider
import com.pelverix.navigation.mapbox.navi.MapboxNavigationService
import com.pelverix.navigation.state.NavigationState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.compose.KoinAndroidContext

class MbNavigationActivity : ComponentActivity() {

    /**
     * Resolved from Koin when the activity instance is constructed, before onCreate runs.
     */
    val mapboxNavigationService: MapboxNavigationService = getKoinScope().get()

    override fun onCreate(savedInstanceState: Bundle?) {
        mapboxNavigationService.activate()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        lifecycleScope.launch {
            // The collection lives in lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            getKoinScope().get<RoutingProvider>().navActive.collect { isActive ->
                if (isActive) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        }
        setContent {
            // The view receives finish so it can close this activity itself. The Koin context
            // gives its composables the running Koin (koin-compose keeps a process-wide default).
            KoinAndroidContext {
                NavigationView(this::finish)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // keep the service running while navigating or while a bike is connected
        if (!NavigationState.navi.activeGuidance.navigationActive && !NaviState.current.anyBikeConnected) {
            mapboxNavigationService.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reactivates a service that onPause may have stopped. On first start, onCreate and
        // onResume both call activate.
        mapboxNavigationService.activate()
    }
}
