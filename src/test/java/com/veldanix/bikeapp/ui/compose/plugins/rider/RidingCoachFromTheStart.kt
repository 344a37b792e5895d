package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renletra.profile.logout
import com.renletra.profile.registerAccount
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.BillingPeriod
import com.veldanix.bikeapp.SubscriptionState
import com.veldanix.bikeapp.actions.welcomeShownKey
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.services.AppStateSyncService
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.viewmodel.ScreenEvents
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mobsdk.DeviceParams
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The riding coach from the app's start (MainApplication, the launcher activity): the rider
 * signs in, one CUO bike with track logging is in the garage, its riding coach setup is done (the
 * intro stored as seen, the terms accepted, automatic logging on) and its plan is paid (set by the
 * test only, the billing stand-in answers unpaid); the garage page's riding coach entry opens the
 * riding coach, on its main step. [beforeLoad] stores what the app loads at its start.
 */
fun openRidingCoachFromTheGarage(email: String, beforeLoad: (GarageEntry) -> Unit = {}): MainActivity {
    val app = ApplicationProvider.getApplicationContext<MainApplication>()
    // Garages that earlier tests of this sandbox left open (their activities are never destroyed)
    // still observe the app-wide plugin event, which reaches one observer only.
    @Suppress("UNCHECKED_CAST")
    val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        .get(ScreenEvents.retryEvent) as Iterable<Map.Entry<Any, Any>>
    observers.mapNotNull { (_, wrapper) ->
        wrapper.javaClass.declaredFields.firstOrNull { it.name == "mOwner" }?.apply { isAccessible = true }?.get(wrapper) as? LifecycleOwner
    }.distinct().forEach { ScreenEvents.retryEvent.removeObservers(it) }

    registerAccount(email, "Secret123")
    logout()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    val main = activity.supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment
    step { main.navController.currentDestination?.id == R.id.loginFragment }
    activity.findViewById<EditText>(R.id.loginEmail)!!.setText(email)
    activity.findViewById<EditText>(R.id.loginPassword)!!.setText("Secret123")
    activity.findViewById<View>(R.id.loginButton)!!.performClick()
    step { main.navController.currentDestination?.id == R.id.mainFragment }
    step { activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)?.selectedItemId == R.id.navigation_graph_garage }

    // the rider's bike, stored as the garage sync stores it, which then loads the app state
    val koin = GlobalContext.get()
    koin.get<BikeModelDataRepository>().saveModel(BikeModelData().map(BikeModel().apply {
        articleId = "A-RC"; articleDescription = "Adventure 2024"; plugins.trackLogging.available = true
    }))
    val entry = GarageEntry(bikeId = "b-rc", articleId = "A-RC", name = "Coach", connectivityUnit = "CUO")
    koin.get<GarageEntryRepository>().addGarageEntry("rider-coach", entry)
    PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(welcomeShownKey, true).commit()
    beforeLoad(entry)
    koin.get<AppStateSyncService>().loadAppState()
    val appState = AppContainer.getInstance()
    val bike = checkNotNull(appState.bikes().firstOrNull { it.garageEntryId == entry._id }) { "no bike for the entry" }
    bike.deviceParams = DeviceParams("cuo-1")
    bike.gpsStatus()!!.enabled = true
    bike.settings().setAutoLoggingEnabled(true)
    appState.formState().setAccepted(true)
    appState.plans().set(SubscriptionState(BillingPeriod.ANNUALLY)) // paid, set by the test only

    val coachTitle = app.getString(R.string.garage_action_service_riding_coach)
    fun coachEntry(): View? = allViews(activity.window.decorView)
        .firstOrNull { it.id == R.id.pluginTitle && (it as TextView).text == coachTitle && it.isShown }
        ?.parent as? View
    step("riding coach entry shown") { coachEntry() != null }
    coachEntry()!!.performClick()
    return activity
}

/** Taps the button of the screen's compose content that reads [text], once it is shown. */
fun MainActivity.tapButton(text: String) {
    fun button() = semanticsNodes(this).firstOrNull { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
    step("button $text") { button() != null }
    button()!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** The merged semantics nodes of the activity's compose content, laid out first. */
@OptIn(InternalComposeUiApi::class)
fun semanticsNodes(activity: MainActivity): List<SemanticsNode> =
    composeRootsOf(activity.window.decorView).onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/**
 * Steps the main looper in bounded slices of the fake clock (never an unbounded idle) until
 * [done] holds, for at most 20 s; answers from background threads arrive meanwhile.
 */
fun step(what: String = "condition", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(10)
    }
    assertTrue("not reached: $what", done())
}

fun allViews(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } }.orEmpty())

private fun composeRootsOf(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRootsOf(view.getChildAt(it)) }
    else -> emptyList()
}
