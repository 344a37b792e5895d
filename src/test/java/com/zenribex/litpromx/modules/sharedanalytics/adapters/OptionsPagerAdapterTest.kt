/*
 * Creates the options sheet's report settings page for a plain activity themed with the app theme
 * and counts the tabs in its heatmap and secondary tab layouts. The page comes from the adapter's
 * onCreateViewHolder, chosen by view type, so this is the same path the pager uses.
 */
package com.zenribex.litpromx.modules.sharedanalytics.adapters

import android.app.Activity
import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.FrameLayout
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailOptionsViewModel
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeOptionsReportSettingsBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The report settings page of the lap detail's options sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OptionsPagerAdapterTest {

    @Test
    fun forANonKtmRiderTheLastHeatmapAndSecondaryOptionsAreLeftOut() {
        // The theme is set on the started activity before any view is inflated from it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.Theme_App) }
        // The session manager's app context is set before the adapter is built.
        LPSessionManager.appContext = activity.applicationContext
        val adapter = OptionsPagerAdapter(activity, LapDetailOptionsViewModel()).apply {
            // tabSelector is set before the page is created.
            tabSelector = ColorStateList.valueOf(Color.BLACK)
        }
        // The view type is the page's ordinal in OptionPage; the binding is cast to the report
        // settings binding to reach its tab layouts.
        val page = adapter.onCreateViewHolder(FrameLayout(activity), OptionPage.ReportSettings.ordinal).binding
            as IncludeOptionsReportSettingsBinding
        // None, Speed, Accel, Decel (no Gear) and None, Accel, Decel (no Coast)
        assertEquals(4, page.tabLayoutHeatmap.tabCount)
        // Three secondary tabs against four heatmap tabs: the two layouts each leave out a
        // different option.
        assertEquals(3, page.tabLayoutSecondary.tabCount)
    }
}
