package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.BillingPeriod
import com.veldanix.bikeapp.SubscriptionState
import com.veldanix.bikeapp.actions.welcomeShownKey
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mobsdk.DeviceParams
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * The riding coach from the app's start (MainApplication, the launcher activity): the rider
 * signs in, one CUO bike with track logging is in the garage, its riding coach setup is done (the
 * intro stored as seen, the terms accepted, automatic logging on) and its plan is paid (set by the
 * test only, the billing stand-in answers unpaid); the garage page's riding coach entry opens the
 * riding coach, on its main step. [beforeLoad] stores what the app loads at its start.
 * [AppStartSteps.closeTheApp] closes what this started.
 */
fun openRidingCoachFromTheGarage(email: String, beforeLoad: (GarageEntry) -> Unit = {}): MainActivity =
    openRidingCoachFromTheGarage(email, paid = true, beforeLoad)

/**
 * [openRidingCoachFromTheGarage]; unless [paid], the rider's plan stays as the billing stand-in
 * answers it (unpaid) and the bike's automatic logging is not set up.
 */
fun openRidingCoachFromTheGarage(email: String, paid: Boolean, beforeLoad: (GarageEntry) -> Unit = {}): MainActivity {
    val activity = AppStartSteps.signedInOnTheGarage(email)
    // the rider has seen the intro: stored where the intro's finish stores it
    PreferenceManager.getDefaultSharedPreferences(activity.application).edit().putBoolean(welcomeShownKey, true).commit()
    val bike = AppStartSteps.addBike(
        BikeModel().apply { articleId = "A-RC"; articleDescription = "Adventure 2024"; plugins.trackLogging.available = true },
        GarageEntry(bikeId = "b-rc", articleId = "A-RC", name = "Coach", connectivityUnit = "CUO"),
        beforeLoad,
    )
    val appState = AppContainer.getInstance()
    bike.deviceParams = DeviceParams("cuo-1")
    bike.gpsStatus()!!.enabled = true
    appState.formState().setAccepted(true)
    if (paid) {
        bike.settings().setAutoLoggingEnabled(true)
        appState.plans().set(SubscriptionState(BillingPeriod.ANNUALLY)) // paid, set by the test only
    }
    AppStartSteps.openPlugin(activity, R.string.garage_action_service_riding_coach)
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

/** [AppStartSteps.step]. */
fun step(what: String = "condition", done: () -> Boolean) = AppStartSteps.step(what, done)

fun allViews(view: View): List<View> = AppStartSteps.allViews(view)

/** The test tags of the compose content under [view]. */
fun semanticsTags(view: View): List<String> = when (view) {
    is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
    is ViewGroup -> (0 until view.childCount).flatMap { semanticsTags(view.getChildAt(it)) }
    else -> emptyList()
}

private fun composeRootsOf(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRootsOf(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * The garage graph started at the riding coach, in a plain host with the app's material theme;
 * [keep] gets the host's controller, which the test destroys when it ends.
 */
fun openRidingCoachScreen(keep: (ActivityController<AppCompatActivity>) -> Unit): NavHostFragment {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also(keep).apply {
        get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }.setup().get()
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
    host.navController.graph = host.navController.navInflater.inflate(R.navigation.navigation_graph_garage).apply {
        setStartDestination(R.id.ridingCoachFragment)
    }
    return host
}
