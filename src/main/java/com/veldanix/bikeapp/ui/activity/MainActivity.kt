/*
 * Hosts the app's main screen and receives the LPInterface callbacks from the LITPro session
 * module. Those callbacks for logging, sync, events and toolbar text are passed on to the injected
 * logger, SyncManager, RidingCoachService and AppComponent. onCreate sets up network tracking, JWT
 * supply, push-token handling, a remote config refresh and a topic subscription. onPause and
 * onResume share disconnectJob, so the connection drops only after two minutes in the background,
 * and resuming within that time cancels the drop. Back handling depends on the NewGarage feature
 * flag and on which bottom navigation tab is selected.
 */
package com.veldanix.bikeapp.ui.activity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import app.units.UnitProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.veldanix.R
import com.veldanix.bikeapp.extension.google.android.NavigationHelper
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.FeatureToggleManager
import com.veldanix.bikeapp.actions.ActionDispatcher2
import com.veldanix.bikeapp.actions.ConnectionManager
import com.veldanix.bikeapp.actions.SetUnitSystemAction
import com.veldanix.bikeapp.model.impl.UnitSystem
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.services.FirebaseCloudMessagingService
import com.veldanix.bikeapp.services.RideService
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService
import com.veldanix.bikeapp.services.ridingcoach.SyncManager
import com.veldanix.bikeapp.ui.fragment.compose.RidingCoachFragment
import com.veldanix.bikeapp.viewmodel.MainViewModel
import com.veldanix.databinding.ActivityMainBinding
import com.zenribex.litpromx.modules.ktmanalytics.ui.KTMFeedFragment
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.EventNotification
import com.zenribex.litpromx.modules.lpmain.util.JWTInterface
import com.zenribex.litpromx.modules.lpmain.util.LPInterface
import com.pelverix.bikeapp.navigation.localActions.SetNaviStateUnitSystemAction
import com.pelverix.bikeapp.navigation.state.MileageUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import telemetry.Telemetry
import java.util.Locale
import kotlin.time.Duration.Companion.minutes

class MainActivity : AppCompatActivity(), LPInterface {
    lateinit var binding: ActivityMainBinding
    private val viewModel: MainViewModel by viewModel()
    private val logger: AppLogger by inject()
    private val syncManager: SyncManager by inject()
    private val appState: FeatureToggleManager by inject()
    private val connectionManager: ConnectionManager by inject()
    private val sessionActions: ActionDispatcher2 by inject()
    private val rideService: RideService by inject()
    private val coachService: RidingCoachService by inject()
    private val actionHandler: SetUnitSystemAction by inject()
    private var disconnectJob: Job? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    companion object {
        const val TAG = "[MainActivity]"
    }

    /**
     * Every network change, including the first value read in onCreate, goes to both Telemetry and
     * AppComponent so the two stay in step.
     */
    private fun updateNetworkState(isOnline: Boolean) {
        Telemetry.instance.updateNetworkState(isOnline)
        AppComponent.getInstance().setNetworkState(isOnline)
    }

