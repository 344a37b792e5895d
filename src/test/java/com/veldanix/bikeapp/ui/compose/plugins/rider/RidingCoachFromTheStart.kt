package com.veldanix.bikeapp.ui.compose.plugins.rider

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
import com.veldanix.mob.standin.StandInUnit
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import com.veldanix.mobsdk.getConnectionService
import com.zenribex.litpromx.stubserver.RidingCoachServer
import start.BikesInRange
import start.PlayStore
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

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
    val activity = AppStartSteps.signedInWithBikes(
        email,
        AppStartSteps.BackendBike(
            BikeModel().apply { articleId = "A-RC"; articleDescription = "Adventure 2024"; plugins.trackLogging.available = true },
            nickname = "Coach", connectivityUnit = "CUO", bluetoothDeviceId = cuoAddress,
        ),
    )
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
 * The riding coach server keeps a session of [rider] (the sign-in account's id, the subject of the app's token)
 * recorded with their device [deviceIEEE], as the server keeps an upload it has processed: the rider's account with
 * the device, the sync row, the session file ([session], given the device's UDID) and the session made from it.
 * [files] are further files of the session (lap files), by key. Returns the device's UDID.
 */
fun keepOnTheRidingCoachServer(
    rider: String, deviceIEEE: String, timestamp: Long, files: Map<String, String> = emptyMap(), session: (String) -> String,
): String {
    val email = RidingCoachServer.emailForCustomer(rider)
    val account = URLEncoder.encode(email, "UTF-8")
    val deviceUDID = "${RidingCoachServer.sha1(email)}-$deviceIEEE"
    val fileKey = "${deviceUDID}_$timestamp.sess"
    fun call(path: String, body: String = "") {
        val connection = URL(System.getProperty(RidingCoachServer.URL_PROPERTY) + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        check(connection.responseCode == 200) { "the riding coach stand-in answered $path with ${connection.responseCode}" }
        connection.disconnect()
    }
    call("apiGetCreateKTMAccountIfNeeded.php?userAccount=$account&deviceIEEE=$deviceIEEE")
    call("apiPostCreateSyncRow.php?userAccount=$account", """{"deviceUDID":"$deviceUDID","timestamp":$timestamp}""")
    call("apiPostFileWithKey.php?fileKey=$fileKey", session(deviceUDID))
    files.forEach { (key, file) -> call("apiPostFileWithKey.php?fileKey=${URLEncoder.encode(key, "UTF-8")}", file) }
    call("apiPostStartStageOneProcessing.php", """{"deviceUDID":"$deviceUDID","timestamp":$timestamp,"fileKey":"$fileKey"}""")
    return deviceUDID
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
