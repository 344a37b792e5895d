package com.veldanix.bikeapp.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.mob.resolver.datamodel.BikeModel
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Garage -> manuals, from the app's start: the owner's manual that the backend holds for the rider's bike model comes
 * down with the app's garage sync, the garage page offers it, and its row on the manuals screen opens the downloaded
 * PDF in a PDF viewer.
 */
@RunWith(RobolectricTestRunner::class)
class ManualsScreenTest {

    @Test
    fun theBackendsOwnersManualIsDownloadedListedAndOpened() {
        val server = GarageBackendServer().startServer()
        try {
            val pdf = "%PDF-1.4 owner's manual".toByteArray()
            server.files["om-a100-en.pdf"] = pdf
            server.manuals["A100"] = mutableListOf(JsonObject().apply {
                addProperty("articleId", "A100")
                addProperty("culture", "EN")
                addProperty("fileName", "om-a100-en.pdf")
                addProperty("filePath", "${server.url()}/files/om-a100-en.pdf")
            })
            val activity = AppStartSteps.signedInWithBikes("manuals@example.com",
                BackendBike(BikeModel().apply { articleId = "A100"; articleDescription = "Tourer 890" }, nickname = "Tourer"))

            // the manual comes down in the background after the sync has loaded the garage's pages; the garage page
            // shows its card once the download has ended
            val downloaded = File(ApplicationProvider.getApplicationContext<MainApplication>().filesDir, "manuals/Tourer 890_EN.pdf")
            AppStartSteps.step("manual downloaded") { downloaded.exists() }
            AppStartSteps.openPlugin(activity, R.string.garage_action_owners_manual)
            val garage = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage)
            AppStartSteps.step("manuals screen") { garage.navController.currentDestination?.id == R.id.manualsFragment }
            fun row(): SemanticsNode? = garage.childFragmentManager.primaryNavigationFragment?.view?.let(::nodes).orEmpty().firstOrNull {
                it.config.getOrNull(SemanticsActions.OnClick) != null &&
                    it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "OWNER'S MANUAL" }
            }
            AppStartSteps.step("owner's manual listed") { row() != null }

            // FileProvider keeps each authority's roots in a static cache across Robolectric tests; this test's files dir is new.
            (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
            row()!!.config[SemanticsActions.OnClick].action!!.invoke()
            // let Compose finish what the tap scheduled: its main dispatcher is static, and a dispatch left queued when the
            // test ends is dropped with the looper's queue, so that dispatcher would never run again in this JVM
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val chooser = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
            @Suppress("DEPRECATION")
            val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("application/pdf", view.type)
            assertEquals("content://com.veldanix.bikeapp.ktm.fileprovider/manuals/Tourer%20890_EN.pdf", view.data.toString())
            assertEquals(String(pdf), downloaded.readText())
        } finally {
            AppStartSteps.closeTheApp()
            server.stop()
        }
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        // no frame draws the view here, so lay it out as a draw would (the list composes its rows while measured)
        is ViewRootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
