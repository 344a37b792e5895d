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
import com.veldanix.bikeapp.BclFile
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.BillingPeriod
import com.veldanix.bikeapp.SubscriptionState
import com.veldanix.bikeapp.SyncStatus
import com.veldanix.bikeapp.actions.ProcessBclFilesAction
import com.veldanix.bikeapp.ui.fragment.compose.RidingCoachFragment
import com.veldanix.mobsdk.DeviceParams
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.JWTInterface
import com.zenribex.litpromx.stubserver.RidingCoachServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * A sync from the bike that fails: the bike's log is of a schema version the app holds no master
 * file for, so the app's processing (Koin's ProcessBclFilesAction, as a download from the bike
 * runs it) keeps the sync as a local processing failure, and the past syncs list shows it as not
 * uploaded.
 */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class RidingCoachBikeSyncTest {

    private val server = RidingCoachServer().startServer()
    private var controller: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    @Test
    fun bikeSyncTheDecoderCannotReadShowsAsNotUploaded() {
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

    private fun openRidingCoach(): NavHostFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { controller = it }.apply {
            get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.navigation_graph_garage).apply {
            setStartDestination(R.id.ridingCoachFragment)
        }
        return host
    }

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
