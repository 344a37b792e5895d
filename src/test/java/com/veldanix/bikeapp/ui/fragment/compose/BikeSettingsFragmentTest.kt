package com.veldanix.bikeapp.ui.fragment.compose

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.click
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.idle
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.idleUntil
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.nodes
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.texts
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Garage -> a bike's settings: remove the bike from the garage (gone in the backend, the rider's Realm and the garage
 * list); rename the bike (the new name is kept in the rider's garage and in the backend); unclaim the bike's
 * Bluetooth unit; change its VIN (kept in the rider's garage and the backend).
 */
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

    @Test
    fun aBikeRenamedInItsSettingsKeepsTheNewName() {
        val (bike, entries) = garageWithOneBike()
        val view = openSettings(bike)

        val field = nodes(view).first { it.config.getOrNull(SemanticsProperties.TestTag) == activity().getString(R.string.screens_profile_nickname) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Weekend"))
        idle()
        nodes(view).first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }.config[SemanticsActions.OnImeAction].action!!.invoke()
        idleUntil { server.garages.getValue(rider).bikes.getValue(bike.id).get("nickname")?.takeIf { !it.isJsonNull }?.asString == "Weekend" }

        assertEquals("Weekend", entries.findByBikeId(bike.id)!!.name)
        assertEquals("Weekend", server.garages.getValue(rider).bikes.getValue(bike.id).get("nickname").asString)
        assertNull(bike.nickname.errorState.error)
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
        controller = GraphScreenSteps.themedActivity()
        return GraphScreenSteps.openInGraph(activity(), R.navigation.navigation_graph_garage, R.id.bikeSettingsFragment,
            BikeSettingsFragmentArgs(bike.garageEntryId, "Duke").toBundle())
    }

    private fun activity() = controller!!.get()
}
