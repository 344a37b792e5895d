/*
 * The RCM screen against the stand-in bCCU: the bike switches remote control on, the app opens
 * RcmActivity as RcmManager starts it, and the handlebar buttons move through the RCM menu.
 */
package com.veldanix.bikeapp.services.bikelink

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.veldanix.R
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps.connectBccu
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps.waitFor
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.ui.activity.RcmActivity
import com.veldanix.mob.standin.StandInBccu
import com.veldanix.mobsdk.bccu.rcm.HandlebarButton
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RcmScreenTest {
    private val address = "AA:BB:CC:DD:EE:B1"

    @Test
    fun handlebarButtonsOperateTheRcmMenu() {
        val koin = GlobalContext.get()
        val context = ApplicationProvider.getApplicationContext<Application>()
        koin.get<LoginEventNotifier>().customerIdEvents.value = "rider-rcm-screen"
        koin.get<GarageEntryRepository>().addGarageEntry("rider-rcm-screen",
            GarageEntry(bikeId = "b1", articleId = "A1", deviceId = address, isReallyConnected = true, connectivityUnit = "BCCU"))
        val bike = StandInBccu()
        connectBccu(address, bike)

        // remote control on: the app's RcmManager starts the RCM screen
        bike.button(HandlebarButton.Set, down = false)
        var intent: Intent? = null
        waitFor("the RCM screen started") {
            intent = generateSequence { shadowOf(context).nextStartedActivity }.firstOrNull { it.component?.className == RcmActivity::class.java.name }
            intent != null
        }
        val activity = Robolectric.buildActivity(RcmActivity::class.java, intent!!).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Down moves from "last searched" to "favorites", Set opens it
        for (button in listOf(HandlebarButton.Down, HandlebarButton.Set)) {
            bike.button(button, down = true)
            bike.button(button, down = false)
        }
        val path = activity.findViewById<TextView>(R.id.textViewPath)!!
        waitFor("the favorites opened") { path.text.toString() == "/ ${context.getString(R.string.favorites)}" }
    }
}
