package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.net.ConnectivityManager
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.util.LitproSyncUtils
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager
import com.veldanix.mob.standin.StandInCuo
import com.veldanix.mob.standin.StandInCuoLogs
import com.veldanix.mobsdk.cuo.CuoWifiManager
import com.zenribex.litpromx.stubserver.RidingCoachServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import start.StandInServers
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.cos

/**
 * A sync from the bike, from the app's start: the paying rider's bike has its CUO paired (the garage from the
 * backend) and in range. The past syncs' "Sync now" first asks the rider's leaderboard consent (once), then reads the
 * bike's logs from its CUO over the CUO's Wi-Fi; the ride decodes into a session, which reaches the servers and is
 * listed as processing. A sync that fails (the CUO holds no logs) shows its failure.
 */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class RidingCoachBikeSyncTest {

    /** The bike's CUO, at the Bluetooth boundary. */
    private val cuo = StandInCuo()

    @Test
    fun syncNowBringsTheBikesRideToTheServerAndListsIt() {
        // a minute's ride from 2023-11-14 22:13:20 UTC, of the schema version the app holds a master file for (2.05)
        val logs = StandInCuoLogs(mapOf("20231114_2213_20.bcl" to bikeLog(1_700_000_000_000L, 60))) { cuo.webserverCredentials }.start()
        StandInServers().use { servers ->
            try {
                val activity = pastSyncsOfTheBike("bikesync@example.com", "AA:BB:CC:DD:EE:91", logsWaiting = true)
                activity.tapButton(activity.getString(R.string.sync_now))
                answerTheLeaderboardConsent(activity, R.string.yes_join_leaderboards)
                wifiRequest(activity).onAvailable(ShadowNetwork.newInstance(7))

                val app = AppContainer.getInstance()
                step("synced") { app.sessions().any { it.uploadStatus == SyncStatus.UPLOADED_TO_KTM_BACKEND } }
                val sync = app.sessions().single()
                assertTrue(sync.litproSyncId, sync.litproSyncId.endsWith("_1700000000"))
                assertTrue(servers.backend.rawSyncData.containsKey(LitproSyncUtils.normalizeSyncId(sync.litproSyncId)))
                assertTrue(servers.ridingCoach.accounts.containsKey(RidingCoachServer.emailForCustomer(AppStartSteps.riderId())))
                val processing = activity.getString(R.string.riding_coach_session_state_processing)
                step("the synced session listed") { semanticsNodes(activity).any { processing in it.texts() } }
            } finally {
                AppStartSteps.closeTheApp()
                logs.stop()
            }
        }
    }

    @Test
    fun aSyncThatFailsShowsItsFailure() {
        StandInServers().use {
            try {
                val activity = pastSyncsOfTheBike("bikesyncfail@example.com", "AA:BB:CC:DD:EE:92", logsWaiting = false)
                activity.tapButton(activity.getString(R.string.sync_now))
                answerTheLeaderboardConsent(activity, R.string.no_thanks)
                val failed = activity.getString(R.string.rider_sync_error_body)
                step("the failure shown") { dialogNodes().flatMap { it.texts() }.contains(failed) }
            } finally {
                AppStartSteps.closeTheApp()
            }
        }
    }

    /**
     * Signed in as [email] with the CUO bike paired at [cuoAddress], the stand-in unit in range there ([logsWaiting]:
     * it reports ride logs waiting) and connected from the garage page; the paying rider goes through the riding
     * coach's first steps to its past syncs.
     */
    private fun pastSyncsOfTheBike(email: String, cuoAddress: String, logsWaiting: Boolean): MainActivity {
        val activity = openRidingCoachFromTheGarage(email, cuoAddress, cuo, paying = true)
        cuo.values[DataManager.dataPoints.first { it.name == "logFileStatus" }.id] = byteArrayOf(if (logsWaiting) 1 else 0)
        activity.toTheMainStep()
        activity.tapButton(activity.getString(R.string.past_syncs))
        return activity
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
        fun button() = dialogNodes().takeIf { nodes -> nodes.any { title in it.texts() } }
            ?.firstOrNull { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
        step("the leaderboard consent") { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The merged semantics nodes of the open dialog's compose content. */
    private fun dialogNodes(): List<SemanticsNode> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::composeRootsOf).orEmpty()
            .onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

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

}
