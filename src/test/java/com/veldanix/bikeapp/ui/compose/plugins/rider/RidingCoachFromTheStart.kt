package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.veldanix.R
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.ui.compose.consents.ConsentSheetAcceptTestTag
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager
import com.veldanix.mob.standin.StandInCuo
import com.veldanix.mob.standin.StandInUnit
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import com.veldanix.mobsdk.cuo.CuoWifiManager
import com.veldanix.mobsdk.getConnectionService
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.BikesInRange
import start.PlayStore
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The riding coach from the app's start (MainApplication, the launcher activity): the rider signs in with one CUO
 * bike with track logging in their garage in the backend stand-in (started by the test), its CUO paired at
 * [cuoAddress], and taps the garage page's riding coach card. With [cuo], that stand-in unit is in the phone's
 * Bluetooth range at [cuoAddress] (the host's join) and the rider first taps the page's connection indicator, until
 * the app's link to the unit is up. A [paying] rider's Play account owns the annual plan (put into the Play Store
 * stand-in by the test only: it answers unpaid) before the app starts. [AppStartSteps.closeTheApp] closes what this
 * started.
 */
fun openRidingCoachFromTheGarage(email: String, cuoAddress: String = "AA:BB:CC:DD:EE:90", cuo: StandInUnit? = null, paying: Boolean = false): MainActivity {
    if (paying) PlayStore.owns(PlayStore.sells("riding_coach_annually", "subs", 59_990_000, "EUR", "P1Y"))
    val activity = AppStartSteps.signedInWithBikes(email, coachBike(cuoAddress))
    if (cuo != null) {
        BikesInRange.put(cuoAddress, cuo)
        fun view(id: Int) = allViews(activity.window.decorView).firstOrNull { it.id == id }
        // the page's label names the unit's state once the page knows it; the rider taps the indicator then
        step("the connection indicator") { (view(R.id.connIndicatorText) as? TextView)?.text.isNullOrEmpty() == false }
        view(R.id.connIndicatorClickableArea)!!.performClick()
        val link = getConnectionService(DeviceParams(cuoAddress, DeviceType.CUO))
        step("the bike connected") { link?.connectionStatus?.value?.connectionState == ConnectionState.CONNECTED }
    }
    AppStartSteps.openPlugin(activity, R.string.garage_action_service_riding_coach)
    return activity
}

/** A CUO bike with track logging (the riding coach) of the rider's garage in the backend, its CUO paired at [cuoAddress]. */
fun coachBike(cuoAddress: String) = AppStartSteps.BackendBike(
    BikeModel().apply { articleId = "A-RC"; articleDescription = "Adventure 2024"; plugins.trackLogging.available = true },
    nickname = "Coach", connectivityUnit = "CUO", bluetoothDeviceId = cuoAddress,
)

/**
 * A paying rider ([openRidingCoachFromTheGarage]) goes through the riding coach's first steps as a new rider: the
 * intro, the GPS step, the consent and the automatic logging step (skipped), to its main step; the app loaded the
 * account's purchases at its start, so the subscription offer is left out.
 */
fun MainActivity.toTheMainStep() {
    throughTheFirstSteps()
    tapButton(getString(R.string.screen_skip))
    stepShowing("the main step") { semanticsNodes(this).any { getString(R.string.past_syncs) in it.texts() } }
}

/** The intro, the GPS step and the riding coach consent, each answered as the rider goes on. */
fun MainActivity.throughTheFirstSteps() {
    // a step shown alone (the one before it has gone)
    fun shown(title: Int) = stepShowing(getString(title)) {
        semanticsNodes(this).let { nodes -> nodes.any { getString(title) in it.texts() } && nodes.count { getString(R.string.rider_button_continue) in it.texts() } == 1 }
    }
    shown(R.string.riding_coach_intro_first_detail_header)
    tapButton(getString(R.string.rider_button_continue))
    shown(R.string.rider_confirm_gps_title)
    tapButton(getString(R.string.rider_button_continue))
    // the consent's text comes from the sign-in service; confirming sends the rider's consent there
    fun confirm() = semanticsNodes(this).firstOrNull {
        it.config.getOrNull(SemanticsProperties.TestTag) == ConsentSheetAcceptTestTag && it.config.getOrNull(SemanticsProperties.Disabled) == null
    }
    stepShowing("the consent loaded") { confirm() != null }
    confirm()!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/**
 * Signed in as [email] with the CUO bike paired at [cuoAddress], the stand-in unit [cuo] in range there ([logsWaiting]:
 * it reports ride logs waiting) and connected from the garage page; the paying rider goes through the riding coach's
 * first steps to its past syncs.
 */
fun pastSyncsOfTheBike(email: String, cuoAddress: String, cuo: StandInCuo, logsWaiting: Boolean): MainActivity {
    val activity = openRidingCoachFromTheGarage(email, cuoAddress, cuo, paying = true)
    cuo.values[DataManager.dataPoints.first { it.name == "logFileStatus" }.id] = byteArrayOf(if (logsWaiting) 1 else 0)
    activity.toTheMainStep()
    activity.tapButton(activity.getString(R.string.past_syncs))
    return activity
}

/** The phone's request for the Wi-Fi the CUO opened. */
fun wifiRequest(activity: MainActivity): ConnectivityManager.NetworkCallback {
    val connectivity = activity.getSystemService(ConnectivityManager::class.java)
    step("the Wi-Fi request") { shadowOf(connectivity).networkCallbacks.any { it is CuoWifiManager.CuoWifiConnectionCallback } }
    return shadowOf(connectivity).networkCallbacks.first { it is CuoWifiManager.CuoWifiConnectionCallback }
}

/** Taps the button reading [answer] of the leaderboard consent, the dialog the first "Sync now" opens. */
fun answerTheLeaderboardConsent(activity: MainActivity, answer: Int) {
    val title = activity.getString(R.string.join_the_leaderboards)
    val text = activity.getString(answer)
    fun button() = dialogNodes().takeIf { nodes -> nodes.any { title in it.texts() } }
        ?.firstOrNull { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
    step("the leaderboard consent") { button() != null }
    button()!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** The merged semantics nodes of the open dialog's compose content. */
@OptIn(InternalComposeUiApi::class)
fun dialogNodes(): List<SemanticsNode> =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::composeRootsOf).orEmpty()
        .onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

/**
 * A ride as the bike's logging unit writes it (the decoder's format, little-endian, the data point ids of the app's
 * master file for schema version 2.05): two bytes, the version, then a packet each 50 ms, [laps] laps and 10 s more at
 * [speed] m/s with 35 % throttle round a circle of 800 m near the Salzburgring, from [startMs]. The engine values come
 * first in a packet, as the decoder makes a row once time, acceleration, speed and position are in.
 */
fun bikeLog(startMs: Long, laps: Int, speed: Float): ByteArray {
    val ids = Json.parseToJsonElement(File("src/main/assets/CUKTCUO_masterv2.05.json").readText())
        .jsonObject.getValue("subjects").jsonArray.flatMap { it.jsonObject.getValue("datapoints").jsonArray }
        .associate { it.jsonObject.getValue("name").jsonPrimitive.content to it.jsonObject.getValue("id").jsonPrimitive.int.toShort() }
    val lapPackets = (800 / speed * 20).roundToInt()
    val packets = laps * lapPackets + 200
    val log = ByteBuffer.allocate(5 + packets * 110).order(ByteOrder.LITTLE_ENDIAN)
    log.putShort(0).putShort(2).put(5)
    val (lat, lon, radius) = Triple(47.8095, 13.0550, 800 / (2 * PI) / 111_320.0)
    for (n in 0 until packets) {
        val angle = 2 * PI * n / lapPackets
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
        packet.putShort(ids.getValue("speed")).putFloat(speed)
        packet.putShort(ids.getValue("Position")).putDouble(lat + radius * sin(angle)).putDouble(lon + radius * cos(angle) / cos(Math.toRadians(lat)))
        log.putShort(packet.position().toShort()).put(packet.array(), 0, packet.position())
    }
    return log.array().copyOf(log.position())
}

/** Taps the button of the screen's compose content that reads [text], once it is shown. */
fun MainActivity.tapButton(text: String) {
    fun button() = semanticsNodes(this).firstOrNull { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
    stepShowing("button $text") { button() != null }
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

/** [AppStartSteps.step], failing with the texts the activity's compose content shows then. */
fun MainActivity.stepShowing(what: String, done: () -> Boolean) = try {
    AppStartSteps.step(what, done)
} catch (failure: AssertionError) {
    throw AssertionError("${failure.message}; shown: ${semanticsNodes(this).flatMap { it.texts() }}")
}

fun allViews(view: View): List<View> = AppStartSteps.allViews(view)

/** The test tags of the compose content under [view]. */
fun semanticsTags(view: View): List<String> = when (view) {
    is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
    is ViewGroup -> (0 until view.childCount).flatMap { semanticsTags(view.getChildAt(it)) }
    else -> emptyList()
}

fun composeRootsOf(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRootsOf(view.getChildAt(it)) }
    else -> emptyList()
}
