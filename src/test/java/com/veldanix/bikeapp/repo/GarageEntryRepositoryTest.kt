package com.veldanix.bikeapp.repo

import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.model.realm.SuspensionSetting
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.SuspensionSettingRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The garage entries of a signed-in rider, in the per-user Realm that the customer id event opens. */
@RunWith(RobolectricTestRunner::class)
class GarageEntryRepositoryTest {

    private lateinit var garage: GarageEntryRepository
    private lateinit var notifier: LoginEventNotifier

    @Before
    fun setUp() {
        // MainApplication started Koin with the app's modules
        garage = GlobalContext.get().get()
        notifier = GlobalContext.get().get()
    }

    /** What MainAppFragment posts for a signed-in rider: his per-user Realm opens. */
    private fun signIn(customerId: String) {
        notifier.customerIdEvents.value = customerId
    }

    @Test
    fun oneDefaultBikeAndRemovingABikeRemovesItsSettings() {
        signIn("rider-1")
        garage.addGarageEntry("rider-1", GarageEntry(bikeId = "b1", vin = "VIN00000000000001", articleId = "A1"))
        garage.addGarageEntry("rider-1", GarageEntry(bikeId = "b2", articleId = "A2"))
        val first = garage.findByBikeId("b1")!!
        val second = garage.findByBikeId("b2")!!

        garage.makeDefaultEntry(first)
        garage.makeDefaultEntry(second)
        assertEquals(listOf("b2"), garage.getAllEntries()!!.filter { it.isDefault }.map { it.bikeId })

        val firstId = first._id
        val settings = GlobalContext.get().get<SuspensionSettingRepository>()
        settings.save(SuspensionSetting(_id = "s1", garageId = firstId))
        garage.deleteBike("rider-1", first)

        assertNull(garage.findByBikeId("b1"))
        assertTrue(settings.findAllByGarageId(firstId)!!.isEmpty())
        assertEquals(listOf("b2"), garage.getAllEntries()!!.map { it.bikeId })
    }

    @Test
    fun afterSignOutAnotherRiderSeesOnlyHisOwnGarage() {
        signIn("rider-2")
        garage.addGarageEntry("rider-2", GarageEntry(bikeId = "b1", articleId = "A1"))

        notifier.logoutEvents.call()
        assertNull(garage.getAllEntries())

        signIn("rider-3")
        assertTrue(garage.getAllEntries()!!.isEmpty())
    }
}
