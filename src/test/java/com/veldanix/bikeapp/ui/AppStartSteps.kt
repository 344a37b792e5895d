package com.veldanix.bikeapp.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renletra.profile.activites.LoginActivity
import com.renletra.profile.serverAccount
import com.veldanix.R
import com.renletra.profile.R as ProfileR
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.services.AppStateSyncService
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.viewmodel.ScreenEvents
import com.veldanix.mob.resolver.datamodel.BikeModel
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The app from its launcher as a rider uses it: signing in, the tabs, the garage page's plugin cards. */
object AppStartSteps {

    /** Starts the launcher activity, signs in with a new account of the sign-in stand-in and waits for the garage tab. */
    fun signedInOnTheGarage(mail: String): MainActivity = signedInOnTheGarage(mail, "Rita")

    /** [signedInOnTheGarage] for a rider of this first name. */
    fun signedInOnTheGarage(mail: String, firstname: String): MainActivity {
        val activity = signedIn(mail, firstname)
        val tabs = activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!
        step("garage tab") { tabs.selectedItemId == R.id.navigation_graph_garage }
        return activity
    }

    /**
     * Gives the sign-in stand-in a new account (country AUT), starts MainActivity with [launch] (the launcher's
     * intent unless given), opens the profile module's sign-in from its sign-in screen, signs in there and waits
     * for the main screen. [closeTheApp] closes what this started.
     */
    fun signedIn(mail: String, firstname: String = "Rita", launch: Intent? = null): MainActivity {
        serverAccount(mail, "Secret123", firstname)
        val activity = signInScreen(launch)
        val main = mainNavController(activity)
        activity.findViewById<View>(R.id.loginButton)!!.performClick()
        val signIn = openedOver(activity, LoginActivity::class.java).get()
        signIn.findViewById<EditText>(ProfileR.id.et_login_mail)!!.setText(mail)
        signIn.findViewById<EditText>(ProfileR.id.et_login_password)!!.setText("Secret123")
        signIn.findViewById<View>(ProfileR.id.bt_login)!!.performClick()
        backFrom(signIn, activity)
        step("main screen") { main.currentDestination?.id == R.id.mainFragment }
        return activity
    }

    /** Starts MainActivity with [launch] (the launcher's intent unless given), signed out, and waits for its sign-in screen. */
    fun signInScreen(launch: Intent? = null): MainActivity {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        quietGaragesOfEarlierTests()
        val intent = launch ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).also { started += it }.setup().get()
        step("sign-in screen") { mainNavController(activity).currentDestination?.id == R.id.loginFragment }
        return activity
    }

    /**
     * The host's part when the app starts one of its activities of [type] over the main screen: the main screen's
     * activity is paused and stopped, and the activity is created from the latest intent the app gave for it (the
     * host hands out the latest first).
     */
    fun <T : Activity> openedOver(activity: MainActivity, type: Class<T>): ActivityController<T> {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        step("${type.simpleName} started") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
        checkNotNull(intent) { "${type.simpleName} was not started" }
        started.first { it.get() === activity }.pause().stop()
        return Robolectric.buildActivity(type, intent).also { opened += it }.setup()
    }

    /**
     * The host's part when the activity [openedOver] the main screen finishes: it is closed, the main screen's
     * activity (single task) takes the intent the finishing one started it with, if any, and comes to the front.
     */
    fun backFrom(finishing: Activity, activity: MainActivity) {
        step("${finishing.javaClass.simpleName} finished") { finishing.isFinishing }
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val next = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name }
        opened.first { it.get() === finishing }.also { opened -= it }.pause().stop().destroy()
        val main = started.first { it.get() === activity }
        next?.let { main.newIntent(it) }
        main.restart().resume()
    }

    /**
     * Closes the activities that [signedIn] started (destroyed, which ends their coroutines and their garages'
     * observers of the app-wide events) and runs what that posts; a test that starts the app through these steps
     * calls it when it ends, before it stops its stand-in servers.
     */
    fun closeTheApp() {
        opened.forEach { it.close() }
        opened.clear()
        started.forEach { it.close() }
        started.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private val started = mutableListOf<ActivityController<MainActivity>>()
    private val opened = mutableListOf<ActivityController<out Activity>>()

    fun mainNavController(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment).navController

    /** The nav host of the main screen's tab with this graph. */
    fun tabHost(activity: MainActivity, graphId: Int): NavHostFragment =
        (activity.supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().first { it.navController.graph.id == graphId }

    fun tab(activity: MainActivity, graphId: Int): NavController = tabHost(activity, graphId).navController

    /** Stores the rider's bike as the garage sync stores it and loads the app state from it; returns the app's bike. */
    fun addBike(model: BikeModel, entry: GarageEntry): Bike = addBike(model, entry) {}

    /** [addBike]; [beforeLoad] stores what the app loads with the entry, before the app state is loaded. */
    fun addBike(model: BikeModel, entry: GarageEntry, beforeLoad: (GarageEntry) -> Unit): Bike {
        val koin = GlobalContext.get()
        koin.get<BikeModelDataRepository>().saveModel(BikeModelData().map(model))
        koin.get<GarageEntryRepository>().addGarageEntry("rider", entry)
        beforeLoad(entry)
        koin.get<AppStateSyncService>().loadAppState()
        return checkNotNull(AppContainer.getInstance().bikes().firstOrNull { it.garageEntryId == entry._id }) { "no bike for the entry" }
    }

    /**
     * Taps the garage page's plugin card with this title as a rider does: a card that is not in front is
     * tapped once to bring it there, then tapped again to open it.
     */
    fun openPlugin(activity: MainActivity, @StringRes title: Int) {
        val text = activity.getString(title)
        fun card(): View? = allViews(activity.window.decorView)
            .firstOrNull { it.id == R.id.pluginTitle && (it as TextView).text == text && it.isShown }?.parent as? View
        step("plugin card $text") { card() != null }
        if (!card()!!.isSelected) {
            card()!!.performClick()
            step("plugin card $text in front") { card()?.isSelected == true }
        }
        card()!!.performClick()
    }

    /**
     * Steps the main looper in bounded slices of the fake clock until [done] holds, for at most 20 s;
     * answers from background threads arrive meanwhile.
     */
    fun step(what: String = "condition", done: () -> Boolean) = step(what, 20_000, done)

    /** [step] for at most [timeoutMs]. */
    fun step(what: String, timeoutMs: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        assertTrue("not reached: $what", done())
    }

    fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } }.orEmpty())

    /**
     * Garages that earlier tests of this sandbox left open (an activity that its test does not close) still
     * observe the app-wide plugin events, each of which reaches one observer only.
     */
    private fun quietGaragesOfEarlierTests() {
        listOf(
            ScreenEvents.refreshEvent, ScreenEvents.deleteEvent, ScreenEvents.retryEvent, ScreenEvents.closeEvent,
            ScreenEvents.resetEvent, ScreenEvents.errorEvent, ScreenEvents.progressEvent, ScreenEvents.loadEvent,
        ).forEach { event ->
            @Suppress("UNCHECKED_CAST")
            val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
                .get(event) as Iterable<Map.Entry<Any, Any>>
            observers.mapNotNull { (_, wrapper) ->
                wrapper.javaClass.declaredFields.firstOrNull { it.name == "mOwner" }?.apply { isAccessible = true }?.get(wrapper) as? LifecycleOwner
            }.distinct().forEach { event.removeObservers(it) }
        }
    }
}
