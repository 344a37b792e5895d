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
import org.junit.Assert.assertFalse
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

/** Garage -> a bike's settings: unclaim the bike's Bluetooth unit; change its VIN (kept in the rider's garage and the backend). */
@RunWith(RobolectricTestRunner::class)
class BikeSettingsUnclaimTest {

    private val server = GarageBackendServer().startServer()
    private val rider = "rider-bu-${System.nanoTime()}"
    private var controller: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        idle()
        server.stop()
    }

    @Test
    fun anUnclaimedBikeLosesItsUnit() {
        val (bike, entries) = garageWithOneBike()
        entries.getRealm()!!.executeTransaction { entries.findByBikeId(bike.id)!!.apply { deviceId = "AA:BB:CC:DD:EE:01"; isReallyConnected = true } }
        bike.setClaimed(true)
        val view = openSettings(bike)

        click(nodes(view), activity().getString(R.string.unclaim_bike))
        click(nodes(ShadowDialog.getLatestDialog().window!!.decorView), activity().getString(R.string.button_confirm))
        click(nodes(ShadowDialog.getLatestDialog().window!!.decorView), activity().getString(R.string.button_confirm))
        idleUntil { entries.findByBikeId(bike.id)?.isClaimed == false }

        assertFalse(entries.findByBikeId(bike.id)!!.isClaimed)
        assertNull(entries.findByBikeId(bike.id)!!.deviceId)
        assertFalse(bike.claimed)
    }

    @Test
    fun aVinChangedInItsSettingsIsKept() {
        val (bike, entries) = garageWithOneBike()
        val view = openSettings(bike)

        val field = nodes(view).first { it.config.getOrNull(SemanticsProperties.TestTag) == activity().getString(R.string.insert_vin_number) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("VBKTEST0000000052"))
        idle()
        nodes(view).filter { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            .first { n -> n.config.getOrNull(SemanticsProperties.EditableText)?.text == "VBKTEST0000000052" }
            .config[SemanticsActions.OnImeAction].action!!.invoke()
        idleUntil { server.garages.getValue(rider).bikes.getValue(bike.id).get("vin")?.takeIf { !it.isJsonNull }?.asString == "VBKTEST0000000052" }

        assertEquals("VBKTEST0000000052", entries.findByBikeId(bike.id)!!.vin)
        assertEquals("VBKTEST0000000052", server.garages.getValue(rider).bikes.getValue(bike.id).get("vin").asString)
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
