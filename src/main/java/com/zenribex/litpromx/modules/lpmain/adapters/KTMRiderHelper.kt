/*
 * Derives per-rider leaderboard styling by comparing each rider's emailHash with a reference hash
 * held in this object. Every styling method goes through isReferenceRider, so the hash must be
 * assigned before rows are styled, and it stays in effect for all later calls until it is
 * reassigned. The reference rider is shown in caps, with a 1.2x name, the gear bar color, size 17
 * instead of 16 and the selected typeface.
 */
package com.zenribex.litpromx.modules.lpmain.adapters

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.RelativeSizeSpan

import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.getSuperscriptedOrdinalRepresentation
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel

object KTMRiderHelper {

    var transientLeaderboardReferenceUhash: String = String()  // Email hash of the reference rider (for example "me" when viewing a leaderboard)

    private fun isReferenceRider (rider: LeaderboardViewModel.Rider): Boolean {
        // Exact string equality, so every rider whose hash equals the stored value counts as the
        // reference, and duplicates are all highlighted.
        return rider.emailHash == transientLeaderboardReferenceUhash
    }

    fun isAllCapsForRider (rider: LeaderboardViewModel.Rider): Boolean {
        return isReferenceRider(rider)
    }

    fun ordinalRepresentation(rider: LeaderboardViewModel.Rider) : SpannableString {
        return rider.rank.getSuperscriptedOrdinalRepresentation()
    }

    fun renderedName(rider: LeaderboardViewModel.Rider): SpannableString {
        val name = rider.name
        return if (isReferenceRider(rider)) {
            val spannable = SpannableString(name)
            spannable.setSpan(RelativeSizeSpan(1.2f), 0,
                    name.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable
        } else {
            SpannableString(name)
        }
    }

    fun textColorForRider(rider: LeaderboardViewModel.Rider): Int {
        return if (isReferenceRider(rider)) {
            KTMThemeHelper.gearBarColor
        } else {
            KTMThemeHelper.bodyTextColor
        }
    }

    fun textSizeForRider(rider: LeaderboardViewModel.Rider): Float {
        return if (isReferenceRider(rider)) {
            KTMThemeHelper.themeAdjustedSP(17)
        } else {
            KTMThemeHelper.themeAdjustedSP(16)
        }
    }

    fun timeDiffDisplay(rider: LeaderboardViewModel.Rider): String {
        var lapTimeDisplay = ""
        // Only the exact string "0" drops the suffix; a value such as "0.0" still gets one, shown
        // as "(+0.0s)".
        if (rider.lapDiff == "0") {
            // No lap difference to show
            lapTimeDisplay = DateUtils.convertSecondsToLapTimeString(rider.lapTime)
        } else {
            val lapTimeDiffDisplay = rider.lapDiff
            // A plus is added unless the diff already starts with a minus: lapDiff "1.2" gives the
            // lap time followed by " (+1.2s)", and "-0.8" gives " (-0.8s)".
            val lapTimeDiffPrefix = if (lapTimeDiffDisplay.startsWith("-")) "" else "+"
            lapTimeDisplay = DateUtils.convertSecondsToLapTimeString(rider.lapTime) + " (" + lapTimeDiffPrefix + lapTimeDiffDisplay + "s)"
        }
        return lapTimeDisplay
    }

    fun typeface(rider: LeaderboardViewModel.Rider, isBold: Boolean): Typeface {
        val isSelected = rider.emailHash == transientLeaderboardReferenceUhash
        return KTMThemeHelper.leaderboardTypeface(isBold, isSelected)
    }


}
