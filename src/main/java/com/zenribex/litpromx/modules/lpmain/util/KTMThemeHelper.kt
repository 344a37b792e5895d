/*
 * Extension functions that apply theme-dependent typeface, text size and all-caps to a TextView as
 * a title, bold title or subtitle. They read KTMThemeHelper at call time.
 */
package com.zenribex.litpromx.modules.lpmain.util

import android.widget.TextView

fun TextView.setKTMTitleTheme() {
    typeface = KTMThemeHelper.mediumOrItalicTypeface
    // TextView's textSize setter treats the value as scaled pixels.
    textSize = KTMThemeHelper.themeAdjustedTitleSize
    isAllCaps = KTMThemeHelper.isAllCapsPerTheme
}

fun TextView.setKTMBoldTitleTheme() {
    typeface = KTMThemeHelper.boldOrItalicTypeface
    textSize = KTMThemeHelper.themeAdjustedBoldTitleSize
    isAllCaps = KTMThemeHelper.isAllCapsPerTheme
}

fun TextView.setKTMSubtitleTheme() {
    typeface = KTMThemeHelper.subtitle2Typeface
    textSize = KTMThemeHelper.themeAdjustedSubtitleSize
    isAllCaps = KTMThemeHelper.isAllCapsPerTheme
}
