package com.veldanix.bikeapp.ui

import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelverix.bikeapp.navigation.services.NavUnitSystemService
import com.pelverix.bikeapp.navigation.state.MileageUnit
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.ui.fragment.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * From the app's start, the settings tab: choosing imperial in the units spinner stores it in the rider's profile and
 * switches navigation distances to miles.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsUnitSystemTest {

    @Test
    fun choosingImperialStoresItAndSwitchesDistancesToMiles() {
        val server = GarageBackendServer().startServer()
        try {
            val activity = AppStartSteps.signedInOnTheGarage("units@example.com")
            activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!.selectedItemId = R.id.navigation_graph_settings
            val settings = AppStartSteps.tabHost(activity, R.id.navigation_graph_settings)
            AppStartSteps.step("settings screen") { settings.childFragmentManager.primaryNavigationFragment is SettingsFragment }
            val spinner = settings.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.unitsSpinner)!!
            val picker = spinner.findViewById<NumberPicker>(R.id.itemSpinnerList)!!
            val chosen = spinner.findViewById<TextView>(R.id.itemSpinnerChosenItem)!!
            AppStartSteps.step("units listed") { picker.displayedValues?.size == 2 }
            assertEquals(activity.getString(R.string.global_settings_units_type_metric), chosen.text.toString())
            // the rider opens the units list and turns the picker to imperial (the picker's own step when a scroll ends)
            spinner.findViewById<View>(R.id.itemForegroundLayout)!!.performClick()
            NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
                .apply { isAccessible = true }.invoke(picker, 1, true)
            // the spinner shows what the rider's profile holds, following its changes
            AppStartSteps.step("imperial stored") { chosen.text.toString() == activity.getString(R.string.global_settings_units_type_imperial) }

            assertEquals(MileageUnit.IMPERIAL, GlobalContext.get().get<NavUnitSystemService>().mileageUnit.replayCache.last())
            // the older navigation module (and the garage's service booklet) read the stored distance format as miles
            val stored = PreferenceManager.getDefaultSharedPreferences(activity).getString(activity.getString(R.string.preferenceKey_regional_distanceUnitsFormat), null)
            assertNotEquals(SettingsManager.DistanceFormatType.Kilometers, SettingsManager.DistanceFormatType.fromInt(stored!!.toInt()))
        } finally {
            AppStartSteps.closeTheApp()
            server.stop()
        }
    }
}
