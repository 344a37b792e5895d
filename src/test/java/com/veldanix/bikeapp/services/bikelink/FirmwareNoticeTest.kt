/*
 * The firmware notice from the launcher: the rider's bike in the backend garage holds its CUO on
 * firmware 2.0.0, which the rider pairs from the garage page; a firmware push announcing 2.1.0 reaches the app's messaging service while the
 * rider is signed in; when the rider comes back to the app, the garage shows the push's popup with
 * its title and body and offers the update, and "Update now" opens the update screen for that bike.
 */
package com.veldanix.bikeapp.services.bikelink

import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.services.FirebaseCloudMessagingService
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.AppStartSteps.step
import com.veldanix.bikeapp.ui.fragment.CuoOtaUpdateFragment
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.standin.StandInCuo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirmwareNoticeTest {
    private val backend = GarageBackendServer().startServer()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        backend.stop()
    }

    @Test
    fun updateNowOpensTheUpdateScreenForTheOutdatedBike() {
        val model = BikeModel().apply { articleId = "A-OTA"; articleDescription = "Enduro 500" }
        val vin = "VBKTEST0000000111"
        val unit = StandInCuo(mapOf("vin" to vin.toByteArray()), "CUO B1")
        val activity = BikeLinkSteps.pairFromTheGarage("notice@example.com", BackendBike(model, nickname = "Enduro", vin = vin,
            connectivityUnit = "CUO", cuoFirmwareVersion = "2.0.0", cuoHardwareVersion = "H1"), "AA:BB:CC:DD:EE:B1", unit,
        ) { it.getString(R.string.pairing_success) }
        BikeLinkSteps.closeThePairing(activity)

        // the host delivers the firmware push to the app's messaging service
        val push = Bundle().apply {
            putString("type", "cuoFirmware"); putString("fwVersion", "2.1.0"); putString("updateAvailable", "true")
            putString("silent", "true"); putString("showPopup", "true")
            putString("en_popup_title", "New firmware"); putString("en_popup_body", "Version 2.1.0")
        }
        Robolectric.buildService(FirebaseCloudMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(push))
        shadowOf(Looper.getMainLooper()).idle()
        AppStartSteps.awayAndBack(activity)

        val garage = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage)
        fun popup() = garage.childFragmentManager.fragments.firstNotNullOfOrNull { it.view?.takeIf { v -> v.findViewById<Button>(R.id.btnConfirm) != null } }
        step("the popup") { popup() != null }
        assertEquals("New firmware", popup()!!.requireViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("Version 2.1.0", popup()!!.requireViewById<TextView>(R.id.textViewInfoText).text.toString())
        val confirm = popup()!!.requireViewById<Button>(R.id.btnConfirm)
        assertEquals(activity.getString(R.string.update_now).lowercase(), confirm.text.toString().lowercase())
        confirm.performClick()

        step("the update screen") { garage.childFragmentManager.primaryNavigationFragment is CuoOtaUpdateFragment }
    }
}
