package com.brilabex.navi.routescreen

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.R
import com.brilabex.navi.ScreenHost
import com.brilabex.navi.licensing.LicenseManagerImpl
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.managers.sygiclogger.BrilabexLoggerImpl
import com.brilabex.sdk.route.RoutingOptions
import dagger.android.AndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The avoids of a route's options: with motorways avoided on the whole route through Austria and
 * Germany, switching motorways back on in Austria keeps them avoided in Germany only, and closing
 * the screen hands the changed options back on result 8003 (the route planner recomputes with them).
 */
@RunWith(RobolectricTestRunner::class)
class AvoidsJobTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun motorwaysBackOnInOneCountry() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val settings = SettingsManagerImpl(context, SettingsManagerModule.sharedPreferences(context))
        val options = RoutingOptions().apply {
            setTransportMode(2)
            setAvoidableCountries(listOf("AT", "DE"))
            setHighwayAvoided(true)
        }
        var returned: RoutingOptions? = null
        val subscription = ActionResultManager.getResultObservableFor<RoutingOptions>(8003).subscribe { returned = it }

        val controller = Robolectric.buildActivity(ScreenHost::class.java)
        val host = controller.get()
        host.injector = AndroidInjector { instance ->
            AvoidsFragment_MembersInjector.injectLicenseManager(instance as AvoidsFragment,
                LicenseManagerImpl(BrilabexLoggerImpl(), settings))
        }
        controller.setup()
        host.supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, AvoidsFragment.newInstance(options)).addToBackStack(null).commit()
        idle()

        val list = host.findViewById<RecyclerView>(R.id.avoidsRecycler)!!
        // rows: twisty roads (premium, car), Austria, its five avoids, Germany, its five avoids
        assertEquals(13, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // Austria: motorways
        idle()

        host.supportFragmentManager.popBackStack()
        idle()
        subscription.dispose()

        val result = returned!!
        assertFalse(result.isHighwayAvoided)
        assertFalse(result.isHighwayAvoided("AT"))
        assertTrue(result.isHighwayAvoided("DE"))
        // a live host would be recreated without its injector by a later night mode change
        controller.pause().stop().destroy()
    }
}
