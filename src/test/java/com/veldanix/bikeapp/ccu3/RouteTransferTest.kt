/*
 * The route transfer to the bike as the app wires it: the provider from Koin lists the signed-in
 * rider's garage, with each bike's name and whether a route can go to it.
 */
package com.veldanix.bikeapp.ccu3

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pelverix.bikeapp.navigation.sync.ReadyStatus
import com.pelverix.bikeapp.navigation.sync.RouteTransferProvider
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.services.RcmManager
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.type.ConnectivityUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouteTransferTest {

    @Test
    fun garageBikesAreListedForRouteTransfer() {
        val koin = GlobalContext.get()
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf((context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        koin.get<LoginEventNotifier>().customerIdEvents.value = "rider-route"
        val models = koin.get<BikeModelDataRepository>()
        models.saveModel(BikeModelData().map(BikeModel().apply {
            articleId = "A3"; articleDescription = "Adventure 2024"; modelYear = 2024
            supportedConnectivityUnits = listOf(ConnectivityUnit.CCU3)
        }))
        models.saveModel(BikeModelData().map(BikeModel().apply {
            articleId = "B1"; articleDescription = "Classic"; supportedConnectivityUnits = listOf(ConnectivityUnit.BCCU)
        }))
        val garage = koin.get<GarageEntryRepository>()
        garage.saveEntry(GarageEntry(_id = "e1", bikeId = "b1", articleId = "A3", deviceId = "AA:BB:CC:DD:EE:03", isReallyConnected = true, connectivityUnit = "CCU3"))
        garage.saveEntry(GarageEntry(_id = "e2", bikeId = "b2", articleId = "B1", name = "Old one", connectivityUnit = "BCCU"))

        koin.get<RcmManager>().startListening()
        val provider = koin.get<RouteTransferProvider>()
        shadowOf(Looper.getMainLooper()).idle()

        val states = provider.garageEntryStates.value.associateBy { it.garageEntryId }
        assertEquals("Adventure 2024", states.getValue("e1").bikeName)
        assertEquals(ReadyStatus.NotInRange, states.getValue("e1").readyStatus)
        assertEquals("Old one", states.getValue("e2").bikeName)
        assertEquals(ReadyStatus.NotSupported, states.getValue("e2").readyStatus)
    }
}
