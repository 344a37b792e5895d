/*
 * One rider on a hot lap board: account hash, display alias, partner picture, the lap's session
 * file, when it was ridden (epoch seconds), its place on the board and its lap time (seconds).
 */
package com.zenribex.litpromx.modules.lpmain.models

import android.text.SpannableString
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.getSuperscriptedOrdinalRepresentation

data class HotLapRider(
    val uhash: String = "",
    val alias: String? = null,
    val partnerProfilePic: String? = null,
    val metadataFile: String? = null,
    val startTime: Long = 0L,
    val rank: Int = 0,
    val lapTime: Float = 0f,
) {
    /** The rider's hot lap time as the board prints it (m:ss.hh). */
    val timeDisplay: String
        get() = DateUtils.convertSecondsToLapTimeString(lapTime)

    /** The rider's place on the board with its superscripted ordinal suffix. */
    val ordinalRepresentation: SpannableString
        get() = rank.getSuperscriptedOrdinalRepresentation()
}
