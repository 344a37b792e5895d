package com.veldanix.bikeapp.ui.fragment.compose

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.UserSettings
import com.veldanix.bikeapp.model.realm.CcuDevice
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.realm.CcuDeviceRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.click
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.idle
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.nodes
import com.veldanix.mob.standin.StandInCcu
import com.veldanix.mob.type.ConnectivityUnit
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

/** Garage -> a bike's settings: factory reset of its CCU2 (the stand-in CCU over TCP); the app forgets the unit. */
@RunWith(RobolectricTestRunner::class)
class BikeSettingsFactoryResetTest {

    private val ccu = StandInCcu("CCU-RESET-0001", VIN)
    private val rider = "rider-fr-${System.nanoTime()}"
    private var controller: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        idle()
        ccu.shutdown()
    }

    @Test
    fun theCcuIsResetAndForgotten() {
        val (bike, entries) = bikeWithCcu(riderPassword = "rider-pw-fr1", portBase = 23740)

        reset(bike)

        assertTrue(bike.factoryResetState.isSuccess())
        assertTrue(String(ccu.ccuLogs).contains("factory reset"))
        assertNull(GlobalContext.get().get<CcuDeviceRepository>().getByDeviceId(DEVICE))
        assertNull(entries.findByBikeId(bike.id)!!.deviceId)
        assertFalse(bike.claimed)
        assertTrue(texts(view()).contains(activity().getString(R.string.factory_reset_success)))
    }

    @Test
    fun aResetTheCcuRefusesKeepsTheUnit() {
        val (bike, entries) = bikeWithCcu(riderPassword = "not-the-ccu-password", portBase = 23760)

        reset(bike)

        assertNotNull(bike.factoryResetState.error)
        assertFalse(String(ccu.ccuLogs).contains("factory reset"))
        assertNotNull(GlobalContext.get().get<CcuDeviceRepository>().getByDeviceId(DEVICE))
        assertEquals(DEVICE, entries.findByBikeId(bike.id)!!.deviceId)
        assertTrue(texts(view()).contains(activity().getString(R.string.factory_reset_failed)))
    }

    /** The stand-in CCU with the rider's claim on it, and the rider's bike bound to it in the Realm and the garage. */
    private fun bikeWithCcu(riderPassword: String, portBase: Int): Pair<Bike, GarageEntryRepository> {
        System.setProperty("kmrc.portBase", portBase.toString())
        ccu.setPassword("rider-pw-fr1")
        ccu.start("127.0.0.1")
        val koin = GlobalContext.get()
        koin.get<RealmPersistence>().initializeRealm2(rider)
        val profiles = koin.get<UserProfileRepository>()
        val profile = profiles.getUserOrCreate()
        profiles.getRealm()!!.executeTransaction { profile.customerId = rider }
        koin.get<CcuDeviceRepository>().save(CcuDevice(_id = DEVICE, vin = VIN))
        val entries = koin.get<GarageEntryRepository>()
        val entry = GarageEntry(bikeId = "bike-$rider", articleId = "A100", name = "Duke", connectivityUnit = "CCU2")
            .also { entries.addGarageEntry(rider, it) }
        entries.getRealm()!!.executeTransaction { entries.findById(entry._id)!!.apply { deviceId = DEVICE; isReallyConnected = true } }
        val bike = Bike().apply {
            id = "bike-$rider"; garageEntryId = entry._id; nickname.value = "Duke"
            connectivityUnit().set(ConnectivityUnit.CCU2); deviceIdState.set(DEVICE); vinState.set(VIN)
            setClaimed(true); setConnected(true)
        }
        AppContainer.register(AppContainer().also {
            it.getBikes().add(bike)
            it.setUserSettings(UserSettings().apply { ccuPassword = riderPassword })
        })
        return bike to entries
    }

    /** The garage graph's bike settings destination: the reset entry, its confirmation, then the request's end. */
    private fun reset(bike: Bike) {
        controller = GraphScreenSteps.themedActivity()
        GraphScreenSteps.openInGraph(activity(), R.navigation.navigation_graph_garage, R.id.bikeSettingsFragment,
            BikeSettingsFragmentArgs(bike.garageEntryId, "Duke").toBundle())
        click(nodes(view()), activity().getString(R.string.reset_ccu_button_label))
        click(nodes(ShadowDialog.getLatestDialog().window!!.decorView), activity().getString(R.string.button_confirm))
        val end = System.currentTimeMillis() + 10_000
        while (!bike.factoryResetState.isSuccess() && bike.factoryResetState.error == null && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        idle()
    }

    /** What the screen and its open dialog show. */
    private fun view(): View = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        ?: (activity().supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun activity() = controller!!.get()

    private fun texts(view: View): List<String> = nodes(view).flatMap { GraphScreenSteps.texts(it) }

    private companion object {
        const val VIN = "VBKV5555555555555"
        const val DEVICE = "tcp:127.0.0.1"
    }
}
