package com.veldanix.bikeapp.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.managers.settings.SettingsManager
import com.pelverix.bikeapp.navigation.di.navModule
import com.pelverix.bikeapp.navigation.services.NavUnitSystemService
import com.pelverix.bikeapp.navigation.state.MileageUnit
import com.veldanix.R
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.ui.fragment.SettingsFragment
import com.veldanix.bikeapp.viewmodel.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings tab: choosing imperial stores it in the rider's profile and switches navigation distances to miles. */
@RunWith(RobolectricTestRunner::class)
class SettingsUnitSystemTest {

    @Test
    fun choosingImperialStoresItAndSwitchesDistancesToMiles() {
        ApplicationProvider.getApplicationContext<MainApplication>()
        val koin = GlobalContext.get()
        if (koin.getOrNull<NavUnitSystemService>() == null) loadKoinModules(navModule)
        koin.get<RealmPersistence>().initializeRealm2("rider-units")
        val profiles = koin.get<UserProfileRepository>()
        assertEquals(0, profiles.getUserOrCreate().unitSystem)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val host = NavHostFragment.create(R.navigation.navigation_graph_settings)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val settings = host.childFragmentManager.primaryNavigationFragment as SettingsFragment

        // the units spinner writes the chosen index (metric 0, imperial 1) into the screen's state
        settings.getViewModel<SettingsViewModel>().uiState.unitSelection.value = 1
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, profiles.getUserOrCreate().unitSystem)
        assertEquals(MileageUnit.IMPERIAL, koin.get<NavUnitSystemService>().mileageUnit.replayCache.last())
        // the older navigation module (and the garage's service booklet) read the stored distance format as miles
        val stored = PreferenceManager.getDefaultSharedPreferences(activity).getString(activity.getString(R.string.preferenceKey_regional_distanceUnitsFormat), null)
        assertNotEquals(SettingsManager.DistanceFormatType.Kilometers, SettingsManager.DistanceFormatType.fromInt(stored!!.toInt()))
    }
}
