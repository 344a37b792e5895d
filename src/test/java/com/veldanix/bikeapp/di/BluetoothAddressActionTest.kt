package com.veldanix.bikeapp.di

import androidx.test.core.app.ApplicationProvider
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.BluetoothAddressAction
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.bikeapp.ui.compose.bikesettings.bluetoothAddress
import com.veldanix.bikeapp.ui.compose.bikesettings.requestState
import com.veldanix.mobsdk.DeviceParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The bike settings' Bluetooth address: an address another bike of the garage holds is refused on the field, the entry keeps none. */
@RunWith(RobolectricTestRunner::class)
class BluetoothAddressActionTest {

    @Test
    fun anAddressAnotherBikeHoldsIsRefused() {
        ApplicationProvider.getApplicationContext<MainApplication>()
        val koin = GlobalContext.get()
        val rider = "rider-ba-${System.nanoTime()}"
        koin.get<RealmPersistence>().initializeRealm2(rider)
        val entries = koin.get<GarageEntryRepository>()
        val entry = GarageEntry(bikeId = "bike-a-$rider", articleId = "A100", connectivityUnit = "CUO").also { entries.addGarageEntry(rider, it) }
        val bike = Bike().apply { id = "bike-a-$rider"; garageEntryId = entry._id }
        val other = Bike().apply { id = "bike-b-$rider"; deviceParams = DeviceParams("AA:BB:CC:DD:EE:02") }
        AppContainer.register(AppContainer().also { it.getBikes().addAll(listOf(bike, other)) })

        koin.get<BluetoothAddressAction>().setBluetoothAddress(bike.id, "aa:bb:cc:dd:ee:02")

        assertEquals(AppErrors.ErrorCodes.deviceIdInUse(), bike.bluetoothAddress.requestState.error?.error)
        assertNull(entries.findByBikeId(bike.id)!!.deviceId)
    }
}
