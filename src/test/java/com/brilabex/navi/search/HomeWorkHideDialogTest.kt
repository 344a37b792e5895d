/*
 * Builds the settings manager over the app's shared preferences and creates both hide-dialog view
 * models through their generated factories with that same manager. Confirming the home dialog must
 * clear only the home flag. Cancelling the work dialog afterwards must leave the work flag set, so
 * the flags can be seen to change independently.
 */
package com.brilabex.navi.search

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import com.brilabex.navi.search.viewmodel.HomeHideDialogViewModel_Factory
import com.brilabex.navi.search.viewmodel.WorkHideDialogViewModel_Factory
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Favourites home/work: cancelling the home item in the search list and confirming hides it, and work stays. */
@RunWith(RobolectricTestRunner::class)
class HomeWorkHideDialogTest {

    @Test
    fun confirmingTheHomeDialogHidesOnlyHome() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Both view models and the assertions read this one instance, so a change made by either
        // dialog is visible here.
        val settings = SettingsManagerImpl(context, SettingsManagerModule.sharedPreferences(context))

        HomeHideDialogViewModel_Factory.newInstance(settings).onPositiveButtonClick()
        assertFalse(settings.isHomeRecentListItemEnabled)
        assertTrue(settings.isWorkRecentListItemEnabled)

        // Negative button on the work dialog: the work flag is expected to stay as it was.
        WorkHideDialogViewModel_Factory.newInstance(settings).onNegativeButtonClick()
        assertTrue(settings.isWorkRecentListItemEnabled)
    }
}
