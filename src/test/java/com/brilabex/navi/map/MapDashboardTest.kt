package com.brilabex.navi.map

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.R
import com.brilabex.navi.databinding.ActivityMapBinding
import com.brilabex.navi.licensing.LicenseManagerImpl
import com.brilabex.navi.managers.drawer.DrawerModelImpl
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.managers.sygiclogger.BrilabexLoggerImpl
import com.brilabex.navi.map.dashboard.DashboardMenuGridAdapter
import com.brilabex.navi.map.dashboard.viewmodel.DashboardViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The map screen's dashboard: with the premium licence (the default) the drawer offers maps, settings, the multiday planner and list and GPX import; a tap on Settings asks to open the settings and closes the drawer. */
@RunWith(RobolectricTestRunner::class)
class MapDashboardTest {

    @Test
    fun premiumDashboardOpensSettingsAndClosesTheDrawer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = SettingsManagerImpl(context, SettingsManagerModule.sharedPreferences(context))
        val drawer = DrawerModelImpl()
        val dashboard = DashboardViewModel(DashboardMenuGridAdapter(), drawer, LicenseManagerImpl(BrilabexLoggerImpl(), settings))
        var settingsOpened = false
        dashboard.openSettings().observeForever { settingsOpened = true }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = ActivityMapBinding.inflate(LayoutInflater.from(activity))
        activity.setContentView(binding.root)
        binding.dashboardViewModel = dashboard
        binding.drawerLayout.addDrawerListener(dashboard)
        binding.executePendingBindings()
        drawer.openDrawer()
        shadowOf(Looper.getMainLooper()).idle()

        val menu = binding.dashboardMenu
        menu.measure(View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 560, 1200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val titles = (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.dashboardItemTitle)!!.text.toString() }
        assertEquals(listOf("Manage maps", "Settings", "Multi-day planner", "Multi-day trips", "Import gpx"), titles)

        menu.getChildAt(1).performClick()
        assertTrue(settingsOpened)
        assertFalse(drawer.isOpen())
    }
}
