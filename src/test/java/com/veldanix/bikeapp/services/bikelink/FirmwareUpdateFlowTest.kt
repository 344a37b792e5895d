/*
 * The firmware update from the launcher: the rider's bike in the backend garage holds its CUO on
 * firmware 2.0.0 and the server offers 2.1.0 for that unit; the rider pairs the CUO from the garage
 * page, opens the bike's settings and the firmware update; "Check for updates" finds the offered
 * firmware, "Download" fetches it and "Install" joins the CUO's Wi-Fi and uploads the image to the
 * unit's webserver; the unit flashes it and reboots, the app connects it again and shows it on 2.1.
 */
package com.veldanix.bikeapp.services.bikelink

import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.gson.JsonObject
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps.tap
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.AppStartSteps.step
import com.veldanix.bikeapp.ui.fragment.CuoOtaUpdateFragment
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.standin.StandInCuo
import com.veldanix.mobsdk.cuo.CuoWifiManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateFlowTest {
    private val backend = GarageBackendServer().startServer()

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        backend.stop()
        System.clearProperty("mob.cuo.webserver")
    }

    @Test
    fun firmwareUpdateRunsFromTheBikeSettingsToTheUpdatedUnit() {
        val address = "AA:BB:CC:DD:EE:41"
        val vin = "VBKTEST0000000041"
        // the server offers 2.1.0 for the bike's unit
        val image = "CUO-FW 2.1.0\n".toByteArray() + ByteArray(4096) { it.toByte() }
        backend.files["cuo-2.1.0.bin"] = image
        backend.firmwares[address] = JsonObject().apply {
            addProperty("deviceId", address); addProperty("firmwareVersion", "2.1.0"); addProperty("hardwareVersion", "H1")
            addProperty("filePath", "${backend.url()}/files/cuo-2.1.0.bin"); addProperty("language", "EN"); addProperty("changelog", "Faster Wi-Fi")
        }
        val unit = StandInCuo(mapOf("vin" to vin.toByteArray(), "firmwareVersion" to "200".toByteArray().copyOf(16)), "CUO 41")
        System.setProperty("mob.cuo.webserver", unit.startWebserver())
        val model = BikeModel().apply { articleId = "A-OTA"; articleDescription = "Enduro 500" }
        val activity = BikeLinkSteps.pairFromTheGarage("ota@example.com", BackendBike(model, nickname = "Enduro", vin = vin,
            connectivityUnit = "CUO", cuoFirmwareVersion = "2.0.0", cuoHardwareVersion = "H1"), address, unit,
        ) { it.getString(R.string.pairing_success) }
        BikeLinkSteps.closeThePairing(activity)

        BikeLinkSteps.page(activity).requireViewById<View>(R.id.settingsIconClickableArea).performClick()
        tap(activity.getString(R.string.ota_setting))
        val garage = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage)
        step("the update screen") { garage.childFragmentManager.primaryNavigationFragment is CuoOtaUpdateFragment }
        val screen = garage.childFragmentManager.primaryNavigationFragment!!.requireView()
        fun text(id: Int) = screen.requireViewById<TextView>(id).text.toString()
        val action = screen.requireViewById<Button>(R.id.otaActionButton)
        step("the check button") { text(R.id.otaActionButton) == activity.getString(R.string.ota_check_new_updates) }
        action.performClick()
        step("the download button") { text(R.id.otaActionButton) == activity.getString(R.string.ota_download) }
        assertEquals("2.1", text(R.id.otaFirmwareVersion))
        action.performClick()
        step("the install button") { text(R.id.otaActionButton) == activity.getString(R.string.ota_install) }
        action.performClick()

        // the phone joins the Wi-Fi the unit opens
        val connectivity = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        step("the Wi-Fi request") { connectivity.networkCallbacks.any { it is CuoWifiManager.CuoWifiConnectionCallback } }
        connectivity.networkCallbacks.first { it is CuoWifiManager.CuoWifiConnectionCallback }.onAvailable(ShadowNetwork.newInstance(7))

        // the image goes up to the unit's webserver
        step("the upload") { unit.uploads.isNotEmpty() }
        assertTrue(unit.uploads["ota_update.bin"]!!.contentEquals(image))

        // the unit flashes it, reboots and comes back on 2.1: the app reconnects it and shows the update done
        step("the update done") { text(R.id.otaStatus) == activity.getString(R.string.ota_done) }
        assertEquals("2.1", text(R.id.otaCurrentVersion))
    }
}
