/*
 * Resolves hot-lap screen colors for the currently selected theme. Each property is a computed
 * getter that reads KTMThemeHelper.selectedTheme on every access and loads the matching color
 * resource through ContextCompat. The values therefore follow theme changes without being cached
 * here.
 */
package com.zenribex.litpromx.modules.lpmain.util

import androidx.core.content.ContextCompat
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager

object HotLapThemeHelper {

    /**
     * This is read once, when the object is first accessed, so LPSessionManager's context must
     * already be available then; all getters reuse it.
     */
    private val appContext = LPSessionManager.appContext

    /**
     * The when expressions have no else branch, so adding a KTMTheme value stops compilation until
     * every property here handles it.
     */
    val currentRankColor
        get() = when(KTMThemeHelper.selectedTheme) {
            KTMTheme.LP -> ContextCompat.getColor(appContext, R.color.red)
            KTMTheme.KTM -> ContextCompat.getColor(appContext, R.color.ktm_orange_text)
            KTMTheme.HQV -> ContextCompat.getColor(appContext, R.color.hqv_blue)
            KTMTheme.GG -> ContextCompat.getColor(appContext, R.color.gg_red)
        }

    val barelyVisibleGray
        get() = when(KTMThemeHelper.selectedTheme) {
            KTMTheme.LP -> ContextCompat.getColor(appContext, R.color.grey4)
            // KTM is the only theme that maps this to white; the other three use grey4.
            KTMTheme.KTM -> ContextCompat.getColor(appContext, R.color.white)
            KTMTheme.HQV, KTMTheme.GG -> ContextCompat.getColor(appContext, R.color.grey4)
        }

    val trackNameColor
        get() = when(KTMThemeHelper.selectedTheme) {
            // LP shares the KTM gray and GG shares the HQV gray.
            KTMTheme.LP, KTMTheme.KTM -> ContextCompat.getColor(appContext, R.color.hotlap_track_name_ktm_gray)
            KTMTheme.HQV, KTMTheme.GG -> ContextCompat.getColor(appContext, R.color.hotlap_track_name_hqv_gray)
        }

    val likesIconTint
        get() = when(KTMThemeHelper.selectedTheme) {
            KTMTheme.LP -> ContextCompat.getColor(appContext, R.color.red)
            KTMTheme.KTM -> ContextCompat.getColor(appContext, R.color.white)
            KTMTheme.HQV -> ContextCompat.getColor(appContext, R.color.hqv_blue)
            KTMTheme.GG -> ContextCompat.getColor(appContext, R.color.black)
        }

    val panelBgColor
        get() = when(KTMThemeHelper.selectedTheme) {
            KTMTheme.LP -> ContextCompat.getColor(appContext, R.color.bright_yellow)
            KTMTheme.KTM -> ContextCompat.getColor(appContext, R.color.ktm_gray_bg)
            KTMTheme.HQV, KTMTheme.GG -> ContextCompat.getColor(appContext, R.color.white)
        }


}
