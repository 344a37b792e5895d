package com.veldanix.bikeapp.ui.fragment.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.backend.GarageService
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Garage -> a bike's settings: remove the bike from the garage (gone in the backend, the rider's Realm and the garage list). */
@RunWith(RobolectricTestRunner::class)
class BikeSettingsFragmentTest {

    private val server = GarageBackendServer().startServer()
    private val rider = "rider-bs-${System.nanoTime()}"
    private var controller: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        idle()
        server.stop()
    }

    @Test
    fun aBikeRemovedInItsSettingsLeavesTheGarage() {
        val (bike, entries) = garageWithOneBike()
        val view = openSettings(bike)

        click(nodes(view), activity().getString(R.string.settings_remove_bike))
        click(nodes(ShadowDialog.getLatestDialog().window!!.decorView), activity().getString(R.string.button_confirm))
        idleUntil { AppContainer.instance.getBikes().isEmpty() }

        assertTrue(AppContainer.instance.getBikes().isEmpty())
        assertNull(entries.findByBikeId(bike.id))
        assertTrue(server.garages.getValue(rider).bikes.isEmpty())
        assertNull(bike.deleteState.error)
    }

    @Test
    fun aRemovalTheBackendDoesNotTakeShowsTheErrorAndKeepsTheBike() {
        val (bike, entries) = garageWithOneBike()
        val view = openSettings(bike)
        server.stop()

        click(nodes(view), activity().getString(R.string.settings_remove_bike))
        click(nodes(ShadowDialog.getLatestDialog().window!!.decorView), activity().getString(R.string.button_confirm))
        idleUntil { bike.deleteState.error != null }

        val failure = activity().getString(R.string.delete_bike_failure)
        assertTrue(nodes(ShadowDialog.getLatestDialog().window!!.decorView).any { node -> texts(node).any { it.equals(failure, ignoreCase = true) } })
        assertEquals(listOf(bike), AppContainer.instance.getBikes().toList())
        assertNotNull(entries.findByBikeId(bike.id))
    }

    /** A signed-in rider with one bike in the backend, in the rider's Realm and in the garage list. */
    private fun garageWithOneBike(): Pair<Bike, GarageEntryRepository> {
        val koin = GlobalContext.get()
        koin.get<RealmPersistence>().initializeRealm2(rider)
        val added = runBlocking { GarageService(koin.get(), null).addBikeInBackend(rider, "", "Duke", "A100", "VBKTEST0000000051").getOrThrow() }
        val profiles = koin.get<UserProfileRepository>()
        val profile = profiles.getUserOrCreate()
        profiles.getRealm()!!.executeTransaction {
            profile.accessToken = rider
            profile.tokenExpiration = Date(System.currentTimeMillis() + 3_600_000)
            profile.garageId = added.garageId
        }
        val entries = koin.get<GarageEntryRepository>()
        val entry = GarageEntry(bikeId = added._id, articleId = "A100", name = "Duke", connectivityUnit = "NONE").also { entries.addGarageEntry(rider, it) }
        val bike = Bike().apply { id = added._id; garageEntryId = entry._id; nickname.value = "Duke" }
        AppContainer.register(AppContainer().also { it.getBikes().add(bike); it.setGarageId(added.garageId) })
        return bike to entries
    }

    /** The garage graph's bike settings destination, as GarageFragmentDirections.actionToBikeSettings opens it. */
    private fun openSettings(bike: Bike): View {
        controller = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.Theme_App_Screens) }.setup()
        val host = NavHostFragment()
        activity().supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.setGraph(host.navController.navInflater.inflate(R.navigation.navigation_graph_garage).apply {
            setStartDestination(R.id.bikeSettingsFragment)
        }, BikeSettingsFragmentArgs(bike.garageEntryId, "Duke").toBundle())
        idle()
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    private fun activity() = controller!!.get()

    private fun click(nodes: List<SemanticsNode>, text: String) {
        nodes.first { node -> texts(node).any { it.equals(text, ignoreCase = true) } && node.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
