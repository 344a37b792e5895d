/*
 * Formats distances by reading the user's distance unit type from SettingsManager and passing it,
 * with the meters, to UnitFormatUtils. The bold variant then removes the hair space that separates
 * the value from its unit and bolds everything before it.
 */
package com.brilabex.navi.managers.distance

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.utils.UnitFormatUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DistanceFormatterImpl @Inject constructor(
    private val settingsManager: SettingsManager
) : DistanceFormatter {

    /**
     * The format type is read again on every call, so a changed setting affects the next value
     * formatted.
     */
    override fun formatDistance(meters: Int, roundSmallUnits: Boolean): String {
        return UnitFormatUtils.Distance.getFormattedDistance(settingsManager.distanceFormatType, meters)
    }

    override fun formatDistanceBoldSpan(meters: Int): SpannableString {
        val text: CharSequence = UnitFormatUtils.Distance.getFormattedDistance(settingsManager.distanceFormatType, meters)

        // the hair space separates the value from its unit
        val straightDistanceValueEndIndex = text.indexOfLast {
            "\u200A" == it.toString()
        }
        val onlyNumbers = SpannableString(text.removeRange(straightDistanceValueEndIndex, straightDistanceValueEndIndex + 1).toString())

        // With index 2, characters 0 to 2 ("12") become bold. A separator at position 0 leaves no
        // value to bold, so no span is set.
        if (straightDistanceValueEndIndex > 0) {
            onlyNumbers.setSpan(StyleSpan(Typeface.BOLD),
                0,
                straightDistanceValueEndIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        return onlyNumbers
    }
}
