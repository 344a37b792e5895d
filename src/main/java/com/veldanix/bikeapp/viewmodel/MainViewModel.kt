/*
 * Session-wide view model of the main screen. MainActivity and the garage fragments share one
 * instance (activity scope): it answers the login state and the JWT, keeps the launch-intent and
 * GPX-import flags, and relays the garage pages' events (bike not connected, garage updated,
 * CUO and monthly-report announcements, the opened entry, the operating-conditions visibility that
 * drives the pager height) to the GarageFragment that observes them. MainFragment uses its own
 * instance for the login check, the logout event and the local-data wipe.
 */
package com.veldanix.bikeapp.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import com.google.firebase.messaging.FirebaseMessaging
import com.veldanix.bikeapp.actions.GarageSyncAction
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.GarageEntryWithModel
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.renletra.profile.config.ONBOARDING_SUCCESSFUL
import com.renletra.profile.manager.AuthenticationManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class MainViewModel(
    private val loginManager: LoginManager,
    private val appSettings: AppSettings,
    private val loginEventNotifier: LoginEventNotifier,
    private val garageEntryRepository: GarageEntryRepository,
    private val garageSyncAction: GarageSyncAction,
    private val logger: AppLogger? = null
) : ViewModel() {

    private var navController: NavController? = null
    private var appContext: Context? = null
    private var gpxImportHandled = false
    private var selectedBikeId: String? = null
    private var pagerHeightObserver: Observer<Int>? = null

    /** A garage page found its bike unreachable; the garage opens the not-connected screen. */
    val bikeNotConnected = SingleLiveEvent<Void>()

    /** A garage page loaded or switched its bike; the garage reloads the selected entry. */
    val garageUpdateEvent = SingleLiveEvent<Void>()

    /** Stored CUO update announcement (title, body), shown as an info dialog. */
    val cuoUpdatesAlert = MutableLiveData<HashMap<String, String>>()

    /** Stored monthly rider report announcement (title, body), shown as a warning dialog. */
    val monthlyReportAlert = MutableLiveData<HashMap<String, String>>()

    /** The entry whose settings a garage page asked to open. */
    val bikeModelEntryLiveData = MutableLiveData<GarageEntryWithModel?>()

    val profile = MutableLiveData<com.veldanix.bikeapp.model.realm.UserProfile>()

    fun navController(): NavController? = navController

    fun setNavController(controller: NavController?) {
        navController = controller
    }

    /**
     * The sign-in module finished and started this activity again (ONBOARDING_SUCCESSFUL): the sign-in destination
     * signs the rider in to the app.
     */
    val onboardingSuccessful = SingleLiveEvent<Void>()

    /**
     * Called for the launch intent and each new one; a new intent may carry a GPX file to import again, or the
     * sign-in module's report that the rider signed in or registered.
     */
    fun handleIntent(handled: Boolean, intent: Intent? = null) {
        gpxImportHandled = handled
        if (intent?.getBooleanExtra(ONBOARDING_SUCCESSFUL, false) == true) {
            onboardingSuccessful.call()
        }
    }

    fun isGpxImportHandled(): Boolean = gpxImportHandled

    fun setGpxImportHandled(handled: Boolean) {
        gpxImportHandled = handled
    }

    suspend fun fetchJwt(): String? = suspendCancellableCoroutine { continuation ->
        AuthenticationManager.getJWToken({ token ->
            if (continuation.isActive) continuation.resume(token)
        }, { error ->
            logger?.warning("[MainViewModel] no JWT: ${error.errorCode}")
            if (continuation.isActive) continuation.resume(null)
        })
    }

    /**
     * A new push token drops the topic subscriptions of the old one, so the device subscribes to
     * the broadcast topic again.
     */
    suspend fun handleSpecialTokens() {
        FirebaseMessaging.getInstance().subscribeToTopic("AllDevices")
        logger?.info("[MainViewModel] new push token, topic subscription renewed")
    }

    fun isLoggedIn(): Boolean = loginManager.isLoggedIn()

    fun currentUser(): AppSettings = appSettings

    fun initialize(context: Context) {
        appContext = context
    }

    fun logoutEvent(): LiveData<Void> = loginEventNotifier.logoutEvents

    /** Loads the signed-in rider's stored profile, and their garage from the backend (after sign-in and at start). */
    fun loadData() {
        if (loginManager.isLoggedIn()) {
            profile.value = loginManager.getStoredProfile()
            garageSyncAction.launchSync()
        }
    }

    fun userRepository(): UserRepository = UserRepository()

    fun garageEntry(): LiveData<GarageEntryWithModel?> = bikeModelEntryLiveData

    fun setSelectedBike(articleId: String) {
        if (selectedBikeId != articleId) {
            selectedBikeId = articleId
            garageUpdateEvent.postCall()
        }
    }

    fun selectedBikeChanged(): LiveData<Void> = garageUpdateEvent

    fun infoDialog(): LiveData<HashMap<String, String>> = cuoUpdatesAlert

    fun warningDialog(): LiveData<HashMap<String, String>> = monthlyReportAlert

    fun setPagerHeightObserver(observer: Observer<Int>) {
        pagerHeightObserver = observer
    }

    /** Passes a page's operating-conditions visibility on to the pager height observer. */
    fun operatingConditionsVisibility(): Observer<Int> = Observer { visibility ->
        pagerHeightObserver?.onChanged(visibility)
    }

    /** The rider's data kept on this device. */
    inner class UserRepository {
        /** Removes the garage entries and the files stored for the rider. */
        fun clearUserData(context: Context) {
            garageEntryRepository.deleteAllEntries()
            context.filesDir.listFiles()?.forEach { it.deleteRecursively() }
            logger?.info("[MainViewModel] local user data cleared")
        }
    }
}
