/*
 * The firmware notice the garage shows after a firmware push: the popup shows the push's title and
 * body, offers the update because the rider's claimed CUO runs an older firmware, and "Update now"
 * opens the update screen for that bike; a CUO already on the pushed version gets only "Got it".
 */
package com.veldanix.bikeapp.services.bikelink

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.veldanix.R
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.CuoData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.services.NotificationPersistenceService
import com.veldanix.bikeapp.ui.fragment.CuoOtaUpdateFragment
import com.veldanix.bikeapp.ui.fragment.dialog.LocationDisabledWarningArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class FirmwareNoticeTest {
    private var controller: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The rider's claimed CUO on [fwVersion], a push announcing 2.1.0, and the garage graph opened on the popup. */
    private fun showPopup(fwVersion: String): Pair<NavHostFragment, String> {
        val koin = GlobalContext.get()
        val rider = "rider-notice-$fwVersion"
        koin.get<LoginEventNotifier>().customerIdEvents.value = rider
        val garage = koin.get<GarageEntryRepository>()
        garage.addGarageEntry(rider, GarageEntry(bikeId = "b-$rider", articleId = "A-N", deviceId = "AA:BB:CC:DD:EE:51",
            isReallyConnected = true, connectivityUnit = "CUO", cuoData = CuoData(hwVersion = "H1", fwVersion = fwVersion)))
        koin.get<NotificationPersistenceService>().storePopupTexts(mapOf("title" to "New firmware", "body" to "Version 2.1.0"), "2.1.0")

        controller = Robolectric.buildActivity(AppCompatActivity::class.java).apply {
            get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup()
        val host = NavHostFragment()
        controller!!.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.navigation_graph_garage).apply {
            setStartDestination(R.id.otaNotificationPopupDialogFragment)
        }
        host.navController.setGraph(graph, LocationDisabledWarningArgs("New firmware", "Version 2.1.0").toBundle())
        shadowOf(Looper.getMainLooper()).idle()
        return host to garage.findByBikeId("b-$rider")!!._id
    }

    private fun popupView(host: NavHostFragment) =
        host.childFragmentManager.fragments.first { it.view?.findViewById<Button>(R.id.btnConfirm) != null }.requireView()

    @Test
    fun updateNowOpensTheUpdateScreenForTheOutdatedBike() {
        val (host, entryId) = showPopup("2.0.0")
        val popup = popupView(host)
        assertEquals("New firmware", popup.requireViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("Version 2.1.0", popup.requireViewById<TextView>(R.id.textViewInfoText).text.toString())
        popup.requireViewById<Button>(R.id.btnConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val screen = host.childFragmentManager.primaryNavigationFragment
        assertEquals(CuoOtaUpdateFragment::class.java, screen?.javaClass)
        assertEquals(entryId, screen!!.requireArguments().getString("garageEntryId"))
    }

    @Test
    fun aBikeAlreadyOnThePushedFirmwareGetsOnlyAnAcknowledgement() {
        val popup = popupView(showPopup("2.1.0").first)
        assertEquals("got it", popup.requireViewById<Button>(R.id.btnConfirm).text.toString().lowercase())
        assertFalse(popup.requireViewById<Button>(R.id.btnCancel).isEnabled)
    }
}
