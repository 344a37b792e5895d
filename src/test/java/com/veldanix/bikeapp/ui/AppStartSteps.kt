package com.veldanix.bikeapp.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renletra.profile.activites.LoginActivity
import com.renletra.profile.idleUntil
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.serverAccount
import com.veldanix.R
import com.renletra.profile.R as ProfileR
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.impl.BrandInfo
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
import start.Host
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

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
     * for the main screen. [beforeSignIn] is given the new rider's account id before the rider signs in (to put
     * their garage into the backend stand-in). [closeTheApp] closes what this started.
     */
    fun signedIn(mail: String, firstname: String = "Rita", launch: Intent? = null, beforeSignIn: ((rider: String) -> Unit)? = null): MainActivity {
        val rider = serverAccount(mail, "Secret123", firstname)
        beforeSignIn?.invoke(rider)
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
        Host.startProcess(app)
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
        var intent: Intent? = null
        step("${type.simpleName} started") {
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            intent != null
        }
        started.first { it.get() === activity }.pause().stop()
        return Robolectric.buildActivity(type, intent!!).also { opened += it }.setup()
    }

    /** The rider leaves the app and comes back to it: the main screen's activity is paused and stopped ([meanwhile] runs then), then restarted and resumed. */
    fun awayAndBack(activity: MainActivity, meanwhile: () -> Unit = {}) {
        started.first { it.get() === activity }.pause().stop().also { meanwhile() }.restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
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

    /**
     * A bike of the rider's garage as the backend holds it: its model (as the bike model server keeps it, of the app's
     * brand), the server's bike id (a new one unless given), VIN, nickname, connectivity unit, Bluetooth device id,
     * favourite, delivery certificate number, roadside assistance and the firmware and hardware versions of its CUO.
     */
    class BackendBike(
        val model: BikeModel,
        val nickname: String? = null,
        val vin: String? = null,
        val connectivityUnit: String = "NONE",
        val bluetoothDeviceId: String? = null,
        val isFavorite: Boolean = false,
        val typeOfRoadSideAssistance: String? = null,
        val roadsideAssistanceCountryCode: String? = null,
        val roadsideAssistanceServiceEndDate: String? = null,
        val deliveryCertificateNumber: Double? = null,
        val id: String? = null,
        val cuoFirmwareVersion: String? = null,
        val cuoHardwareVersion: String? = null,
    )

    /**
     * [signedInOnTheGarage] for a rider whose garage the backend stand-in (started by the test) holds with [bikes],
     * put there before the rider signs in; the app loads them through its own garage sync. Returns once the garage
     * shows a page for each of them.
     */
    fun signedInWithBikes(mail: String, vararg bikes: BackendBike): MainActivity {
        val activity = signedIn(mail) { rider -> bikes.forEach { keepInTheBackend(rider, it) } }
        val tabs = activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!
        step("garage tab") { tabs.selectedItemId == R.id.navigation_graph_garage }
        step("the garage shows its ${bikes.size} bikes") { garagePageCount(activity) == bikes.size + 1 }
        return activity
    }

    /** Puts [bike] and its model into the rider's garage in the backend stand-in (at the setting bikeapp.backend.url). */
    fun keepInTheBackend(rider: String, bike: BackendBike) {
        post("/models", (Gson().toJsonTree(bike.model) as JsonObject).apply { addProperty("brandName", BrandInfo().brandName) })
        post("/garages/$rider/bikes", JsonObject().apply {
            bike.id?.let { addProperty("_id", it) }
            addProperty("vin", bike.vin)
            add("product", JsonObject().apply { addProperty("articleId", bike.model.articleId) })
            addProperty("nickname", bike.nickname)
            addProperty("connectivityUnit", bike.connectivityUnit)
            addProperty("bluetoothDeviceId", bike.bluetoothDeviceId)
            addProperty("isFavorite", bike.isFavorite)
            addProperty("dcn", bike.deliveryCertificateNumber)
            addProperty("typeOfRoadSideAssistance", bike.typeOfRoadSideAssistance)
            addProperty("roadsideAssistanceCountryCode", bike.roadsideAssistanceCountryCode)
            addProperty("roadsideAssistanceServiceEndDate", bike.roadsideAssistanceServiceEndDate)
            bike.cuoFirmwareVersion?.let { version ->
                add("bikeSettings", JsonObject().apply {
                    add("connectivityUnitOffroad", JsonObject().apply {
                        addProperty("firmwareVersion", version)
                        addProperty("hardwareVersion", bike.cuoHardwareVersion)
                        addProperty("dataMatrixCode", "DMC-${bike.vin}")
                    })
                })
            }
        })
    }

    private fun post(path: String, body: JsonObject) {
        val connection = URL(System.getProperty("bikeapp.backend.url") + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        check(connection.responseCode == 200) { "the backend stand-in answered $path with ${connection.responseCode}" }
        connection.disconnect()
    }

    /** The account id of the signed-in rider (the sign-in stand-in's account), under which the backend keeps their garage. */
    fun riderId(): String {
        var uid: String? = null
        AuthenticationManager.getProfile({ uid = it.uid }, { uid = "" })
        idleUntil { uid != null }
        return uid!!
    }

    /** The pages of the garage tab's bike pager (one a bike, then the add-bike card); 0 while it is not shown. */
    fun garagePageCount(activity: MainActivity): Int =
        tabHost(activity, R.id.navigation_graph_garage).childFragmentManager.primaryNavigationFragment?.view
            ?.findViewById<ViewPager2>(R.id.garageViewPager)?.adapter?.itemCount ?: 0

    /** The garage pager's page at [position] (a bike's, or the add-bike card after them), brought to the front and laid out. */
    fun garagePage(activity: MainActivity, position: Int): View {
        val pager = tabHost(activity, R.id.navigation_graph_garage).childFragmentManager.primaryNavigationFragment!!
            .requireView().requireViewById<ViewPager2>(R.id.garageViewPager)
        pager.setCurrentItem(position, false)
        fun shown() = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)?.itemView
        step("page $position") { shown()?.findViewById<TextView>(R.id.titleTextView)?.text?.isNotEmpty() ?: (shown() != null) }
        return shown()!!
    }

    /** The rider pulls the garage down from its top (pull-to-refresh), with a finger's down, moves and up. */
    fun pullToRefresh(activity: MainActivity) {
        val swipe = tabHost(activity, R.id.navigation_graph_garage).childFragmentManager.primaryNavigationFragment!!
            .requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!
        val x = swipe.width / 2f
        val time = SystemClock.uptimeMillis()
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10f, 0))
        for (i in 1..12) swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16L, MotionEvent.ACTION_MOVE, x, 10f + i * 60f, 0))
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 13 * 16L, MotionEvent.ACTION_UP, x, 730f, 0))
        // The pulled spinner now shows refreshing; it tells the garage when its move into place ends, an animation
        // that runs as the screen is drawn, which this host does not do: its end is played here.
        step("refreshing") { swipe.isRefreshing }
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Puts the signed-in rider's bike into the backend stand-in as the server holds it ([model], and of [entry] the
     * bike id, VIN, name, connectivity unit, device id, favourite, delivery certificate number and roadside fields)
     * and pulls the garage to refresh until the app's garage sync has brought it in; [entry] takes the stored
     * entry's id. Returns the app's bike. For tests that sign in first; [signedInWithBikes] puts the bikes there
     * before the sign-in.
     */
    fun addBike(model: BikeModel, entry: GarageEntry): Bike = addBike(model, entry) {}

    /**
     * [addBike]; [beforeLoad] stores what the app loads with the entry, before the app state is loaded again. What
     * only the phone keeps (a unit claimed over Bluetooth: isReallyConnected) is set on the stored entry.
     */
    fun addBike(model: BikeModel, entry: GarageEntry, beforeLoad: (GarageEntry) -> Unit): Bike {
        val activity = started.last().get()
        val koin = GlobalContext.get()
        val bikeId = checkNotNull(entry.bikeId) { "the entry names no bike id" }
        keepInTheBackend(riderId(), BackendBike(
            model, entry.name, entry.vin, entry.connectivityUnit, entry.deviceId, entry.isFavorite, entry.roadSideAssistanceType,
            entry.roadsideAssistanceCountryCode, entry.roadsideAssistanceServiceEndDate, entry.deliveryCertificateNumber, bikeId,
        ))
        val garage = koin.get<GarageEntryRepository>()
        fun loaded() = garage.findByBikeId(bikeId)?.takeIf { stored -> AppContainer.getInstance().bikes().any { it.garageEntryId == stored._id } }
        // a pull while the sign-in's sync still runs is not a second sync: pulled again until the bike is in
        val end = System.currentTimeMillis() + 30_000
        while (loaded() == null && System.currentTimeMillis() < end) {
            pullToRefresh(activity)
            val pulled = System.currentTimeMillis() + 5_000
            while (loaded() == null && System.currentTimeMillis() < pulled) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
        }
        val stored = checkNotNull(loaded()) { "the garage sync did not bring in bike $bikeId" }
        if (entry.isReallyConnected) garage.getRealm()!!.executeTransaction { stored.isReallyConnected = true }
        entry._id = stored._id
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
            runDroppedComposeDispatch()
            if (done()) return
            Thread.sleep(10)
        }
        assertTrue("not reached: $what", done())
    }

    /**
     * Compose's main-thread dispatcher is one for the whole JVM, while Robolectric drops the main looper's messages
     * after each test: a dispatch that an earlier test left posted is lost, and the dispatcher, waiting on it, posts
     * none again (snapshot state changes would reach no observer). With the looper idle, runs it as the looper would.
     */
    private fun runDroppedComposeDispatch() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) (field("dispatchCallback").get(dispatcher) as Runnable).run()
    }

    /** Steps the main looper for [ms] of the fake clock, checking all along that [holds] still holds. */
    fun during(what: String, ms: Long, holds: () -> Boolean) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            assertTrue("no longer: $what", holds())
        }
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
