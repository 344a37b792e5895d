/*
 * Styles leaderboard rows for the viewer by comparing each rider's emailHash with a reference
 * hash, which the rider adapter sets. Colors and strings come from a Koin-injected Context, so
 * Koin must be started before this object is first touched, because selectedTextColor reads the
 * context while the object is being initialized.
 */
package com.zenribex.litpromx.modules.lpmain.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.getSuperscriptedOrdinalRepresentation
import com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object LPRiderHelper : KoinComponent {

    val context: Context by inject()

    private const val textColor = Color.BLACK
    /**
     * Resolved once when the object is created, not on each call.
     */
    private val selectedTextColor = ContextCompat.getColor(context, R.color.red)

    var transientLeaderboardReferenceUhash: String = String()  // Email hash of the reference rider (for example "me" when viewing a leaderboard)

    private fun isReferenceRider (rider: LeaderboardViewModel.Rider): Boolean {
        return rider.emailHash == transientLeaderboardReferenceUhash
    }

    fun ordinalRepresentation(rider: LeaderboardViewModel.Rider) : SpannableString {
        return rider.rank.getSuperscriptedOrdinalRepresentation()
    }

    fun renderedName(rider: LeaderboardViewModel.Rider): SpannableString {
        val name = rider.name
        return if (isReferenceRider(rider)) {
            val spannable = SpannableString(name)
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0,
                    name.length , SPAN_INCLUSIVE_EXCLUSIVE)
            // The reference rider's name is both bold and 1.3 times the size of the surrounding
            // text.
            spannable.setSpan(RelativeSizeSpan(1.3f), 0,
                    name.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable
        } else {
            SpannableString(name)
        }
    }

    fun textColorForRider(rider: LeaderboardViewModel.Rider): Int {
        // Sentinel lap99 rows are checked first, so they stay dark gray even when their hash
        // matches the reference.
        return if (rider.name == "superLap99Entry" || rider.name == "lap99Entry") {
            Color.DKGRAY
        } else if (isReferenceRider(rider)) {
            selectedTextColor
        } else {
            textColor
        }
    }

    fun timeDiffDisplay(rider: LeaderboardViewModel.Rider): String {
        var lapTimeDisplay = if (rider.lapDiff == "0") {
            // No lap difference to show
            DateUtils.convertSecondsToLapTimeString(rider.lapTime)
        } else {
            // The diff goes through a string resource before the sign test below, so a minus is
            // detected only if the formatted text begins with it.
            val lapTimeDiffDisplay = context.getString(R.string.seconds_spec_with_no_space, rider.lapDiff)
            val lapTimeDiffPrefix = if (lapTimeDiffDisplay.startsWith("-")) "" else "+"
            // For example, lapDiff "1.2" gives the lap time followed by " (+", the formatted diff
            // and ")".
            DateUtils.convertSecondsToLapTimeString(rider.lapTime) + " (" + lapTimeDiffPrefix + lapTimeDiffDisplay + ")"
        }
        return lapTimeDisplay
    }

}
