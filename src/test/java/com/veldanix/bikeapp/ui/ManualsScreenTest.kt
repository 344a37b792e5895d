package com.veldanix.bikeapp.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.mob.resolver.datamodel.BikeModel
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Garage -> manuals, from the app's start: the bike's saved owner's manual is listed, and a tap opens it in a PDF viewer. */
@RunWith(RobolectricTestRunner::class)
class ManualsScreenTest {

    @Test
    fun ownersManualIsListedAndOpened() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        File(app.filesDir, "manuals/Duke 890_EN.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4") }
        val server = GarageBackendServer().startServer()
        try {
            val activity = AppStartSteps.signedInOnTheGarage("manuals@example.com")
            AppStartSteps.addBike(
                BikeModel().apply { articleId = "A100"; articleDescription = "Duke 890" },
                GarageEntry(bikeId = "b-man", articleId = "A100", name = "Duke", connectivityUnit = "NONE"),
            )
            AppStartSteps.openPlugin(activity, R.string.garage_action_owners_manual)
            val garage = AppStartSteps.tab(activity, R.id.navigation_graph_garage)
            AppStartSteps.step("manuals screen") { garage.currentDestination?.id == R.id.manualsFragment }
            ownersManualRowOpensTheManual(activity, AppStartSteps.tabHost(activity, R.id.navigation_graph_garage))
        } finally {
            AppStartSteps.closeTheApp()
            server.stop()
        }
    }

    private fun ownersManualRowOpensTheManual(activity: Activity, host: NavHostFragment) {
        var row: SemanticsNode? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            row = host.childFragmentManager.primaryNavigationFragment?.view?.let(::nodes).orEmpty().firstOrNull {
                it.config.getOrNull(SemanticsActions.OnClick) != null &&
                    it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "OWNER'S MANUAL" }
            }
            if (row != null) break
            Thread.sleep(20)
        }
        assertNotNull("owner's manual not listed", row)

        // FileProvider keeps each authority's roots in a static cache across Robolectric tests; this test's files dir is new.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        row!!.config[SemanticsActions.OnClick].action!!.invoke()
        // let Compose finish what the tap scheduled: its main dispatcher is static, and a dispatch left queued when the
        // test ends is dropped with the looper's queue, so that dispatcher would never run again in this JVM
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val chooser = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", view.type)
        assertEquals("content://com.veldanix.bikeapp.ktm.fileprovider/manuals/Duke%20890_EN.pdf", view.data.toString())
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        // no frame draws the view here, so lay it out as a draw would (the list composes its rows while measured)
        is ViewRootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
