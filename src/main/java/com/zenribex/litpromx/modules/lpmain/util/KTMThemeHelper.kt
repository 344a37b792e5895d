/*
 * Resolves the app's theme-dependent colors, color-state selectors, outline drawables and fonts
 * once, when the object is first touched, and then hands out the right one for the current theme.
 * Every public getter reads selectedTheme, which mirrors the mutable actualSelectedTheme, so
 * assigning that field switches every later lookup without reloading any resource. Most getters
 * are exhaustive `when` expressions over the four KTMTheme values, so adding a theme makes the
 * compiler demand a branch in each of them. The size helpers combine a per-theme factor with the
 * display's scaledDensity to return pixels. Two Context extensions build Google Maps marker
 * bitmaps for start, finish and segment gates through DrawingUtils.
 */
/*
 * Extension functions that apply theme-dependent typeface, text size and all-caps to a TextView as
 * a title, bold title or subtitle. They read KTMThemeHelper at call time.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager

object KTMThemeHelper {

    /**
     * Read once when the object initializes. Every resource lookup below runs against this
     * application-wide context, so LPSessionManager must already hold it before anything touches
     * KTMThemeHelper.
     */
    internal val appContext = LPSessionManager.appContext

    /**
     * Starts as KTM and is read only through selectedTheme. A change takes effect on the next
     * getter call, because no getter caches a theme-specific result. The per-theme resources
     * themselves were loaded at initialization and are not reloaded.
     */
    var actualSelectedTheme = KTMTheme.KTM

    /**
     * Captured once at initialization. themeAdjustedSP and themeAdjustedSPNormal multiply by this
     * stored value, so they keep using the font scale in effect at that moment.
     */
    private val scaledDensity = appContext.resources.displayMetrics.scaledDensity

    //-------------------------------------------------------------------------
    // Color definitions
    //
    private val lpBrightYellow = ContextCompat.getColor(appContext, R.color.bright_yellow)
    /**
     * Every color field resolves to an ARGB int right away through ContextCompat, once per
     * process, using the context's configuration at that moment. The getters return these stored
     * ints rather than querying resources again.
     */
    private val commonRule: Int = ContextCompat.getColor(appContext, R.color.rule)
    val commonGrayBarGradient = ContextCompat.getColor(appContext, R.color.common_gray_bar_gradient)
    private val gray3 = ContextCompat.getColor(appContext, R.color.grey3)
    private val transparentBlack = ContextCompat.getColor(appContext, R.color.transparent_black)
    private val transparentWhite = ContextCompat.getColor(appContext, R.color.transparent_white)
    val greenSegmentHiliteColor: Int = ContextCompat.getColor(appContext, R.color.segment_hilite)
    val greenSegmentHiliteTransparent: Int = ContextCompat.getColor(appContext, R.color.segment_hilite_transparent)

    /** Main KTM-themed colors  */
    private val ktmOrange: Int = ContextCompat.getColor(appContext, R.color.ktm_orange)
    /**
     * KTM keeps a separate text shade. highlightTextColor, orangeOrBlackTextColor,
     * orangeOrWhiteTextColor and unfilledButtonColor use this one, while fills such as
     * primaryThemeColor and startFinishGateColor use ktmOrange.
     */
    private val ktmOrangeText = ContextCompat.getColor(appContext, R.color.ktm_orange_text)
    private val ktmChartAxis = ContextCompat.getColor(appContext, R.color.ktm_chart_axis)
    private val ktmOrangeGradientTop = ContextCompat.getColor(appContext, R.color.ktm_orange_gradient_top)
    private val ktmOrangeGradientBottom = ContextCompat.getColor(appContext, R.color.ktm_orange_gradient_bottom)
    private val ktmGrayGradientTop = ContextCompat.getColor(appContext, R.color.ktm_gray_gradient_top)
    private val ktmGrayGradientBottom = ContextCompat.getColor(appContext, R.color.ktm_gray_gradient_bottom)
    private val ktmUnselectedTab = ContextCompat.getColor(appContext, R.color.ktm_unselected_tab)
    private val ktmSegmentOutline = ContextCompat.getColor(appContext, R.color.ktm_segment_outline)
    private val ktmGray = ContextCompat.getColor(appContext, R.color.ktm_gray)
    private val ktmGrayBkgd = ContextCompat.getColor(appContext, R.color.ktm_gray_bg)
    private val ktmGrayIcon = ContextCompat.getColor(appContext, R.color.ktm_gray_icon)
    private val ktmGrayLight = ContextCompat.getColor(appContext, R.color.ktm_gray_light)
    private val ktmGrayLightTransp = ContextCompat.getColor(appContext, R.color.ktm_gray_light_transp)

    /** Main HQV-themed colors  */
    private val hqvYellow = ContextCompat.getColor(appContext, R.color.hqv_yellow)
    /**
     * hqvBlue doubles as HQV's main text color: bodyTextColor, darkTextColor, offsetThemeTextColor
     * and filledButtonTextColor all return it for HQV.
     */
    private val hqvBlue = ContextCompat.getColor(appContext, R.color.hqv_blue)
    private val hqvGrayGradientTop = hqvBlue // Same as blue.
    private val hqvGrayGradientBottom = ContextCompat.getColor(appContext, R.color.hqv_gray_gradient_bottom)
    private val hqvYellowGradientTop = hqvYellow // Same as yellow.
    private val hqvYellowGradientBottom = ContextCompat.getColor(appContext, R.color.hqv_yellow_gradient_bottom)
    private val hqvChartAxis = ContextCompat.getColor(appContext, R.color.hqv_chart_axis)
    private val hqvUnselectedTab = ContextCompat.getColor(appContext, R.color.hqv_unselected_tab)
    private val hqvSegmentOutline = ContextCompat.getColor(appContext, R.color.hqv_segment_outline)

    /** Main GG-themed colors  */
    private val ggRed = ContextCompat.getColor(appContext, R.color.gg_red)
    /**
     * Apart from GG's gradients, ggRedGradientBottom is also the fixed commonDarkRedColor for
     * every theme and GG's disabledTextColor.
     */
    private val ggRedGradientTop = ContextCompat.getColor(appContext, R.color.gg_red_gradient_top)
    private val ggRedGradientBottom = ContextCompat.getColor(appContext, R.color.gg_red_gradient_bottom)
    private val ggGrayGradientTop = ContextCompat.getColor(appContext, R.color.gg_gray_gradient_top)
    private val ggGrayGradientBottom = ContextCompat.getColor(appContext, R.color.gg_gray_gradient_bottom)
    private val ggChartAxis = ContextCompat.getColor(appContext, R.color.gg_chart_axis)
    private val ggUnselectedTab = ContextCompat.getColor(appContext, R.color.gg_unselected_tab)
    private val ggSegmentOutline = ContextCompat.getColor(appContext, R.color.gg_segment_outline)

    //  GG Gradients for LP...
    private val lpRed = ContextCompat.getColor(appContext, R.color.red)
    /**
     * Several LP entries load the same resources as other entries. lpRedGradientTop reads the same
     * color as lpRed, and the gray, axis, tab and outline values below read the GG resources, so
     * LP and GG match for those colors.
     */
    private val lpRedGradientTop = ContextCompat.getColor(appContext, R.color.red)
    private val lpRedGradientBottom = ContextCompat.getColor(appContext, R.color.lp_red_gradient_bottom)
    private val lpGrayGradientTop = ContextCompat.getColor(appContext, R.color.gg_gray_gradient_top)
    private val lpGrayGradientBottom = ContextCompat.getColor(appContext, R.color.gg_gray_gradient_bottom)
    private val lpChartAxis = ContextCompat.getColor(appContext, R.color.gg_chart_axis)
    private val lpUnselectedTab = ContextCompat.getColor(appContext, R.color.gg_unselected_tab)
    private val lpSegmentOutline = ContextCompat.getColor(appContext, R.color.gg_segment_outline)
    /**
     * Public, and also used for both ends of LP's standard lap bar gradient, so that bar renders
     * as one flat color.
     */
    val lpGreen = ContextCompat.getColor(appContext, R.color.hr_1_green)
    private val lpDarkGray = ContextCompat.getColor(appContext, R.color.dark_grey)
    /**
     * Fills both the top and the bottom of LP's ghost lap bar gradient.
     */
    private val lpGraphRed = ContextCompat.getColor(appContext, R.color.hr_5_red)

    //-------------------------------------------------------------------------
    // Selector / Drawable definitions
    //
    private val ktmSelectorIconTint =
        ContextCompat.getColorStateList(appContext, R.drawable.selector_icon_tint_ktm_ktm)!!
    /**
     * Each selector is a ColorStateList loaded once with `!!`. A null result throws inside the
     * object's initializer, which makes the first access to KTMThemeHelper fail rather than a
     * later lookup.
     */
    private val ggSelectorIconTint =
        ContextCompat.getColorStateList(appContext, R.drawable.selector_icon_tint_ktm_gg)!!
    private val hqvSelectorIconTint =
        ContextCompat.getColorStateList(appContext, R.drawable.selector_icon_tint_ktm_hqv)!!
    private val lpSelectorIconTint =
        ContextCompat.getColorStateList(appContext, R.drawable.selector_icon_tint_lp)!!

    private val ktmSelectorTextTint =
        ContextCompat.getColorStateList(appContext, R.drawable.selector_text_ktm_ktm)!!
    private val ggSelectorTextTint =
        ContextCompat.getColorStateList(appContext, R.drawable.selector_text_ktm_gg)!!
    private val hqvSelectorTextTint =
        ContextCompat.getColorStateList(appContext, R.drawable.selector_text_ktm_hqv)!!
    private val hqvBlueSelectorTextTint =
        ContextCompat.getColorStateList(appContext, R.drawable.selector_text_ktm_hqv_blue)!!
    private val lpSelectorTextTint =
        ContextCompat.getColorStateList(appContext, R.drawable.selector_text_lp)!!

    private val ktmSelectorGrayTextTint =
        ContextCompat.getColorStateList(appContext, R.drawable.selector_gray_text_ktm_ktm)!!
    private val ggSelectorGrayTextTint =
        ContextCompat.getColorStateList(appContext, R.drawable.selector_gray_text_ktm_gg)!!
    private val hqvSelectorGrayTextTint =
        ContextCompat.getColorStateList(appContext, R.drawable.selector_gray_text_ktm_hqv)!!
    /**
     * LP loads the same gray-text selector resource as GG.
     */
    private val lpSelectorGrayTextTint =
        ContextCompat.getColorStateList(appContext, R.drawable.selector_gray_text_ktm_gg)!!

    private val ktmSelectorOutline = ContextCompat.getDrawable(appContext, R.drawable.selector_outline_ktm)!!
    /**
     * The outline selectors are single Drawable instances. outlineSelector returns the same
     * instance on every read, so any bounds, state or tint change made through it is seen by every
     * holder.
     */
    private val ggSelectorOutline = ContextCompat.getDrawable(appContext, R.drawable.selector_outline_gg)!!
    private val hqvSelectorOutline = ContextCompat.getDrawable(appContext, R.drawable.selector_outline_hqv)!!
    private val lpSelectorOutline = ContextCompat.getDrawable(appContext, R.drawable.selector_outline_lp)!!

    private val ktmBackgroundSelector = ContextCompat.getColorStateList(appContext, R.drawable.selector_ktm_background_ktm)!!
    private val ggBackgroundSelector = ContextCompat.getColorStateList(appContext, R.drawable.selector_ktm_background_gg)!!
    private val hqvBackgroundSelector = ContextCompat.getColorStateList(appContext, R.drawable.selector_ktm_background_hqv)!!
    /**
     * LP loads the same background selector resource as GG.
     */
    private val lpBackgroundSelector = ContextCompat.getColorStateList(appContext, R.drawable.selector_ktm_background_gg)!!

    //-------------------------------------------------------------------------
    // Quick Session Map-view PolyLines
    //
    val qsPolyLineEntireSessionColor: Int = ContextCompat.getColor(appContext, R.color.qs_entire_session)
    /**
     * The quick-session route colors do not depend on the theme and are exposed directly.
     */
    val qsPolyLineQualifiedLapColor: Int = ContextCompat.getColor(appContext, R.color.qs_qualified_lap)
    val qsPolyLineLeaderboardHotlapColor: Int = ContextCompat.getColor(appContext, R.color.qs_leaderboard_hot_lap)
    val qsPolyLineQuickSessionLimitedColor: Int = ContextCompat.getColor(appContext, R.color.qs_quick_session_limited)

    //-------------------------------------------------------------------------
    // Font definitions
    //
    private val fontBlenderHeavy900 =
        ResourcesCompat.getFont(appContext, R.font.blender_heavy)!!
    /**
     * Fonts are loaded synchronously at initialization, and ResourcesCompat.getFont may return
     * null, which the `!!` turns into an exception during object setup. The typeface getters only
     * choose among these stored instances, so no font loading happens later.
     */
    private val fontBlenderBold700: Typeface =
        ResourcesCompat.getFont(appContext, R.font.blender_bold)!!
    private val fontBlenderMedium500 =
        ResourcesCompat.getFont(appContext, R.font.blender_medium)!!
    private val fontBlenderBook400 =
        ResourcesCompat.getFont(appContext, R.font.blender_book)!!
    private val fontIndustryBlackItalic =
        ResourcesCompat.getFont(appContext, R.font.industry_blackitalic)!!
    private val fontIndustryBoldItalic =
        ResourcesCompat.getFont(appContext, R.font.industry_bolditalic)!!
    private val fontIndustryMediumItalic =
        ResourcesCompat.getFont(appContext, R.font.industry_mediumitalic)!!
    private val fontIndustryMedium =
        ResourcesCompat.getFont(appContext, R.font.industry_medium)!!
    private val fontRobotoBlack900 =
        ResourcesCompat.getFont(appContext, R.font.roboto_black)!!
    private val fontRobotoBold700 =
        ResourcesCompat.getFont(appContext, R.font.roboto_bold)!!
    private val fontRobotoMedium500 =
        ResourcesCompat.getFont(appContext, R.font.roboto_medium)!!
    private val fontRobotoRegular400 =
        ResourcesCompat.getFont(appContext, R.font.roboto_regular)!!
    private val fontRobotoLight300 =
        ResourcesCompat.getFont(appContext, R.font.roboto_light)!!
    private val fontRajdhaniMedium700 =
        ResourcesCompat.getFont(appContext, R.font.rajdhani_medium)!!
    private val fontRajdhaniRegular500 =
        ResourcesCompat.getFont(appContext, R.font.rajdhani_regular)!!
    private val fontOswaldRegular400 =
        ResourcesCompat.getFont(appContext, R.font.oswald_regular)!!
    private val fontOswaldLight300 =
        ResourcesCompat.getFont(appContext, R.font.oswald_light)!!

    //-------------------------------------------------------------------------
    // Font Sizes. Scaled by theme.
    //
    fun themeAdjustedSP(spPhone: Int): Float {
        // Phone-only shorthand. Passing 0 as the tablet size means the tablet branch never
        // applies.
        return themeAdjustedSP(spPhone, 0)
    }

    /**
     * Phone-only shorthand for the normal variant, with the same 0 tablet size.
     */
    fun themeAdjustedSPNormal(spPhone: Int): Float {
        return themeAdjustedSPNormal(spPhone, 0)
    }

    /**
     * Returns the specified SP size in pixels for the current theme taking into account the device form factor
     * @param spPhone Phone size for the current theme.
     * @param spTablet Tablet size for the current theme, used on tablets when greater than 0.
     * @return Actual pixel size based on the current theme.
     */
    fun themeAdjustedSP(spPhone: Int, spTablet: Int): Float {
        // The tablet size is used only when it is positive and isTablet reports true. A spTablet
        // of 0 or less always falls back to spPhone; for example, (14, 18) gives 18 on a tablet
        // and 14 on a phone.
        val sp = if (spTablet > 0 && appContext.isTablet()) spTablet else spPhone
        // The result is scaledDensity × theme factor × sp. Example: KTM, sp 15 and scaledDensity
        // 2.0 give 2.0 × 1.08 × 15 = 32.4 pixels, while GG gives 2.0 × 0.98 × 15 = 29.4.
        return scaledDensity * when(selectedTheme) {
            KTMTheme.GG -> 0.98f * sp
            KTMTheme.HQV,
            KTMTheme.LP -> 0.95f * sp
            KTMTheme.KTM -> 1.08f * sp
        }
    }

    /**
     * Returns the specified SP size in pixels for the current theme taking into account the device form factor
     * @param spPhone Phone size for the current theme.
     * @param spTablet Tablet size for the current theme, used on tablets when greater than 0.
     * @return Actual pixel size based on the current theme.
     */
    fun themeAdjustedSPNormal(spPhone: Int, spTablet: Int): Float {
        val sp = if (spTablet > 0 && appContext.isTablet()) spTablet else spPhone
        // Matches themeAdjustedSP except that KTM uses 0.95 instead of 1.08, so KTM text is not
        // enlarged here. Example: sp 16 at scaledDensity 3.0 gives 3.0 × 0.95 × 16 = 45.6 for KTM,
        // HQV and LP, and 47.04 for GG.
        return scaledDensity * when(selectedTheme) {
            KTMTheme.HQV -> 0.95f * sp
            KTMTheme.KTM -> 0.95f * sp
            KTMTheme.GG -> 0.98f * sp
            KTMTheme.LP -> 0.95f * sp
        }
    }

    // Private helper methods.
    private fun getLap99ChipColor(): Int {
        // Together with its text color below, this chip color is passed into both
        // LapCompareThemingParams getters, so the two lap-compare variants always share these chip
        // colors.
        return when (selectedTheme) {
            KTMTheme.GG -> Color.WHITE
            KTMTheme.HQV -> hqvYellow
            KTMTheme.KTM -> Color.BLACK
            KTMTheme.LP -> lpBrightYellow
        }
    }

    private fun getLap99ChipTextColor(): Int {
        return when (selectedTheme) {
            KTMTheme.GG -> ggRed
            KTMTheme.HQV -> hqvBlue
            KTMTheme.KTM -> ktmOrangeText
            KTMTheme.LP -> lpRed
        }
    }

    private fun getSpecialLapChipColor(): Int {
        // Unlike the exhaustive `when` getters, this if-chain treats any theme that is not HQV,
        // KTM or GG as LP. A newly added theme would fall through to LP's bright yellow instead of
        // being flagged by the compiler.
        return if (selectedTheme == KTMTheme.HQV) hqvYellow else if (selectedTheme == KTMTheme.KTM) ktmOrange else if (selectedTheme == KTMTheme.GG) ggRed else lpBrightYellow
    }

    private fun getSpecialLapChipTextColor(): Int {
        // The same fall-through applies: anything not HQV, KTM or GG gets lpRed. KTM and GG both
        // put white text on their orange and red chips.
        return if (selectedTheme == KTMTheme.HQV) hqvBlue else if (selectedTheme == KTMTheme.KTM) Color.WHITE else if (selectedTheme == KTMTheme.GG) Color.WHITE else lpRed
    }

    /** Map marker bitmap for a start or finish gate  */
    @JvmName("startFinishBitmapFor")
    fun getStartFinishBitmap(context: Context, gateSlope: Float, isStartLine: Boolean = false) =
        context.getStartFinishBitmap(gateSlope, isStartLine)

    fun Context.getStartFinishBitmap(gateSlope: Float, isStartLine: Boolean = false): BitmapDescriptor {
        // The branch follows the session's KTM-user flag, not selectedTheme. A non-KTM user always
        // gets a flag icon, whatever theme is active.
        return if (!LPSessionManager.isKTMUser()) {
            // isStartLine defaults to false, so a call without it produces the finish-line flag.
            val resId = if (isStartLine) R.drawable.start_line_flag else R.drawable.finish_line_flag
            with(DrawingUtils) { getGateIconBitmap(resId) }
        } else {
            // KTM users get a marker drawn from an inflated view. The lambda builds the view, and
            // DrawingUtils renders it with the 30, 30 size arguments.
            with(DrawingUtils) { getMarkerBitmapFromView({
                val markerView = LayoutInflater.from(this@getStartFinishBitmap).inflate(R.layout.segment_marker_ktm, null)
                // The background uses commonDarkRedColor, which is GG's red gradient bottom under
                // every theme.
                markerView.findViewById<View>(R.id.marker_outer)?.setBackgroundColor(commonDarkRedColor)
                // gateSlope is applied directly as View.translationX, so it shifts the gate line
                // sideways by that many pixels.
                markerView.findViewById<View>(R.id.focal_segment_gate_line)?.translationX = gateSlope
                markerView
            }, 30, 30) }
        }
    }

    //-------------------------------------------------------------------------
    // Public getters.
    //-------------------------------------------------------------------------
    //
    val backgroundSelector: ColorStateList get() = when (selectedTheme) {
        // All getters below are computed on each read from selectedTheme. A view that keeps a
        // returned value holds on to the old theme's value after actualSelectedTheme changes.
        KTMTheme.GG -> ggBackgroundSelector
        KTMTheme.HQV -> hqvBackgroundSelector
        KTMTheme.KTM -> ktmBackgroundSelector
        KTMTheme.LP -> lpBackgroundSelector
    }

    /**
     * The typeface getters share one pattern. HQV and LP always resolve to the same Roboto weight,
     * GG to an Industry or Rajdhani font, and KTM to a Blender or Oswald font.
     */
    val bodyText2Typeface: Typeface get() = when (selectedTheme) {
        KTMTheme.GG -> fontRajdhaniMedium700
        KTMTheme.HQV,
        KTMTheme.LP -> fontRobotoRegular400
        KTMTheme.KTM -> fontOswaldLight300
    }

    val bodyTextColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.LP -> Color.BLACK
        KTMTheme.HQV -> hqvBlue
        KTMTheme.KTM -> Color.WHITE
    }

    val bodyTextColorAlphad: Int get() = bodyTextColor.adjustAlphaForColor(0.5f)

    val bodyTextTypeface: Typeface get() = when (selectedTheme) {
        KTMTheme.GG -> fontRajdhaniRegular500
        KTMTheme.HQV,
        KTMTheme.LP -> fontRobotoLight300
        KTMTheme.KTM -> fontOswaldLight300
    }

    val boldOrItalicTypeface: Typeface get() = when (selectedTheme) {
        KTMTheme.GG -> fontIndustryBoldItalic
        KTMTheme.HQV,
        KTMTheme.LP -> fontRobotoBold700
        KTMTheme.KTM -> fontBlenderBold700
    }

    val chartAxisColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.LP -> ggChartAxis
        KTMTheme.HQV -> hqvChartAxis
        KTMTheme.KTM -> ktmChartAxis
    }

    /**
     * Fixed across themes: it is always GG's red gradient bottom, even under KTM or HQV.
     */
    val commonDarkRedColor: Int get() = ggRedGradientBottom

    /**
     * Both rule getters ignore the theme and return KTM grays for every theme. lightGrayRuleColor
     * is the theme-aware alternative.
     */
    val commonRuleColor: Int get() = ktmGrayLight

    val commonRuleTransparentColor: Int get() = ktmGrayLightTransp

    val darkTextColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.KTM,
        KTMTheme.LP -> Color.BLACK
        KTMTheme.HQV -> hqvBlue
    }

    val dashedRouteLineColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.KTM,
        KTMTheme.LP -> Color.WHITE
        KTMTheme.HQV -> hqvBlue
    }

    val disabledTextColor: Int get() = when (selectedTheme) {
        KTMTheme.GG -> ggRedGradientBottom
        KTMTheme.HQV  -> hqvYellowGradientBottom
        KTMTheme.KTM,
        KTMTheme.LP  -> gray3
    }

    val disclosureIconColor: Int get() = when (selectedTheme) {
        KTMTheme.GG -> ggRed
        KTMTheme.HQV -> hqvBlue
        // KTM uses the shared rule gray rather than a brand color for disclosure icons.
        KTMTheme.KTM -> commonRule
        KTMTheme.LP -> lpRed
    }

    /**
     * GG, HQV and LP get the translucent white overlay and KTM gets the translucent black, in line
     * with viewBackgroundColor being white for the former and KTM's gray for KTM.
     */
    val draggableBackgroundColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.HQV,
        KTMTheme.LP -> transparentWhite
        KTMTheme.KTM -> transparentBlack
    }

    /**
     * Returns exactly what textSelector returns for every theme.
     */
    val feedButtonColorSelector: ColorStateList get() = when (selectedTheme) {
        KTMTheme.GG -> ggSelectorTextTint
        KTMTheme.HQV -> hqvSelectorTextTint
        KTMTheme.KTM  -> ktmSelectorTextTint
        KTMTheme.LP -> lpSelectorTextTint
    }

    /** Alpha value for feed images  */
    val feedImageAlpha: Float get() = when (selectedTheme) {
        // LP returns the full 1.0, while KTM has the lowest value, 0.6.
        KTMTheme.GG,
        KTMTheme.HQV -> 0.7f
        KTMTheme.KTM -> 0.6f
        KTMTheme.LP -> 1.0f
    }

    /** Text color for filled buttons  */
    val filledButtonTextColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.KTM,
        KTMTheme.LP -> Color.WHITE
        KTMTheme.HQV  -> hqvBlue
    }

    /**
     * HQV's gear bar uses hqvGrayGradientTop, which holds the same value as hqvBlue.
     */
    val gearBarColor: Int get() = when (selectedTheme) {
        KTMTheme.GG -> ggRedGradientTop
        KTMTheme.HQV  -> hqvGrayGradientTop
        KTMTheme.KTM  -> ktmOrangeGradientTop
        KTMTheme.LP  -> lpRedGradientTop
    }

    val gearBarColorAlpha30: Int get() = gearBarColor.adjustAlphaForColor(0.3f)

    /*
     * Gear Bar color selector.
     */
    val gearBarColorSelector: ColorStateList get() = when (selectedTheme) {
        // Matches textSelector except for HQV, which uses the blue text selector variant here.
        KTMTheme.GG -> ggSelectorTextTint
        KTMTheme.HQV -> hqvBlueSelectorTextTint
        KTMTheme.KTM  -> ktmSelectorTextTint
        KTMTheme.LP  -> lpSelectorTextTint
    }

    /**
     * For LP both ends of the ghost lap gradient are lpGraphRed, so the bar is solid. The other
     * themes pair a gradient top with its matching bottom shade.
     */
    val ghostLapBarGradientBottomColor: Int get() = when (selectedTheme) {
        KTMTheme.GG -> ggRedGradientBottom
        KTMTheme.HQV -> hqvYellowGradientBottom
        KTMTheme.KTM -> ktmGrayGradientBottom
        KTMTheme.LP  -> lpGraphRed
    }

    val ghostLapBarGradientTopColor: Int get() = when (selectedTheme) {
        KTMTheme.GG -> ggRedGradientTop
        KTMTheme.HQV -> hqvYellowGradientTop
        KTMTheme.KTM -> ktmGrayGradientTop
        KTMTheme.LP  -> lpGraphRed
    }

    val grayGradientBottomColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.LP -> ggGrayGradientBottom
        KTMTheme.HQV -> hqvGrayGradientBottom
        KTMTheme.KTM -> ktmGrayGradientBottom
    }

    /**
     * HQV's top is hqvBlue, the same value stored in hqvGrayGradientTop.
     */
    val grayGradientTopColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.LP -> ggGrayGradientTop
        KTMTheme.HQV -> hqvBlue
        KTMTheme.KTM -> ktmGrayGradientTop
    }

    /**
     * HQV takes gray icons from its yellow gradient bottom, which also serves as its
     * disabledTextColor and ghost-lap bottom.
     */
    val grayIconColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.LP -> commonRule
        KTMTheme.HQV -> hqvYellowGradientBottom
        KTMTheme.KTM -> ktmGrayIcon
    }

    val grayTextSelector: ColorStateList get() = when (selectedTheme) {
        KTMTheme.GG -> ggSelectorGrayTextTint
        KTMTheme.HQV -> hqvSelectorGrayTextTint
        KTMTheme.KTM -> ktmSelectorGrayTextTint
        KTMTheme.LP  -> lpSelectorGrayTextTint
    }

    /**
     * LP uses lpDarkGray for both gradient ends, which gives a flat fill. The other themes run
     * from the green segment highlight to its transparent variant.
     */
    val greenGradientBottomColor: Int get() = if (selectedTheme == KTMTheme.LP)
        lpDarkGray
    else
        greenSegmentHiliteTransparent

    val greenGradientTopColor: Int get() = if (selectedTheme == KTMTheme.LP)
        lpDarkGray
    else
        greenSegmentHiliteColor

    /**
     * GG and LP parse the hex string on every read instead of using a stored field.
     */
    val headerColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.LP -> Color.parseColor("#f7f7f7")
        KTMTheme.HQV -> hqvBlue
        KTMTheme.KTM -> ktmGray
    }

    val headline5ItalicsTypeface: Typeface get() = when (selectedTheme) {
        KTMTheme.GG -> fontIndustryMediumItalic
        KTMTheme.HQV,
        KTMTheme.LP -> fontRobotoMedium500
        KTMTheme.KTM -> fontBlenderMedium500
    }

    val headline5Typeface: Typeface get() = when (selectedTheme) {
        KTMTheme.GG -> fontIndustryMedium
        KTMTheme.HQV,
        KTMTheme.LP -> fontRobotoMedium500
        KTMTheme.KTM -> fontBlenderMedium500
    }

    val heavyOrItalicTypeface: Typeface get() = when (selectedTheme) {
        KTMTheme.GG -> fontIndustryBlackItalic
        KTMTheme.HQV,
        KTMTheme.LP -> fontRobotoBlack900
        KTMTheme.KTM -> fontBlenderHeavy900
    }

    val highlightTextColor: Int get() = when (selectedTheme) {
        KTMTheme.GG -> ggRed
        KTMTheme.HQV -> hqvBlue
        KTMTheme.KTM -> ktmOrangeText
        KTMTheme.LP -> lpRed
    }

    /** Selector for icon tinting.  */
    val iconSelector: ColorStateList get() = when (selectedTheme) {
        KTMTheme.GG -> ggSelectorIconTint
        KTMTheme.HQV -> hqvSelectorIconTint
        KTMTheme.KTM -> ktmSelectorIconTint
        KTMTheme.LP -> lpSelectorIconTint
    }

    /**
     * Unlike most colors here, these are looked up through ContextCompat on every read rather than
     * stored at initialization.
     */
    val incompleteLapBarDashColor: Int get() = when (selectedTheme) {
        KTMTheme.GG -> ContextCompat.getColor(appContext, R.color.lap_bar_dashed_gg)
        KTMTheme.HQV -> ContextCompat.getColor(appContext, R.color.lap_bar_dashed_hqv)
        KTMTheme.KTM -> ContextCompat.getColor(appContext, R.color.lap_bar_dashed_ktm)
        KTMTheme.LP -> ContextCompat.getColor(appContext, R.color.black)
    }

    /**
     * LP draws lap bar strokes thinner than the other themes, 2.0 against 3.0.
     */
    val lapBarStrokeWidth: Float get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.HQV,
        KTMTheme.KTM -> 3.0f
        KTMTheme.LP -> 2.0f
    }

    /**
     * Builds a new LapCompareThemingParams on every read. Only the first two arguments differ from
     * lapCompareThemingParams, and the last four chip colors come from the shared private helpers.
     * For GG, HQV and KTM the first two colors are those of lapCompareThemingParams swapped; for
     * example, KTM has WHITE then BLACK here against BLACK then WHITE there. LP instead uses
     * Color.BLUE then WHITE here against lpRed then WHITE.
     */
    val lapCompareDiffSessionThemingParams: LapCompareThemingParams get() = LapCompareThemingParams(
        when (selectedTheme) {
            KTMTheme.GG  -> Color.BLACK
            KTMTheme.HQV -> hqvBlue
            KTMTheme.KTM -> Color.WHITE
            KTMTheme.LP  -> Color.BLUE
        },
        when (selectedTheme) {
            KTMTheme.KTM -> Color.BLACK
            KTMTheme.GG,
            KTMTheme.HQV,
            KTMTheme.LP  -> Color.WHITE
        },
        getLap99ChipColor(),
        getLap99ChipTextColor(),
        getSpecialLapChipColor(),
        getSpecialLapChipTextColor()
    )

    val lapCompareThemingParams: LapCompareThemingParams get() = LapCompareThemingParams(
        when (selectedTheme) {
            KTMTheme.GG  -> Color.WHITE
            KTMTheme.HQV -> Color.WHITE
            KTMTheme.KTM -> Color.BLACK
            KTMTheme.LP  -> lpRed
        },
        when (selectedTheme) {
            KTMTheme.GG  -> Color.BLACK
            KTMTheme.HQV -> hqvBlue
            KTMTheme.KTM -> Color.WHITE
            KTMTheme.LP  -> Color.WHITE
        },
        getLap99ChipColor(),
        getLap99ChipTextColor(),
        getSpecialLapChipColor(),
        getSpecialLapChipTextColor()
    )

    /**
     * LP draws lap numbers with no background. The other themes use the brand color; for example,
     * HQV puts lapNumberTextColor's hqvBlue on hqvYellow.
     */
    val lapNumberBackgroundColor: Int get() = if (selectedTheme == KTMTheme.LP) Color.TRANSPARENT else primaryThemeColor

    val lapNumberTextColor: Int get() = if (selectedTheme == KTMTheme.LP) lpDarkGray else offsetThemeTextColor

    val lightGrayRuleColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.HQV,
        KTMTheme.LP -> commonRule
        KTMTheme.KTM -> ktmGrayLight
    }

    val lightGrayTextColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.HQV,
        KTMTheme.LP -> gray3
        KTMTheme.KTM -> ktmGrayLight
    }

    val mediumOrItalicTypeface: Typeface get() = when (selectedTheme) {
        KTMTheme.GG -> fontIndustryMediumItalic
        KTMTheme.HQV,
        KTMTheme.LP -> fontRobotoMedium500
        KTMTheme.KTM -> fontBlenderMedium500
    }

    val mediumTypeface: Typeface get() = when (selectedTheme) {
        KTMTheme.GG -> fontIndustryMedium
        KTMTheme.HQV,
        KTMTheme.LP -> fontRobotoMedium500
        KTMTheme.KTM -> fontBlenderMedium500
    }

    val offsetBackgroundColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.LP -> Color.BLACK
        KTMTheme.HQV -> hqvBlue
        KTMTheme.KTM -> Color.WHITE
    }

    val offsetThemeTextColor: Int get() = when (selectedTheme) {
        KTMTheme.HQV -> hqvBlue
        KTMTheme.GG,
        KTMTheme.KTM,
        KTMTheme.LP -> Color.WHITE
    }

    val offsetThemeTextColorAlphad: Int get() = offsetThemeTextColor.adjustAlphaForColor(0.80f)

    val orangeOrBlackTextColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.LP -> Color.BLACK
        KTMTheme.HQV -> hqvBlue
        KTMTheme.KTM -> ktmOrangeText
    }

    val orangeOrWhiteTextColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.HQV,
        KTMTheme.LP -> Color.WHITE
        KTMTheme.KTM -> ktmOrangeText
    }

    val outlineSelector: Drawable get() = when (selectedTheme) {
        KTMTheme.GG -> ggSelectorOutline
        KTMTheme.HQV -> hqvSelectorOutline
        KTMTheme.KTM -> ktmSelectorOutline
        KTMTheme.LP -> lpSelectorOutline
    }

    /** Branding color of the current theme */
    val primaryThemeColor: Int get() = when (selectedTheme) {
        KTMTheme.GG -> ggRed
        KTMTheme.HQV  -> hqvYellow
        KTMTheme.KTM  -> ktmOrange
        KTMTheme.LP  -> lpRed
    }

    /**
     * Like the other *Alphad and Alpha30 getters, this re-derives from its base getter on each
     * read, so it follows the theme. Primary uses 0.80, bodyTextColorAlphad uses 0.5 and
     * gearBarColorAlpha30 uses 0.3.
     */
    val primaryThemeColorAlphad: Int get() = primaryThemeColor.adjustAlphaForColor(0.80f)

    /**
     * Returns a drawable resource id, not a Drawable, so callers resolve it themselves.
     * proStatusThumb and profileDemoData follow the same pattern, and LP uses the resource without
     * a suffix in each.
     */
    val proRing: Int get() = when (selectedTheme) {
        KTMTheme.GG  -> R.drawable.proring_gas
        KTMTheme.HQV  -> R.drawable.proring_hqv
        KTMTheme.KTM -> R.drawable.proring_ktm
        KTMTheme.LP -> R.drawable.proring
    }

    /**
     * Each theme supplies seven ARGB ints written as signed values. GG, HQV and KTM repeat one
     * value seven times, while LP varies along the array. A fresh array is allocated on every
     * read, so a caller may change it without affecting later reads.
     */
    val proRingColors: IntArray get() = when (selectedTheme) {
        KTMTheme.GG -> intArrayOf(-3470043, -3470043, -3470043, -3470043, -3470043, -3470043, -3470043)
        KTMTheme.HQV -> intArrayOf(-4864, -4864, -4864, -4864, -4864, -4864, -4864)
        KTMTheme.LP -> intArrayOf(-2354411, -265468, -265468, 0, -265468, -265468, -2354411)
        KTMTheme.KTM -> intArrayOf(-1216723, -1216723, -1216723, -1216723, -1216723, -1216723, -1216723)
    }

    val proStatusThumb: Int get() = when (selectedTheme) {
        KTMTheme.GG  -> R.drawable.prostatusthumb_gas
        KTMTheme.HQV  -> R.drawable.prostatusthumb_hqv
        KTMTheme.KTM -> R.drawable.prostatusthumb_ktm
        KTMTheme.LP -> R.drawable.prostatusthumb
    }

    /** Demo data drawable for the profile in the current theme.  */
    val profileDemoData: Int get() = when (selectedTheme) {
        KTMTheme.GG  -> R.drawable.profile_demo_data_gas
        KTMTheme.HQV -> R.drawable.profile_demo_data_hqv
        KTMTheme.KTM -> R.drawable.profile_demo_data_ktm
        KTMTheme.LP -> R.drawable.profile_demo_data
    }

    /**
     * These are plain SP numbers that go through neither themeAdjustedSP nor scaledDensity, unlike
     * the themedSP getters. The same holds for the themeAdjusted*Size getters further down.
     */
    val quickSyncButtonSP: Float get() = when (selectedTheme) {
        KTMTheme.GG -> 16.0f
        KTMTheme.HQV -> 16.0f
        KTMTheme.KTM -> 18.0f
        KTMTheme.LP -> 16.0f
    }

    val regularTypeface: Typeface get() = when (selectedTheme) {
        KTMTheme.GG -> fontRajdhaniRegular500
        KTMTheme.HQV,
        KTMTheme.LP -> fontRobotoLight300
        KTMTheme.KTM -> fontBlenderBook400
    }

    /**
     * LP's bottom comes from GG's red gradient, while its top is lpRedGradientTop.
     */
    val seatTimeBarGradientBottomColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.LP -> ggRedGradientBottom
        KTMTheme.HQV -> hqvYellowGradientBottom
        KTMTheme.KTM -> ktmOrangeGradientBottom
    }

    val seatTimeBarGradientTopColor: Int get() = when (selectedTheme) {
        KTMTheme.GG -> ggRedGradientTop
        KTMTheme.HQV -> hqvYellowGradientTop
        KTMTheme.KTM -> ktmOrangeGradientTop
        KTMTheme.LP -> lpRedGradientTop
    }

    val segmentOutlineColor: Int get() = when (selectedTheme) {
        KTMTheme.HQV -> hqvSegmentOutline
        KTMTheme.KTM -> ktmSegmentOutline
        KTMTheme.GG,
        KTMTheme.LP -> ggSegmentOutline
    }

    val selectedTabTextColor: Int get() = when (selectedTheme) {
        KTMTheme.GG -> ggRedGradientTop
        KTMTheme.HQV -> hqvBlue
        KTMTheme.KTM -> Color.WHITE
        KTMTheme.LP -> lpRedGradientTop
    }

    /**
     * The single read point for the theme. Every getter and private helper here goes through it
     * rather than reading actualSelectedTheme directly.
     */
    val selectedTheme: KTMTheme get() = actualSelectedTheme

    /**
     * LP's standard lap bar uses lpGreen at both ends, while KTM uses the same orange gradient as
     * the seat-time bar.
     */
    val standardLapBarGradientBottomColor: Int get() = when (selectedTheme) {
        KTMTheme.GG -> ggGrayGradientBottom
        KTMTheme.HQV -> hqvGrayGradientBottom
        KTMTheme.KTM -> ktmOrangeGradientBottom
        KTMTheme.LP -> lpGreen
    }

    val standardLapBarGradientTopColor: Int get() = when (selectedTheme) {
        KTMTheme.GG -> ggGrayGradientTop
        KTMTheme.HQV -> hqvGrayGradientTop
        KTMTheme.KTM -> ktmOrangeGradientTop
        KTMTheme.LP -> lpGreen
    }

    /** Map marker bitmap for a segment gate  */
    @JvmName("segmentGateBitmapFor")
    fun getSegmentGateBitmap(context: Context, segNum: Int? = null) = context.getSegmentGateBitmap(segNum)

    fun Context.getSegmentGateBitmap(segNum: Int? = null): BitmapDescriptor {
        // As with the start/finish marker, the choice follows the session's KTM-user flag rather
        // than the theme.
        return if (!LPSessionManager.isKTMUser())
            with(DrawingUtils) { getGateIconBitmap(R.drawable.seg_line_flag) }
        else
            with(DrawingUtils) { getMarkerBitmapFromView({
                val markerView = LayoutInflater.from(appContext).inflate(R.layout.segment_marker_ktm, null)
                // The marker background follows segmentOutlineColor, so it changes with the active
                // theme, unlike the fixed dark red of the start/finish marker.
                markerView.findViewById<View>(R.id.marker_outer)?.setBackgroundColor(segmentOutlineColor)
                // Example: segNum 3 shows the focal line. Null, the default, or 0 hides it with
                // GONE, so the line takes no layout space.
                val focalSegmentGateLine = markerView.findViewById<View>(R.id.focal_segment_gate_line)
                // The focal gate line is shown only for a numbered segment
                focalSegmentGateLine?.visibility = if (segNum != null && segNum != 0) View.VISIBLE else View.GONE
                markerView
            }, 30, 30) }
    }

    val startFinishGateBkgdColor: Int get() = when (selectedTheme) {
        KTMTheme.GG -> ggRed
        KTMTheme.HQV -> hqvBlue
        KTMTheme.KTM -> Color.WHITE
        KTMTheme.LP -> lpRed
    }

    /**
     * KTM reverses the pairing: an orange gate on the white background from
     * startFinishGateBkgdColor. The other themes draw a white gate on their brand color.
     */
    val startFinishGateColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.HQV,
        KTMTheme.LP -> Color.WHITE
        KTMTheme.KTM -> ktmOrange
    }

    val subtitle2Typeface: Typeface get() = when (selectedTheme) {
        KTMTheme.GG -> fontRajdhaniRegular500
        KTMTheme.HQV,
        KTMTheme.LP -> fontRobotoLight300
        KTMTheme.KTM -> fontBlenderBook400
    }

    val subtitle3ItalicsTypeface: Typeface get() = when (selectedTheme) {
        KTMTheme.GG -> fontIndustryMediumItalic
        KTMTheme.HQV,
        KTMTheme.LP -> fontRobotoRegular400
        KTMTheme.KTM -> fontBlenderBook400
    }

    val subtitle3Typeface: Typeface get() = when (selectedTheme) {
        KTMTheme.GG -> fontIndustryMedium
        KTMTheme.HQV,
        KTMTheme.LP -> fontRobotoRegular400
        KTMTheme.KTM -> fontBlenderBook400
    }

    val summaryBarGraphTitleTypeface: Typeface get() = when (selectedTheme) {
        KTMTheme.GG -> fontRajdhaniMedium700
        KTMTheme.HQV,
        KTMTheme.LP -> fontRobotoMedium500
        KTMTheme.KTM -> fontBlenderMedium500
    }

    /**
     * KTM's summary headline is the only use of fontOswaldRegular400.
     */
    val summaryHeadlineTypeface: Typeface get() = when (selectedTheme) {
        KTMTheme.GG -> fontIndustryBoldItalic
        KTMTheme.HQV,
        KTMTheme.LP -> fontRobotoMedium500
        KTMTheme.KTM -> fontOswaldRegular400
    }

    val textSelector: ColorStateList get() = when (selectedTheme) {
        KTMTheme.GG -> ggSelectorTextTint
        KTMTheme.HQV -> hqvSelectorTextTint
        KTMTheme.KTM -> ktmSelectorTextTint
        KTMTheme.LP -> lpSelectorTextTint
    }

    val themeAdjustedBoldTitleSize: Float get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.HQV,
        KTMTheme.LP -> 24.0f
        KTMTheme.KTM -> 26.0f
    }

    val themeAdjustedLeaderboardRiderSize: Float get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.HQV,
        KTMTheme.LP -> 21.0f
        KTMTheme.KTM -> 23.0f
    }

    /** Theme adjusted text sizes in SP.  */
    val themeAdjustedSubtitleSize: Float get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.HQV,
        KTMTheme.LP -> 14.0f
        KTMTheme.KTM -> 16.0f
    }

    val themeAdjustedTitleSize: Float get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.HQV,
        KTMTheme.LP -> 19.0f
        KTMTheme.KTM -> 21.0f
    }

    /**
     * Fixed-size shorthands. Each passes only the phone size, so tablets get the same value.
     * Example: themedSP18 under HQV at scaledDensity 2.0 is 2.0 × 0.95 × 18 = 34.2 pixels.
     */
    val themedSP15: Float  get() = themeAdjustedSP(15)
    val themedSP16: Float  get() = themeAdjustedSP(16)
    val themedSP17: Float  get() = themeAdjustedSP(17)
    val themedSP18: Float  get() = themeAdjustedSP(18)
    val themedSP19: Float  get() = themeAdjustedSP(19)
    val themedSP35: Float  get() = themeAdjustedSP(35)
    val themedSP40: Float  get() = themeAdjustedSP(40)

    /**
     * Every theme maps to the same KTM gray background, so the result never varies with the theme.
     */
    val toolbarTintColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.HQV,
        KTMTheme.KTM,
        KTMTheme.LP -> ktmGrayBkgd
    }

    val typeface400: Typeface get() = when (selectedTheme) {
        KTMTheme.GG -> fontIndustryMedium
        KTMTheme.HQV,
        KTMTheme.LP -> fontRobotoRegular400
        KTMTheme.KTM -> fontBlenderBook400
    }

    val unfilledButtonColor: Int get() = when (selectedTheme) {
        KTMTheme.GG -> ggRedGradientTop
        KTMTheme.HQV -> hqvBlue
        KTMTheme.KTM -> ktmOrangeText
        KTMTheme.LP -> lpRedGradientTop
    }

    val unselectedTabColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.LP -> ggUnselectedTab
        KTMTheme.HQV -> hqvUnselectedTab
        KTMTheme.KTM -> ktmUnselectedTab
    }

    /** Main background color for views  */
    val viewBackgroundColor: Int get() = when (selectedTheme) {
        KTMTheme.GG,
        KTMTheme.HQV,
        KTMTheme.LP -> Color.WHITE
        KTMTheme.KTM -> ktmGrayBkgd
    }

    val viewBackgroundColorAlphad: Int get() {
        // The alpha factor depends on the theme: 0.8 for GG, HQV and LP on white, and 0.7 for KTM
        // on its gray. The base color is read fresh from viewBackgroundColor.
        val alpha = when (selectedTheme) {
            KTMTheme.GG,
            KTMTheme.HQV,
            KTMTheme.LP -> 0.8f
            KTMTheme.KTM -> 0.7f
        }
        return viewBackgroundColor.adjustAlphaForColor(alpha)
    }

    val whiteExecptHqvBlue: Int get() = when (selectedTheme) {
        KTMTheme.HQV -> hqvBlue
        KTMTheme.KTM,
        KTMTheme.GG,
        KTMTheme.LP -> Color.WHITE
    }

    /**
     * GG and KTM render text in all caps; HQV and LP do not.
     */
    fun isAllCapsPerTheme(): Boolean {
        return when (selectedTheme) {
            KTMTheme.GG -> true
            KTMTheme.HQV -> false
            KTMTheme.KTM -> true
            KTMTheme.LP -> false
        }
    }

    /**
     * These flags compare against selectedTheme on each read, so they change as soon as
     * actualSelectedTheme does.
     */
    val isGG: Boolean get() = (selectedTheme == KTMTheme.GG)
    val isHQV: Boolean get() = (selectedTheme == KTMTheme.HQV)
    val isKTM: Boolean get() = (selectedTheme == KTMTheme.KTM)
    val isLP: Boolean get() = (selectedTheme == KTMTheme.LP)

    /**
     * Each theme consults only one of the two flags. GG, HQV and LP choose by isSelected and
     * ignore isBold, while KTM chooses by isBold and ignores isSelected. Example: under KTM,
     * isBold false with isSelected true gives mediumTypeface, which is the Blender medium font.
     */
    fun leaderboardTypeface(isBold: Boolean, isSelected: Boolean) = when (selectedTheme) {
        // GG follows the same rule as HQV and LP; only the fonts behind heavyOrItalicTypeface and
        // mediumTypeface differ.
        KTMTheme.GG ->  if (isSelected) heavyOrItalicTypeface else mediumTypeface
        KTMTheme.HQV,
        KTMTheme.LP -> if (isSelected) heavyOrItalicTypeface else mediumTypeface
        KTMTheme.KTM -> if (isBold) boldOrItalicTypeface else mediumTypeface
    }
}

fun TextView.setKTMTitleTheme() {
    typeface = KTMThemeHelper.mediumOrItalicTypeface
    // TextView's textSize setter treats the value as scaled pixels.
    textSize = KTMThemeHelper.themeAdjustedTitleSize
    isAllCaps = KTMThemeHelper.isAllCapsPerTheme()
}

fun TextView.setKTMBoldTitleTheme() {
    typeface = KTMThemeHelper.boldOrItalicTypeface
    textSize = KTMThemeHelper.themeAdjustedBoldTitleSize
    isAllCaps = KTMThemeHelper.isAllCapsPerTheme()
}

fun TextView.setKTMSubtitleTheme() {
    typeface = KTMThemeHelper.subtitle2Typeface
    textSize = KTMThemeHelper.themeAdjustedSubtitleSize
    isAllCaps = KTMThemeHelper.isAllCapsPerTheme()
}
