/*
 * BleAutoconnectionService as MainAppFragment runs it for a rider's bike: when the phone's bond
 * with a claimed bike is gone, the garage entry records that it is no longer bonded.
 */
package com.veldanix.bikeapp.services.bikelink

import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.services.BleAutoconnectionService
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BleAutoconnectionServiceTest {

    @Test
    fun claimedBikeWithoutBondIsMarkedUnbonded() {
        val koin = GlobalContext.get()
        koin.get<LoginEventNotifier>().customerIdEvents.value = "rider-ble"
        val garage = koin.get<GarageEntryRepository>()
        garage.addGarageEntry(
            "rider-ble",
            GarageEntry(bikeId = "b1", articleId = "A1", deviceId = "AA:BB:CC:DD:EE:02", isReallyConnected = true, connectivityUnit = "BCCU")
        )
        val entryId = garage.findByBikeId("b1")!!._id
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val service = koin.get<BleAutoconnectionService>()

        runBlocking { withTimeoutOrNull(1000) { service.autoconnectById(entryId) } }

        assertFalse(garage.findById(entryId)!!.isBonded)
    }
}
