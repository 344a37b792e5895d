/*
 * The firmware update flow against the stand-in CUO, from the garage's "firmware available"
 * popup to the updated unit: "Update now" opens the update screen, which offers the firmware the
 * app downloaded before (the phone is offline now); "Install" joins the CUO's Wi-Fi, uploads the
 * image to the unit's webserver, has the unit flash it and, once the unit is back after its
 * reboot, shows the update as done with the new version.
 */
package com.veldanix.bikeapp.services.bikelink

import android.net.ConnectivityManager
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.veldanix.R
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps.connectCuo
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps.garageGraph
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps.waitFor
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.CuoData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.services.CuoFirmwareService
import com.veldanix.bikeapp.ui.fragment.CuoOtaUpdateFragment
import com.veldanix.bikeapp.ui.fragment.dialog.FirmwareAvailableDialogFragmentArgs
import com.veldanix.mob.CheckForCuoFirmwareUpdateQuery
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.standin.StandInCuo
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import com.veldanix.mobsdk.cuo.CuoWifiManager
import com.veldanix.mobsdk.getBaseService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateFlowTest {
    private val address = "AA:BB:CC:DD:EE:41"

    @After
    fun tearDown() {
        System.clearProperty("mob.cuo.webserver")
        AppContainer.getInstance().setNetworkState(true)
        // apply that state write now: a Compose apply left queued when the looper resets stops Compose for later tests
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firmwareUpdateRunsFromThePopupToTheUpdatedUnit() {
        val koin = GlobalContext.get()
        // the rider's bike with a claimed CUO on firmware 2.0.0, for which 2.1.0 was announced
        koin.get<LoginEventNotifier>().customerIdEvents.value = "rider-ota"
        koin.get<BikeModelDataRepository>().saveModel(
            BikeModelData(articleId = "A-OTA", bikeModelJson = Gson().toJson(BikeModel().apply { articleId = "A-OTA" }))
        )
        val garage = koin.get<GarageEntryRepository>()
        garage.addGarageEntry(
            "rider-ota",
            GarageEntry(
                bikeId = "b-ota", articleId = "A-OTA", deviceId = address, isReallyConnected = true, connectivityUnit = "CUO",
                cuoData = CuoData(hwVersion = "H1", fwVersion = "2.0.0"), firmwareUpdateAvailable = true
            )
        )
        val entryId = garage.findByBikeId("b-ota")!!._id
        // the app downloaded 2.1.0 earlier; the phone is offline now
        val image = "CUO-FW 2.1.0\n".toByteArray() + ByteArray(4096) { it.toByte() }
        koin.get<CuoFirmwareService>().cacheFirmware(
            CheckForCuoFirmwareUpdateQuery.Data1("CuoFirmware", "2.1.0", "H1", "http://127.0.0.1/fw.bin", "EN", "Faster Wi-Fi"), image
        )
        AppContainer.getInstance().setNetworkState(false)

        // the unit, connected over Bluetooth
        val bike = StandInCuo()
        System.setProperty("mob.cuo.webserver", bike.startWebserver())
        val connection = connectCuo(address, bike)

        // the garage's popup
        val host = garageGraph(R.id.firmwareAvailableDialogFragment, FirmwareAvailableDialogFragmentArgs(entryId).toBundle())
        val activity = host.requireActivity()
        waitFor("the popup") { host.childFragmentManager.fragments.any { it.view?.findViewById<Button>(R.id.btnConfirm) != null } }
        host.childFragmentManager.fragments.firstNotNullOf { it.view?.findViewById<Button>(R.id.btnConfirm) }.performClick()

        // the update screen offers the downloaded firmware
        waitFor("the update screen") { host.childFragmentManager.primaryNavigationFragment is CuoOtaUpdateFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        fun text(id: Int) = screen.requireViewById<TextView>(id).text.toString()
        val install = activity.getString(R.string.ota_install)
        waitFor("the install button") { text(R.id.otaActionButton) == install }
        assertEquals("2.1", text(R.id.otaFirmwareVersion))
        screen.requireViewById<Button>(R.id.otaActionButton).performClick()

        // the phone joins the Wi-Fi the unit opens
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        waitFor("the Wi-Fi request") { shadowOf(connectivity).networkCallbacks.any { it is CuoWifiManager.CuoWifiConnectionCallback } }
        shadowOf(connectivity).networkCallbacks.first { it is CuoWifiManager.CuoWifiConnectionCallback }
            .onAvailable(ShadowNetwork.newInstance(7))

        // upload, flash and reboot; the phone reconnects to the rebooted unit
        waitFor("the upload") { bike.uploads.isNotEmpty() }
        waitFor("the reboot") { bike.uploads.isNotEmpty() && !connection.connectionStatus.value.let { it.connectionState == ConnectionState.CONNECTED } }
        assertTrue(bike.uploads["ota_update.bin"]!!.contentEquals(image))
        connection.connect()

        val done = activity.getString(R.string.ota_done)
        waitFor("the update done") { text(R.id.otaStatus) == done }
        assertEquals("2.1", text(R.id.otaCurrentVersion))
        assertEquals("2.1", getBaseService(DeviceParams(address, DeviceType.CUO))!!.firmwareVersion.value)
    }
}
