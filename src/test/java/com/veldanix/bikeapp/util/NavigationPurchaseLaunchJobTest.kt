package com.veldanix.bikeapp.util

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.BrilabexEventHandler
import com.brilabex.navi.BrilabexEventHandlerRegistry
import com.brilabex.navi.BrilabexService
import com.brilabex.navi.map.MapActivity
import com.brilabex.navi.splashscreen.SplashScreenActivity
import com.veldanix.R
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.ui.fragment.SettingsNavDirections
import com.veldanix.bikeapp.util.tbt.NavigationSessionHandler
import com.veldanix.bikeapp.util.tbt.TbtManager2
import com.veldanix.mob.resolver.datamodel.BikeModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import androidx.core.graphics.ColorUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import start.Host
import start.PlayStore

/**
 * The navigation plan chooser's purchase (the rider's Play account owns premium: put into the Play Store stand-in by
 * this test only) opens the older navigation module
 * through the launcher with the app's event handler registered; the module's splash screen then shows the engine's
 * licence refusal, its buttons readable. Behind it (the map screen started directly), the handler's onBrilabexLoaded starts the bike
 * link: the paired garage bike that comes in reach is linked for turn-by-turn.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationPurchaseLaunchJobTest {

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        NavigationSessionHandler.disconnectAll()
        // a Compose frame left queued when the test ends would stop Compose's static dispatcher for the later tests
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        BrilabexService.setDisconnectCallbck {}
        BrilabexEventHandlerRegistry.setHandler(null)
    }

    private fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 1..300) { if (done()) return; Thread.sleep(20); idle() }
        throw AssertionError("not reached: $what")
    }

    @Test
    fun purchaseOpensTheModuleWithTheAppsHandlerWhichLinksTheBike() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val koin = GlobalContext.get()
        // the rider's garage: a turn-by-turn bike whose navigation link is reached over Bluetooth
        val address = "00:11:22:33:44:55"
        // the same rider as OlderNavigationTbtJobTest: the session handler keeps the garage it resolved first
        koin.get<LoginEventNotifier>().customerIdEvents.value = "rider-tbt"
        koin.get<BikeModelDataRepository>().saveModel(BikeModelData().map(BikeModel().apply {
            articleId = "A-TBT"; articleDescription = "Tourer 2019"; plugins.navigation.nav = "TBT"
        }))
        koin.get<GarageEntryRepository>().saveEntry(
            GarageEntry(_id = "e-host", bikeId = "b-host", articleId = "A-TBT", deviceId = address, connectivityUnit = "CCU2")
        )
        koin.get<AppSettings>().navTermsAndConditionsAccepted = true
        // the phone's Play Store: the rider's account owns premium navigation
        Host.startProcess(app)
        PlayStore.owns(PlayStore.sells("nav_premium_monthly", "subs", 9_990_000, "EUR", "P1M"))

        // the navigation plan chooser, opened to go on into the navigation module; the rider picks premium, and the
        // store answers that the account owns it
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { controllers += it }.apply {
            get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup()
        val activity = controller.get()
        val host = NavHostFragment.create(R.navigation.navigation_graph_settings)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.navigate(SettingsNavDirections.actionToChooseAPlanFragment(shouldNavigateToBrilabex = true, garageEntryId = "e-host"))
        idle()
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.buttonPremium)!!.performClick()

        var started: Intent? = null
        waitFor("the navigation module started") {
            started = shadowOf(activity).nextStartedActivity
            started?.component?.className == SplashScreenActivity::class.java.name
        }
        assertEquals(MainActivity::class.java.name, started!!.getStringExtra("launcher_activity"))
        val handler = BrilabexEventHandlerRegistry.getHandler()
        assertSame(koin.get<BrilabexEventHandler>(), handler)
        assertEquals("e-host", handler!!.activeGarageEntryId)

        // the module's splash screen: the engine refuses the placeholder licence
        controllers += Robolectric.buildActivity(SplashScreenActivity::class.java, started).setup()
        waitFor("the licence refusal") { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(com.brilabex.navi.R.string.sdk_error_message),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // its restart and close buttons read on the dialog's background
        val background = dialog.context.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground)).run { getColor(0, 0).also { recycle() } }
        listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map(dialog::getButton).forEach { button ->
            assertTrue("${button.text} reads", ColorUtils.calculateContrast(button.currentTextColor, background or 0xFF000000.toInt()) >= 3.0)
        }

        // behind it: the module's map has loaded; the garage bike, paired, comes in reach and is linked
        controllers += Robolectric.buildActivity(MapActivity::class.java).setup()
        idle(600)
        val bike = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.getRemoteDevice(address)
        shadowOf(bike).setBondState(BluetoothDevice.BOND_BONDED)
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, bike))
        waitFor("the bike's turn-by-turn link attempt") { TbtManager2.targetAddress == address }
    }
}
