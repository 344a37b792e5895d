/*
 * The garage's Bluetooth connect dialog against the stand-in CUO: "Connect" pairs the unit (the app
 * hands it its application keys) and connects, showing the establishing-connection dialog and then
 * the connection-successful one; a unit that refuses the app's certificate ends the attempt in the
 * custom error dialog with the connection error.
 */
package com.veldanix.bikeapp.services.bikelink

import android.app.Application
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.veldanix.R
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps.waitFor
import com.veldanix.bikeapp.errors.ConnectionErrorMessages
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.ui.fragment.dialog.BluetoothConnectDialogDirections
import com.veldanix.bikeapp.ui.fragment.dialog.ConnectionSuccessfulDialogFragment
import com.veldanix.bikeapp.ui.fragment.dialog.CustomErrorDialogFragment
import com.veldanix.mob.ConnectionErrorReason
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.ConnectionState
import com.veldanix.mob.standin.StandInCuo
import com.veldanix.mob.type.ConnectivityUnit
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import com.veldanix.mobsdk.getConnectionService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BikesInRange

@RunWith(RobolectricTestRunner::class)
class BluetoothConnectDialogTest {

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rider's CUO bike in the garage, the stand-in unit behind its address, and the connect dialog open over the garage. */
    private fun openConnectDialog(address: String, bike: StandInCuo): NavHostFragment {
        val koin = GlobalContext.get()
        koin.get<LoginEventNotifier>().customerIdEvents.value = "rider-bt"
        koin.get<BikeModelDataRepository>().saveModel(
            BikeModelData(articleId = "A-BT", bikeModelJson = Gson().toJson(BikeModel().apply { articleId = "A-BT" }))
        )
        val garage = koin.get<GarageEntryRepository>()
        garage.addGarageEntry(
            "rider-bt",
            GarageEntry(bikeId = "b-$address", articleId = "A-BT", deviceId = address, connectivityUnit = "CUO")
        )
        val entryId = garage.findByBikeId("b-$address")!!._id

        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        BikesInRange.put(address, bike)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply {
            get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val controller = host.navController
        val graph = controller.navInflater.inflate(R.navigation.navigation_graph_garage)
        val garageScreen = controller.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination().apply {
            id = View.generateViewId()
            setClassName(Fragment::class.java.name)
        }
        graph.addDestination(garageScreen)
        graph.setStartDestination(garageScreen.id)
        controller.setGraph(graph, null)
        controller.navigate(BluetoothConnectDialogDirections.toBluetoothConnectFragment(entryId, garageScreen.id))
        waitFor("the connect dialog") { host.childFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.btnConnect) != null } }
        return host
    }

    @Test
    fun connectPairsTheBikeAndShowsTheConnection() {
        val address = "AA:BB:CC:DD:EE:51"
        val bike = StandInCuo()
        val host = openConnectDialog(address, bike)
        // the listener hears the current destination (the connect dialog) first
        val shown = mutableListOf<Int>()
        host.navController.addOnDestinationChangedListener { _, destination, _ -> shown += destination.id }

        host.childFragmentManager.fragments.firstNotNullOf { it.view?.findViewById<View>(R.id.btnConnect) }.performClick()

        waitFor("the success dialog") { host.childFragmentManager.fragments.any { it is ConnectionSuccessfulDialogFragment && it.view != null } }
        val dialog = host.childFragmentManager.fragments.first { it is ConnectionSuccessfulDialogFragment }
        assertTrue(texts(dialog.view).contains(dialog.getString(R.string.bluetooth_connection_successful)))
        assertEquals(listOf(R.id.establishingConnectionDialog, R.id.connectionSuccessfulDialog), shown.drop(1).filter { it != host.navController.graph.startDestinationId })
        assertTrue(bike.storedKeys.isNotEmpty())
        assertEquals(ConnectionState.CONNECTED, getConnectionService(DeviceParams(address, DeviceType.CUO))!!.connectionStatus.value.connectionState)
    }

    @Test
    fun aRefusedPairingShowsTheConnectionError() {
        val address = "AA:BB:CC:DD:EE:52"
        // the unit refuses the app's certificate
        val host = openConnectDialog(address, StandInCuo().apply { refuseApps = true })

        host.childFragmentManager.fragments.firstNotNullOf { it.view?.findViewById<View>(R.id.btnConnect) }.performClick()

        waitFor("the error dialog") { host.childFragmentManager.fragments.any { it is CustomErrorDialogFragment && it.view != null } }
        val dialog = host.childFragmentManager.fragments.first { it is CustomErrorDialogFragment }
        val message = dialog.getString(ConnectionErrorMessages.getErrorMessageResId(ConnectivityUnit.CUO, ConnectionErrorReason.GATT_CONN_FAIL_NULL))
        waitFor("the error text") { texts(dialog.view).contains(message) }
        assertTrue(texts(dialog.view).contains(dialog.getString(R.string.CONNECTIONERROR)))
        assertEquals(ConnectionState.CONNECT_FAILED, getConnectionService(DeviceParams(address, DeviceType.CUO))!!.connectionStatus.value.connectionState)
    }
}