    /**
     * The result arrives asynchronously, and both success and failure are only logged; nothing is
     * retried.
     */
    private fun subscribeToTopic(topic: String) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    logger.info("[MainActivity] Subscribed to $topic")
                } else {
                    logger.info("[MainActivity] Subscription failed with exception: ${task.exception}")
                }
            }
    }

    fun setToolbarVisible(show: Boolean) {
        if (show) {
            binding.appBarLayout.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden app bar also gives up its layout space.
            binding.appBarLayout.visibility = View.GONE
        }
    }

    override fun loggingForLITPro(origin: String, message: String, extraData: JsonObject?) {
        logger.info("[LITPro][$origin] message: $message. extraData: $extraData")
    }

    override fun navigateToLPAnalytics() {
        // The title is set before navigating, so if the view model has no NavController yet, the
        // title still changes but no navigation happens.
        AppComponent.getInstance().setTopBarTitle(getString(R.string.riding_coach_sessionlist_title))
        val options = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()
        viewModel.navController()?.let {
            NavigationHelper.navigateTo(it, R.id.nav_ktm_analytics, options)
        }
    }

    /**
     * The checks run in order. With NewGarage enabled, the default back behaviour always applies.
     * Otherwise the feed screen is popped, the garage tab finishes the whole task, and profile or
     * settings return to the garage tab. Any other case, including a hidden or missing bottom bar,
     * uses the default.
     */
    override fun onBackPressed() {
        if (appState.isEnabled(FeatureFlag.NewGarage)) {
            super.onBackPressed()
            return
        }

        // The safe cast gives null for destinations that are not fragments, so the comparison
        // below is false and handling continues.
        val destination = viewModel.navController()?.currentDestination as? FragmentNavigator.Destination
        if (destination?.className == KTMFeedFragment::class.java.name) {
            viewModel.navController()?.popBackStack()
            return
        }

        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)
        if (bottomNavigationView != null) {
            if (bottomNavigationView.visibility == View.VISIBLE && bottomNavigationView.selectedItemId == R.id.navigation_graph_garage) {
                finishAffinity()
            } else if (bottomNavigationView.visibility == View.VISIBLE && (bottomNavigationView.selectedItemId == R.id.navigation_graph_profile || bottomNavigationView.selectedItemId == R.id.navigation_graph_settings)) {
                val garageItem = bottomNavigationView.findViewById<View>(R.id.navigation_graph_garage)
                // Clicking the garage item switches tabs through the bottom navigation's own
                // selection handling rather than popping the back stack.
                garageItem?.performClick()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun syncAnalysisStarted(syncID: String) {
        syncManager.onSyncAnalysisStarted(syncID)
    }

    override fun syncPermanentlyDeleted(syncID: String) {
        syncManager.onSyncPermanentlyDeleted(syncID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate so the splash screen is set up before the activity's
        // content.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set up connectivity
        val cm =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Seeds the state from the current default network before the callback starts reporting
        // changes.
        updateNetworkState(cm.activeNetwork != null)
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                updateNetworkState(true)
            }

            override fun onLost(network: Network) {
                updateNetworkState(false)
            }
        }.also { networkCallback = it })

        // Handles the launch intent; onNewIntent repeats this for intents delivered later.
        viewModel.handleIntent(false, intent)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // The session module gets its JWT through this suspend hook, which asks the view model on
        // every call.
        LPSessionManager.setJWTInterface(object : JWTInterface {
            override suspend fun getJWT(): String? {
                return viewModel.fetchJwt()
            }
        })

        FirebaseCloudMessagingService.setOnNewTokenListener { _ ->
            lifecycleScope.launchWhenCreated {
                viewModel.handleSpecialTokens()
            }
        }

        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener {
            // Flags are refreshed only when fetch-and-activate succeeds; on failure appState keeps
            // its previous values.
            if (it.isSuccessful) {
                appState.refreshRemoteConfig()
            }
        }

        subscribeToTopic("AllDevices")

        // The map navigation's unit system is the app's own unit setting (the profile's, once it is
        // there: stored or signed in): the navigation starts with it, and a unit chosen in the
        // navigation settings is kept there.
        val navigationUnits: SetNaviStateUnitSystemAction = get()
        get<UnitProvider>().unitSystemLiveData.observe(this) {
            navigationUnits.dispatch(if (it == UnitSystem.IMPERIAL) MileageUnit.IMPERIAL else MileageUnit.METRIC)
        }
        lifecycleScope.launch {
            navigationUnits.mileageUnitService.mileageUnit.filterNotNull().collect { actionHandler.setUnitSystem(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.info("onDestroy() called")
        // Disconnects at once on destruction instead of waiting for the delayed job started in
        // onPause.
        disconnectJob?.cancel()
        connectionManager.disconnect()
        coachService.stop()
        networkCallback?.let { (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
        networkCallback = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        viewModel.handleIntent(false, intent)
    }

    override fun onPause() {
        super.onPause()
        logger.info("onPause() called")
        // Cancelling the pending job keeps at most one timer, so each pause restarts the
        // two-minute countdown.
        if (disconnectJob?.isActive == true) {
            disconnectJob?.cancel()
        }
        // Disconnect only if the app stays in the background for two minutes
        disconnectJob = CoroutineScope(Dispatchers.Main + Job()).launch {
            delay(2.minutes)
            connectionManager.disconnect()
        }

        // The coaching service is stopped on every pause, while the connection waits for the
        // timer.
        coachService.stop()
    }

    override fun onResume() {
        super.onResume()
        // isActive is read before the cancel below. True means the pause timer was still pending
        // and is now cancelled. False means the disconnect already ran, or there was no earlier
        // pause.
        logger.info("onResume() called (${if (disconnectJob?.isActive == true) "disconnect job cancelled" else "disconnect happened in the meantime"})")
        disconnectJob?.cancel()
        rideService.onAppResumed()
    }

    override fun receiveEventNotification(event: EventNotification, value: Any) {
        coachService.onEventNotification(event, value)
    }

    override fun setToolbarSubtitle(subtitle: String?, isAllCaps: Boolean) {
        // Locale.ROOT makes upper-casing independent of the device language; a null subtitle
        // becomes an empty string.
        var subtitle = if (isAllCaps) subtitle?.uppercase(Locale.ROOT) else subtitle
        AppComponent.getInstance().setTopBarSubtitle(subtitle ?: "")
    }

    override fun setToolbarTitle(title: String?, isAllCaps: Boolean) {
        val title = if (isAllCaps) title?.uppercase(Locale.ROOT) else title
        // The title goes to both the view toolbar and AppComponent's top bar, and null becomes an
        // empty string in both.
        binding.toolbar.setTitle(title ?: "")
        AppComponent.getInstance().setTopBarTitle(title ?: "")
    }

    override fun startRidingCoachSession() {
        // The beep tone is switched on first. Navigation to the coach screen is skipped when it is
        // already current, so repeated calls don't stack duplicate destinations.
        AppComponent.getInstance().setRecordingBeepTone(true)

        viewModel.navController()?.let {
            val destination = it.currentDestination as? FragmentNavigator.Destination
            if (destination?.className != RidingCoachFragment::class.java.name) {
                NavigationHelper.navigateTo(it, R.id.ridingCoachFragment)
            }
        }
    }
}
