/*
 * The RCM screen from the launcher: the rider's bike with a bCCU, in the backend garage, is paired
 * from its garage page with the stand-in bCCU in range (the pairing screen knows a bCCU by the
 * name prefix its dashboard advertises); the bike switches remote control on, the
 * app's RcmManager (listening to the app's own bCCU client) opens RcmActivity, and the handlebar
 * buttons move through the RCM menu.
 */
package com.veldanix.bikeapp.services.bikelink

import android.widget.TextView
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.AppStartSteps.step
import com.veldanix.bikeapp.ui.activity.RcmActivity
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.standin.StandInBccu
import com.veldanix.mobsdk.bccu.rcm.HandlebarButton
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RcmScreenTest {
    private val backend = GarageBackendServer().startServer()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        backend.stop()
    }

    @Test
    fun theHandlebarOpensAndOperatesTheRcmScreen() {
        val vin = "VBKTEST0000000081"
        val bike = StandInBccu(vin, "KTM 81")
        val model = BikeModel().apply { articleId = "A-RCM"; articleDescription = "Classic 1200" }
        val activity = BikeLinkSteps.pairFromTheGarage(
            "rcm@example.com", BackendBike(model, nickname = "Classic", vin = vin, connectivityUnit = "BCCU"), "AA:BB:CC:DD:EE:81", bike,
        ) { it.getString(R.string.pairing_success) }
        BikeLinkSteps.closeThePairing(activity)

        // remote control on: the app's RcmManager starts the RCM screen
        bike.button(HandlebarButton.Set, down = false)
        val rcm = AppStartSteps.openedOver(activity, RcmActivity::class.java).get()

        // Down moves from "last searched" to "favorites", Set opens it
        for (button in listOf(HandlebarButton.Down, HandlebarButton.Set)) {
            bike.button(button, down = true)
            bike.button(button, down = false)
        }
        val path = rcm.findViewById<TextView>(R.id.textViewPath)!!
        step("the favorites opened") { path.text.toString() == "/ ${rcm.getString(R.string.favorites)}" }
    }
}
