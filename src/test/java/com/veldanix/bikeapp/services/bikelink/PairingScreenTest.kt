/*
 * Pairing from the garage, as a rider does: the backend garage holds a bike with a CUO that is not
 * paired yet; its garage page's connection indicator claims it and opens the pairing screen, which
 * scans and lists the stand-in CUO in the phone's Bluetooth range by its name. Tapping it pairs it
 * through the app's own Bluetooth client and key managers: the CUO answers the bike's VIN, the
 * screen shows the pairing's success and the garage keeps the unit. A CUO that refuses the app ends
 * the pairing with the connection-failed dialog naming the refusal.
 */
package com.veldanix.bikeapp.services.bikelink

import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.standin.StandInCuo
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps.texts
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps.waitOnScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PairingScreenTest {
    private val backend = GarageBackendServer().startServer()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        backend.stop()
    }

    @Test
    fun aRiderPairsTheCuoOfTheirBikeFromTheGaragePage() {
        val vin = "VBKTEST0000000061"
        val address = "AA:BB:CC:DD:EE:71"
        val (activity, texts) = pairFromTheGarage("pairing@example.com", vin, address, StandInCuo(mapOf("vin" to vin.toByteArray()), "CUO 4711")) {
            it.getString(R.string.pairing_success)
        }
        assertTrue(texts.toString(), activity.getString(R.string.success) in texts)
        val garage = GlobalContext.get().get<GarageEntryRepository>()
        waitOnScreen("the garage keeps the unit") { garage.getEntriesSortedByCreation()?.any { it.vin == vin && it.deviceId == address } == true }
    }

    @Test
    fun aUnitThatRefusesTheAppShowsTheConnectionError() {
        val vin = "VBKTEST0000000062"
        val refusing = StandInCuo(mapOf("vin" to vin.toByteArray()), "CUO 4711").apply { refuseApps = true }
        val (_, texts) = pairFromTheGarage("pairing-refused@example.com", vin, "AA:BB:CC:DD:EE:72", refusing) {
            it.getString(R.string.connection_failed)
        }
        // the dialog names the refusal: the unit did not accept the app's authentication
        assertEquals(texts.toString(), true, texts.any { "authenticationFailed" in it })
    }

    private fun pairFromTheGarage(
        mail: String, vin: String, address: String, unit: StandInCuo, expected: (MainActivity) -> String,
    ): Pair<MainActivity, List<String>> {
        val model = BikeModel().apply { articleId = "A-PAIR"; articleDescription = "Adventure 890" }
        val bike = BackendBike(model, nickname = "Weekend", vin = vin, connectivityUnit = "CUO")
        return BikeLinkSteps.pairFromTheGarage(mail, bike, address, unit, expected) to texts()
    }
}
