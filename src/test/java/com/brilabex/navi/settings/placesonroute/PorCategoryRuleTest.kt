/*
 * Builds a real settings manager over the app's shared preferences and stores one category from
 * another group. It then drives the view model for the group "SYBankATM": first the enable-all
 * switch, then one category switched off. After each step it drains the main looper and checks
 * both the stored set and the view model's live values.
 */
package com.brilabex.navi.settings.placesonroute

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.settings.placesonroute.category.PorCategorySettingsFragmentViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Places on route, one group's screen: "enable all" switches on only that group's categories (the
 * other groups' stored choices stay), and switching one of them off clears the group's "all" switch.
 */
@RunWith(RobolectricTestRunner::class)
class PorCategoryRuleTest {

    @Test
    fun enableAllKeepsOtherGroupsAndOneOffClearsAll() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = SettingsManagerImpl(context, SettingsManagerModule.sharedPreferences(context))
        // This category sits outside the group under test, so it shows that enable-all leaves
        // other groups' choices untouched.
        settings.enabledPlacesOnRoute = setOf("SYParking")
        val viewModel = PorCategorySettingsFragmentViewModel("SYBankATM", settings)
        // The switch starts off because none of this group's keys are stored yet.
        assertEquals(false, viewModel.allPreferencesEnabled.value)

        viewModel.onEnableAllCheckedChanged(true)
        // Idling the main looper runs whatever the view model queued there, before the stored set
        // and live values are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The group's own key and its two categories are added to the stored set, and the parking
        // entry stays.
        assertEquals(setOf("SYParking", "SYBankATM", "SYBank", "SYATM"), settings.enabledPlacesOnRoute)
        assertEquals(true, viewModel.allPreferencesEnabled.value)

        viewModel.setCategoriesEnabled(setOf("SYATM"), false)
        shadowOf(Looper.getMainLooper()).idle()
        // Only the switched-off key is removed; the group key and its remaining category stay
        // stored.
        assertEquals(setOf("SYParking", "SYBankATM", "SYBank"), settings.enabledPlacesOnRoute)
        assertEquals(false, viewModel.allPreferencesEnabled.value)
        assertEquals(true, viewModel.categoriesUpdate.value!!["SYBank"]!!.enabled)
    }
}
