/*
 * Turns the current HotLapInfo into display strings, styled spans and a drawable for a hot-lap
 * panel. Every getter recomputes from info on each read, so info must be assigned before the views
 * bind, and a null info gives empty text. Like taps are forwarded once to observers through
 * likeClickedLD. Strings and drawables resolve through the context held by LPRiderHelper.
 */
package com.zenribex.litpromx.modules.lpmain.viewmodels

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.res.ResourcesCompat

import com.hadilq.liveevent.LiveEvent
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.adapters.LPRiderHelper
import com.zenribex.litpromx.modules.lpmain.models.HotLapInfo
import com.zenribex.litpromx.modules.lpmain.util.HotLapThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.Rounding
import com.zenribex.litpromx.modules.lpmain.util.getSuperscriptedOrdinalRepresentation

import java.text.SimpleDateFormat
import java.util.Locale

class HotLapViewModel : BaseViewModel() {

    enum class Tabs {
        ALL_TIME, SAME_DAY
    }

    var tabSelected: Tabs? = null

    var info: HotLapInfo? = null

    val likeClickedLD = LiveEvent<Unit>()
    fun onClickLikeIcon() {
        likeClickedLD.postValue(Unit)
    }

    var isPrivateHotLap = false

    var isWaitingToShowNewHotlapPanel = false

    private val context: Context
        get() = LPRiderHelper.context

    val trackName: String
        get() = info?.trackName ?: ""

    val rankDisplay: Spannable
        get() = info?.goldLapRankIndex?.let { (it + 1).getSuperscriptedOrdinalRepresentation() } ?: SpannableString("")

    val dateDisplay: String
        get() {
            val date = info?.let {
                val rank = it.goldLapRankIndex
                // goldLapRankIndex is used as a position in miniLeaderboard, so that list must
                // hold an entry at it.
                val startTime = it.miniLeaderboard[rank].startTime
                // start time is stored in seconds
                val timeEpoch = startTime.times(1000)
                SimpleDateFormat("MMM dd, yyyy", Locale.US).format(timeEpoch)
            } ?: ""
            return context.getString(R.string.ranked_on, rankDisplay, date)
        }

    val nameDisplay: String
        get() = info?.alias ?: ""

    val totalParticipantsDisplay: String
        get() = info?.ofDistinctUsers?.toString() ?: ""

    val totalLapsDisplay: String
        get() = info?.ofTotalValidLaps?.toString() ?: ""

    val totalSessionsDisplay: String
        get() = info?.ofTotalValidSessions?.toString() ?: ""

    val yourCurrentRankDisplay: Spannable
        get() = info?.let {
            // A baseRankIndex of -1 means no rank and shows the N/A string instead.
            if (it.baseRankIndex != -1) {
                val builder = SpannableStringBuilder()
                builder.append((it.baseRankIndex + 1).getSuperscriptedOrdinalRepresentation())
                // endIndex is taken before the space and delta are appended, so the bold span
                // covers only the ordinal.
                val endIndex = builder.length
                builder.append(" ")
                // A zero delta appends nothing after the space.
                if (it.timeDelta != 0.0f) {
                    val str = Rounding.roundToOneDecimalReturnString(it.timeDelta)
                    // A negative delta string already starts with a minus; otherwise a plus is
                    // added, so "1.2" becomes "(+1.2s)".
                    builder.append("(" + (if (str.startsWith("-")) "" else "+") + str + "s)")
                }
                builder.setSpan(StyleSpan(Typeface.BOLD), 0, endIndex, 0)
                val color = HotLapThemeHelper.currentRankColor
                // Unlike the bold span, the color covers the whole text, delta included.
                builder.setSpan(ForegroundColorSpan(color), 0, builder.length, 0)
                builder
            } else {
                SpannableString(context.getString(R.string.n_a))
            }
        } ?: SpannableString("")

    val likesDisplay: String
        get() = info?.likeInfo?.numLikes?.let {
            // The count picks the singular or plural form of the likes string.
            val like = context.resources.getQuantityString(R.plurals.likes, it)
            context.getString(R.string.int_space_string, it, like)
        } ?: ""

    val likesIcon: Drawable
    get() {
        var icon = R.drawable.ic_heart_outlined
        info?.likeInfo?.let {
            if (it.likedByAsker) {
                icon = R.drawable.ic_heart_filled
            }
        }
        // The non-null assertion throws if the resource does not load.
        return ResourcesCompat.getDrawable(context.resources, icon, null)!!
    }

}
