/*
 * Maps each detail-lap and mini-lap view element to a color for the theme that KTMThemeHelper
 * reports as selected. Every getter reads the theme again on each call, so a theme change takes
 * effect the next time a view asks for a color. Colors come either from resources resolved through
 * the shared appContext or from KTMThemeHelper's own text colors. No color is cached.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager

object DetailSessionThemeHelper {
    /**
     * Read once, when the object is first touched, so LPSessionManager.appContext must already be
     * set by then. A later change to that context is not seen here.
     */
    private val appContext: Context = LPSessionManager.appContext

    /**
     * Each when is an expression with no else branch, so it compiles only while these cases cover
     * every KTMTheme value. Adding a theme forces an entry in every getter.
     */
    val detailedLapViewSegmentHighlightColor: Int get() {
        return when (KTMThemeHelper.selectedTheme) {
            KTMTheme.KTM, KTMTheme.HQV, KTMTheme.GG -> ContextCompat.getColor(appContext, R.color.segment_hilite)
            KTMTheme.LP -> ContextCompat.getColor(appContext, R.color.black)
        }
    }

    val detailedLapViewSegmentHighlightTextColor: Int get() {
        return when (KTMThemeHelper.selectedTheme) {
            // The three brand themes reuse KTMThemeHelper's dark text color. Only LP resolves a
            // resource here.
            KTMTheme.KTM, KTMTheme.HQV, KTMTheme.GG -> KTMThemeHelper.darkTextColor
            KTMTheme.LP -> ContextCompat.getColor(appContext, R.color.white)
        }
    }

    val miniLapViewBestLapTagTextColor: Int get() {
        return when (KTMThemeHelper.selectedTheme) {
            // All four themes give the same white. The when is kept so every getter follows the
            // same theme lookup.
            KTMTheme.KTM, KTMTheme.HQV, KTMTheme.GG, KTMTheme.LP -> ContextCompat.getColor(appContext, R.color.white)
        }
    }

    val miniLapViewFastestColor: Int get() {
        return when (KTMThemeHelper.selectedTheme) {
            KTMTheme.KTM, KTMTheme.HQV, KTMTheme.GG -> ContextCompat.getColor(appContext, R.color.segment_hilite)
            KTMTheme.LP -> ContextCompat.getColor(appContext, R.color.black)
        }
    }

    val miniLapViewHeaderBgColor: Int get() {
        return when (KTMThemeHelper.selectedTheme) {
            // Only KTM has its own header background. The other three share grey1.
            KTMTheme.KTM -> ContextCompat.getColor(appContext, R.color.ktm_mini_lap_view_header_bg)
            KTMTheme.HQV, KTMTheme.GG, KTMTheme.LP -> ContextCompat.getColor(appContext, R.color.grey1)
        }
    }

    val miniLapViewHiddenLapLabelTextColor: Int get() {
        return when (KTMThemeHelper.selectedTheme) {
            KTMTheme.KTM, KTMTheme.HQV, KTMTheme.GG -> KTMThemeHelper.bodyTextColor
            KTMTheme.LP -> ContextCompat.getColor(appContext, R.color.red)
        }
    }

    /**
     * Each theme has a distinct tag color here, unlike most getters, where HQV and GG share one
     * value.
     */
    val miniLapViewLap99TagColor: Int get() {
        return when (KTMThemeHelper.selectedTheme) {
            KTMTheme.KTM -> ContextCompat.getColor(appContext, R.color.ktm_mini_lap_view_lap_99_tag)
            KTMTheme.HQV -> ContextCompat.getColor(appContext, R.color.hqv_yellow)
            KTMTheme.GG -> ContextCompat.getColor(appContext, R.color.gg_red)
            KTMTheme.LP -> ContextCompat.getColor(appContext, R.color.red)
        }
    }

    val miniLapViewLap99TagTextColor: Int get() {
        return when (KTMThemeHelper.selectedTheme) {
            KTMTheme.KTM -> ContextCompat.getColor(appContext, R.color.ktm_mini_lap_view_lap_99_tag_text)
            KTMTheme.HQV -> ContextCompat.getColor(appContext, R.color.hqv_blue)
            KTMTheme.GG, KTMTheme.LP -> ContextCompat.getColor(appContext, R.color.white)
        }
    }

    val miniLapViewPositiveSegLabelTextColor: Int get() {
        return when (KTMThemeHelper.selectedTheme) {
            KTMTheme.KTM, KTMTheme.HQV, KTMTheme.GG -> ContextCompat.getColor(appContext, R.color.segment_hilite)
            KTMTheme.LP -> ContextCompat.getColor(appContext, R.color.red)
        }
    }

    val miniLapViewSegDefaultColor: Int get() {
        return when (KTMThemeHelper.selectedTheme) {
            KTMTheme.KTM -> ContextCompat.getColor(appContext, R.color.ktm_mini_lap_view_seg_default)
            // KTM keeps its own default segment color, and every other theme shares the alt
            // resource.
            KTMTheme.HQV, KTMTheme.GG, KTMTheme.LP -> ContextCompat.getColor(appContext, R.color.alt_mini_lap_view_seg_default)
        }
    }

}
