/*
 * The bike's connection from the launcher: the rider's bike in the backend garage holds its paired
 * CUO (the unit's Bluetooth address); with the stand-in CUO in range, the garage page shows the unit
 * as not connected, and a tap on its connection indicator connects it through the app's own client and key
 * managers (the app hands the unit its keys): the page shows it connected. The connected unit's bike
 * settings offer its factory reset: the rider resets it, confirms, and the unit is reset.
 */
package com.veldanix.bikeapp.services.bikelink

import android.view.View
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps.tap
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.rpc.RPCClient
import com.veldanix.mob.standin.StandInCuo
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BikeConnectionTest {
    private val backend = GarageBackendServer().startServer()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        backend.stop()
    }

    @Test
    fun aTapOnTheIndicatorConnectsThePairedUnit() {
        val address = "AA:BB:CC:DD:EE:A1"
        val unit = StandInCuo(name = "CUO A1")
        val model = BikeModel().apply { articleId = "A-CONN"; articleDescription = "Adventure 1290" }
        val activity = AppStartSteps.signedInWithBikes("connect@example.com",
            BackendBike(model, nickname = "Tour", vin = "VBKTEST0000000101", connectivityUnit = "CUO", bluetoothDeviceId = address))
        BikeLinkSteps.connectFromTheGarage(activity, address, unit)
        assertTrue(unit.storedKeys.isNotEmpty())

        BikeLinkSteps.page(activity).requireViewById<View>(R.id.settingsIconClickableArea).performClick()
        tap(activity.getString(R.string.reset_ccu_button_label))
        tap(activity.getString(R.string.button_confirm))
        BikeLinkSteps.waitOnScreen("the reset done") { activity.getString(R.string.factory_reset_success) in BikeLinkSteps.texts() }
        assertTrue(unit.received.any { it.first == RPCClient.OP_FACTORY_RESET })
    }
}
