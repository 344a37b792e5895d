package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.os.Looper
import android.net.ConnectivityManager
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager
import com.veldanix.mob.standin.StandInCuo
import com.veldanix.mob.standin.StandInCuoLogs
import com.veldanix.mobsdk.DeviceType
import com.veldanix.mobsdk.cuo.CuoWifiManager
import kotlinx.coroutines.flow.first
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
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
import com.renletra.profile.registerAccount
import com.veldanix.R
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps.connectCuo
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.BclFile
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.BillingPeriod
import com.veldanix.bikeapp.SubscriptionState
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.actions.ProcessBclFilesAction
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachSyncService
import com.veldanix.bikeapp.util.LitproSyncUtils
import com.veldanix.bikeapp.ui.fragment.compose.RidingCoachFragment
import com.veldanix.mobsdk.DeviceParams
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineIngester
import com.zenribex.litpromx.modules.lpmain.autolap.LPPersistSessions
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.JWTInterface
import com.zenribex.litpromx.stubserver.RidingCoachServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.CustomerIdStore
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlin.math.cos

/**
 * A sync from the bike: from the app's start, the past syncs' "Sync now" first asks the rider's
 * leaderboard consent (once; the answer is kept in the app's settings and starts the sync), then
 * downloads the bike's logs from its CUO (Koin's SyncSessionAction) and the app processes them
 * (ProcessBclFilesAction); a log of the schema version the app holds a master file for (2.05)
 * decodes into a session, which is uploaded and shows in the past syncs list as uploaded (processing on the backend), and a sync
 * whose CUO Wi-Fi cannot be joined shows that failure. A log of a schema version the app holds no
 * master file for is kept as a local processing failure, and the past syncs list shows it as not
 * uploaded.
 */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class RidingCoachBikeSyncTest {

    private val server = RidingCoachServer().startServer()
    /** The bike's CUO, at the Bluetooth boundary. */
    private val cuo = StandInCuo()
    private var controller: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /**
     * From the app's start: the past syncs' "Sync now" asks the leaderboard consent; the rider joins
     * the leaderboards, and the sync reads the bike's logs from its CUO (the stand-in unit over Bluetooth, which opens its Wi-Fi; the phone joins it; the unit's webserver
     * holds a minute's ride of the schema version the app holds a master file for, 2.05). The log
     * decodes into a session, which reaches the server and shows in the past syncs as uploaded
     * (processing on the backend); the session's leaderboard flag holds the rider's consent.
     */
    @Test
    fun syncNowFromTheAppsStartBringsTheBikesRideToTheServer() {
        val backend = GarageBackendServer().startServer()
        // a minute's ride from 2023-11-14 22:13:20 UTC
        val logs = StandInCuoLogs(mapOf("20231114_2213_20.bcl" to bikeLog(1_700_000_000_000L, 60))) { cuo.webserverCredentials }.start()
        try {
            val activity = openRidingCoachFromTheGarage("bikesync@example.com")
            val app = connectTheBikesCuo("AA:BB:CC:DD:EE:91", logsWaiting = true)
            LPSessionManager.setLeaderboardConsentGranted(false)
            activity.tapButton(activity.getString(R.string.past_syncs))
            activity.tapButton(activity.getString(R.string.sync_now))
            answerTheLeaderboardConsent(activity, R.string.yes_join_leaderboards)
            wifiRequest(activity).onAvailable(ShadowNetwork.newInstance(7))

            awaitOnMain({ "not synced: ${app.sessions().map { it.uploadStatus }} ${app.getRideLogState().errorState.error?.let { "${it.error} ${it.cause}" }}" }) {
                app.sessions().any { it.uploadStatus == SyncStatus.UPLOADED_TO_KTM_BACKEND }
            }
            val sync = app.sessions().single()
            assertTrue(sync.litproSyncId, sync.litproSyncId.endsWith("_1700000000"))
            val session = LPPersistSessions.loadBKOfflineSessionsJSON(BKOfflineIngester.bkOfflineSessionsFilename)!!.single()
            assertEquals(1_700_000_000.0, session.startTimestamp, 0.0)
            assertEquals(1_700_000_059.9, session.endTimestamp, 0.001) // the file's last packet is not read
            assertTrue(backend.rawSyncData.containsKey(LitproSyncUtils.normalizeSyncId(sync.litproSyncId)))
            assertTrue(server.accounts.containsKey(RidingCoachServer.emailForCustomer("cust42")))
            val uploaded = activity.getString(R.string.riding_coach_session_state_processing)
            step("the synced session listed") { semanticsNodes(activity).any { uploaded in it.texts() } }
            assertTrue(LPSessionManager.leaderboardConsentIsGranted)
        } finally {
            AppStartSteps.closeTheApp()
            logs.stop()
            backend.stop()
        }
    }

    /**
     * From the app's start: "Sync now" (the rider declines the leaderboards) on a bike whose CUO
     * Wi-Fi the phone cannot join (the network request finds none) ends the sync before any download, and the past syncs show that the
     * CUO's Wi-Fi could not be set up.
     */
    @Test
    fun syncNowWhenTheBikesWifiCannotBeJoinedShowsTheFailure() {
        val backend = GarageBackendServer().startServer()
        try {
            val activity = openRidingCoachFromTheGarage("bikesyncfail@example.com")
            val app = connectTheBikesCuo("AA:BB:CC:DD:EE:92", logsWaiting = true)
            activity.tapButton(activity.getString(R.string.past_syncs))
            activity.tapButton(activity.getString(R.string.sync_now))
            answerTheLeaderboardConsent(activity, R.string.no_thanks)
            wifiRequest(activity).onUnavailable()

            val failed = activity.getString(R.string.cuo_wifi_setup_failed)
            step("the failure shown") { dialogTexts().contains(failed) }
            assertTrue(app.sessions().isEmpty())
        } finally {
            AppStartSteps.closeTheApp()
            backend.stop()
        }
    }

    /**
     * The current bike's CUO, the stand-in unit connected over Bluetooth at [cuoAddress] (one a test:
     * the app keeps a unit's client by address), for a rider whose riding coach account is cust42;
     * [logsWaiting]: the unit reports ride logs waiting.
     */
    private fun connectTheBikesCuo(cuoAddress: String, logsWaiting: Boolean): AppContainer {
        CustomerIdStore.setCustomerId("cust42")
        LPSessionManager.setJWTInterface(object : JWTInterface {
            override suspend fun getJWT(): String = "e30.eyJzdWIiOiJjdXN0NDIifQ.sig" // {"sub":"cust42"}
        })
        cuo.values[DataManager.dataPoints.first { it.name == "logFileStatus" }.id] = byteArrayOf(if (logsWaiting) 1 else 0)
        connectCuo(cuoAddress, cuo)
        val params = DeviceParams(cuoAddress, DeviceType.CUO)
        val app = AppContainer.getInstance()
        step("the riding coach's bike") { app.currentBike != null }
        app.currentBike!!.deviceParams = params
        return app
    }

    /** The phone's request for the Wi-Fi the CUO opened. */
    private fun wifiRequest(activity: MainActivity): ConnectivityManager.NetworkCallback {
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        step("the Wi-Fi request") { shadowOf(connectivity).networkCallbacks.any { it is CuoWifiManager.CuoWifiConnectionCallback } }
        return shadowOf(connectivity).networkCallbacks.first { it is CuoWifiManager.CuoWifiConnectionCallback }
    }

    /** Taps the button reading [answer] of the leaderboard consent, the dialog the first "Sync now" opens. */
    private fun answerTheLeaderboardConsent(activity: MainActivity, answer: Int) {
        val title = activity.getString(R.string.join_the_leaderboards)
        val text = activity.getString(answer)
        fun button() = dialogNodes(merged = true).takeIf { nodes -> nodes.any { title in it.texts() } }
            ?.firstOrNull { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
        step("the leaderboard consent") { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The texts of the open dialog's compose content. */
    private fun dialogTexts(): List<String> = dialogNodes(merged = false).flatMap { it.texts() }

    private fun dialogNodes(merged: Boolean): List<SemanticsNode> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::composeRoots).orEmpty()
            .onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }

    @Test
    fun bikeSyncTheDecoderCannotReadShowsAsNotUploaded() {
        val app = riderWithBike()
        val bike = app.currentBike!!

        // header: 2 bytes, then schema version 9.09, which no master file names
        val log = BclFile(byteArrayOf(0, 0, 9, 0, 9), "20231114_2213_20.bcl")
        runBlocking { GlobalContext.get().get<ProcessBclFilesAction>().processBclFiles(bike, listOf(log), shouldCache = false) }
        assertEquals(SyncStatus.LOCAL_PROCESSING_FAILURE, app.sessions().single().uploadStatus)
        assertTrue(app.bikeSyncState().error != null)

        val host = openRidingCoach()
        val pastSyncs = host.requireContext().getString(R.string.past_syncs)
        val button = { nodes(host).firstOrNull { pastSyncs in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        idleUntil(host) { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val notUploaded = host.requireContext().getString(R.string.riding_coach_session_state_not_uploaded)
        idleUntil(host) { notUploaded in texts(host) }
    }

    /**
     * A tap on a done past sync processes its files from this device's cache again (Koin's
     * ProcessSessionAction); a log the decoder cannot read fails, and the row shows the sync as
     * not uploaded.
     */
    @Test
    fun aTappedPastSyncIsProcessedAgainAndItsFailureShows() {
        registerAccount("bikelog@example.com", "Secret123") // the cache is the signed-in rider's
        CustomerIdStore.setCustomerId("cust42")
        val app = riderWithBike()
        val log = BclFile(byteArrayOf(0, 0, 9, 0, 9), "20231114_2213_20.bcl") // schema 9.09: no master file
        val cache = GlobalContext.get().get<RidingCoachSyncService>()
        cache.saveBclFile(log.fileName, log.content)
        awaitOnMain({ "not cached" }) { runBlocking { cache.getBclFiles(log.fileName) }.orEmpty().isNotEmpty() }
        app.sessions().add(SyncStateHolder("cust42-cuo-1_1700000000").apply {
            uploadStatus = SyncStatus.COMPLETE
            warnings.add(log.fileName)
        })

        val host = openRidingCoach()
        val pastSyncs = host.requireContext().getString(R.string.past_syncs)
        val button = { nodes(host).firstOrNull { pastSyncs in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        idleUntil(host) { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val done = host.requireContext().getString(R.string.riding_coach_session_state_done)
        val row = { nodes(host).firstOrNull { done in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        idleUntil(host) { row() != null }
        row()!!.config[SemanticsActions.OnClick].action!!.invoke()

        val notUploaded = host.requireContext().getString(R.string.riding_coach_session_state_not_uploaded)
        val end = System.currentTimeMillis() + 20_000 // the decoder and the server answer meanwhile
        while (notUploaded !in texts(host) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            fragmentView(host)?.let(::composeRoots)?.forEach { it.measureAndLayoutForTest() }
            Thread.sleep(20)
        }
        assertTrue("${texts(host)}", notUploaded in texts(host))
        assertTrue(app.processSessionState().error() != null)
    }

    /** A paying rider (set by the test only) whose bike with its logging unit is the current one. */
    private fun riderWithBike(): AppContainer {
        LPSessionManager.setJWTInterface(object : JWTInterface {
            override suspend fun getJWT(): String = "e30.eyJzdWIiOiJjdXN0NDIifQ.sig" // {"sub":"cust42"}
        })
        val app = AppContainer().also { AppContainer.register(it) }
        val bike = Bike().apply {
            id = "bike-1"
            garageEntryId = "entry-1"
            deviceParams = DeviceParams("cuo-1")
            gpsStatus()!!.enabled = true
            settings().setAutoLoggingEnabled(true)
        }
        app.currentBike = bike
        app.getBikeStore().getBikeStates().add(bike)
        app.setServiceBookletIntroSeen(true)
        app.formState().setAccepted(true)
        app.plans().set(SubscriptionState(BillingPeriod.ANNUALLY)) // paid, set by the test only
        return app
    }

    /**
     * A ride as the bike's logging unit writes it (the decoder's format, little-endian, the data
     * point ids of the app's master file for schema version 2.05): two bytes, the version, then a
     * packet each 50 ms, eastwards at 20 m/s with 35 % throttle. The engine values come first in a
     * packet, as the decoder makes a row once time, acceleration, speed and position are in.
     */
    private fun bikeLog(startMs: Long, seconds: Int): ByteArray {
        val ids = Json.parseToJsonElement(File("src/main/assets/CUKTCUO_masterv2.05.json").readText())
            .jsonObject.getValue("subjects").jsonArray.flatMap { it.jsonObject.getValue("datapoints").jsonArray }
            .associate { it.jsonObject.getValue("name").jsonPrimitive.content to it.jsonObject.getValue("id").jsonPrimitive.int.toShort() }
        val log = ByteBuffer.allocate(5 + seconds * 20 * 110).order(ByteOrder.LITTLE_ENDIAN)
        log.putShort(0).putShort(2).put(5)
        val lat = 47.8095
        for (n in 0 until seconds * 20) {
            val packet = ByteBuffer.allocate(108).order(ByteOrder.LITTLE_ENDIAN).putLong(0)
            packet.putShort(ids.getValue("engineSpeed")).putShort(7000)
            packet.putShort(ids.getValue("throttlePosition")).putFloat(35f)
            packet.putShort(ids.getValue("gearPosition")).put(3)
            packet.putShort(ids.getValue("waterTemperature")).putFloat(85f)
            packet.putShort(ids.getValue("heartRate")).putShort(120)
            packet.putShort(ids.getValue("ECU_LOG_TRCMODE")).put(1)
            packet.putShort(ids.getValue("ECU_LOG_MAPSWMODE")).put(0)
            packet.putShort(ids.getValue("ECU_QUICKSHIFTER_LED")).put(1)
            packet.putShort(ids.getValue("gyro")).putFloat(0f).putFloat(0f).putFloat(0f)
            packet.putShort(ids.getValue("UTCTime")).putLong(startMs + n * 50L)
            packet.putShort(ids.getValue("acceleration")).putFloat(0f).putFloat(0f).putFloat(9.81f)
            packet.putShort(ids.getValue("speed")).putFloat(20f)
            packet.putShort(ids.getValue("Position")).putDouble(lat).putDouble(13.0550 + n * 1.0 / (111_320.0 * cos(Math.toRadians(lat))))
            log.putShort(packet.position().toShort()).put(packet.array(), 0, packet.position())
        }
        return log.array().copyOf(log.position())
    }

    /** Runs the main looper (its clock too) until the condition holds, giving the background work time between. */
    private fun awaitOnMain(state: () -> String, condition: () -> Boolean) {
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(50)
        }
        assertTrue(state(), condition())
    }

    private fun openRidingCoach(): NavHostFragment = openRidingCoachScreen { controller = it }

    private fun idleUntil(host: NavHostFragment, condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // the lazy list's rows are made in the layout pass, which no frame runs here
            fragmentView(host)?.let(::composeRoots)?.forEach { it.measureAndLayoutForTest() }
            if (condition()) return
        }
        assertTrue("not shown: ${texts(host)}", condition())
    }

    private fun fragmentView(host: NavHostFragment): View? =
        (host.childFragmentManager.primaryNavigationFragment as? RidingCoachFragment)?.view

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(host: NavHostFragment): List<String> = nodes(host, merged = false).flatMap { it.texts() }

    private fun nodes(host: NavHostFragment, merged: Boolean = true): List<SemanticsNode> =
        fragmentView(host)?.let(::composeRoots).orEmpty().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged) }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
