package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.os.Looper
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
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.BillingPeriod
import com.veldanix.bikeapp.SubscriptionState
import com.veldanix.bikeapp.SyncStateHolder
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.ui.fragment.compose.RidingCoachFragment
import com.veldanix.mobsdk.DeviceParams
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.model.realm.RCSession
import com.veldanix.bikeapp.repo.realm.SessionRepository
import com.veldanix.bikeapp.ui.AppStartSteps
import org.koin.core.context.GlobalContext

/**
 * Past syncs: a subscribed rider opens the riding coach, goes from its main screen to the past
 * syncs, and sees the bike's syncs newest first, each with its state.
 */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class RidingCoachPastSyncsScreenTest {

    private var controller: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pastSyncsListTheSyncsNewestFirstWithTheirState() {
        val app = paidRiderWithBike()
        app.sessions().add(SyncStateHolder("KTM0001_1700000000").apply { uploadStatus = SyncStatus.COMPLETE })
        app.sessions().add(SyncStateHolder("KTM0001_1700090000").apply { uploadStatus = SyncStatus.FILES_MISSING })

        val host = openPastSyncs()
        val done = host.requireContext().getString(R.string.riding_coach_session_state_done)
        val incomplete = host.requireContext().getString(R.string.riding_coach_session_state_incomplete)
        idleUntil(host) { texts(host).contains(done) }
        assertEquals(listOf(incomplete, done), texts(host).filter { it == done || it == incomplete })
    }

    /**
     * From the app's start: a paying rider's bike has a session stored on this device (uploaded
     * earlier); the riding coach, opened from the garage page, lists it in its past syncs.
     */
    @Test
    fun pastSyncsFromTheAppsStartListTheSessionsStoredOnThisDevice() {
        val server = GarageBackendServer().startServer()
        try {
            val activity = openRidingCoachFromTheGarage("pastsyncs@example.com") { entry ->
                GlobalContext.get().get<SessionRepository>().insertSession(
                    RCSession(litproSyncId = "KTM0001_1700000000", garageEntryId = entry._id, isUploadedToKTMBackend = true)
                )
            }
            activity.tapButton(activity.getString(R.string.past_syncs))
            val uploaded = activity.getString(R.string.riding_coach_session_state_processing)
            step("the stored session listed") { semanticsNodes(activity).any { uploaded in it.texts() } }
        } finally {
            AppStartSteps.closeTheApp()
            server.stop()
        }
    }

    private fun paidRiderWithBike(): AppContainer {
        val app = AppContainer().also { AppContainer.register(it) }
        app.currentBike = Bike().apply {
            id = "bike-1"
            garageEntryId = "entry-1"
            deviceParams = DeviceParams("cuo-1")
            gpsStatus()!!.enabled = true
            settings().setAutoLoggingEnabled(true)
        }
        app.getBikeStore().getBikeStates().add(app.currentBike!!)
        app.setServiceBookletIntroSeen(true)
        app.formState().setAccepted(true)
        app.plans().set(SubscriptionState(BillingPeriod.ANNUALLY)) // paid, set by the test only
        return app
    }

    /** Opens the riding coach and goes from its main screen to the past syncs. */
    private fun openPastSyncs(): NavHostFragment {
        val host = openRidingCoach()
        val pastSyncs = host.requireContext().getString(R.string.past_syncs)
        val button = { nodes(host).firstOrNull { pastSyncs in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        idleUntil(host) { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        return host
    }

    private fun openRidingCoach(): NavHostFragment = openRidingCoachScreen { controller = it }

    private fun idleUntil(host: NavHostFragment, condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // the lazy list's rows are made in the layout pass, which no frame runs here
            (host.childFragmentManager.primaryNavigationFragment as? RidingCoachFragment)?.view?.let(::composeRoots)?.forEach { it.measureAndLayoutForTest() }
            if (condition()) return
        }
        assertTrue("not shown: ${texts(host)}", condition())
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(host: NavHostFragment): List<String> = nodes(host, merged = false).flatMap { it.texts() }

    private fun nodes(host: NavHostFragment, merged: Boolean = true): List<SemanticsNode> =
        (host.childFragmentManager.primaryNavigationFragment as? RidingCoachFragment)?.view?.let { nodes(it, merged) }.orEmpty()

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(view: View, merged: Boolean): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = merged)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it), merged) }
        else -> emptyList()
    }
}
