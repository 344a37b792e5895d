/*
 * Lists the gate kinds, each tied to a flag drawable, and looks up localized titles through the
 * session's app context each time they are read.
 */
package com.zenribex.litpromx.modules.lpmain.models

import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager

enum class TWGateType(val drawableID: Int) : LPKoinComponent {
    STARTING_LINE_TYPE(R.drawable.startlineflag),
    FINISH_LINE_TYPE(R.drawable.finishlineflag),
    /**
     * Start-and-finish reuses the finish flag drawable.
     */
    START_AND_FINISH_LINE_TYPE(R.drawable.finishlineflag),
    /**
     * Automatic and manual segment gates share one drawable and, below, the same titles.
     */
    AUTO_SEGMENT_LINE_TYPE(R.drawable.seglineflag),
    SEGMENT_LINE_TYPE(R.drawable.seglineflag);

    /**
     * Computed on every read, so the text follows the current session user; this needs
     * LPSessionManager.appContext to be usable when it is read.
     */
    val title: String
        get() {
            val isKTMUser = LPSessionManager.isKTMUser()
            val titleResourceId = when (this) {
                STARTING_LINE_TYPE -> R.string.start_line
                START_AND_FINISH_LINE_TYPE -> if (isKTMUser) R.string.start_finish_line else R.string.start_finish
                FINISH_LINE_TYPE -> R.string.finish_line
                AUTO_SEGMENT_LINE_TYPE, SEGMENT_LINE_TYPE -> if (isKTMUser) R.string.new_segment else R.string.seg_gate
            }
            return LPSessionManager.appContext.getString(titleResourceId)
        }

    /**
     * True only for the two types that include a start line.
     */
    fun isStartPrompt(): Boolean {
        return when (this) {
            STARTING_LINE_TYPE, START_AND_FINISH_LINE_TYPE -> true
            else -> false
        }
    }

    /**
     * Unlike title, this ignores isKTMUser, and both segment types use the new_segment string.
     */
    val titleForPrompt: String
        get() {
            val titleResourceId = when (this) {
                STARTING_LINE_TYPE -> R.string.add_new_start_line
                START_AND_FINISH_LINE_TYPE -> R.string.add_new_start_finish_line
                FINISH_LINE_TYPE -> R.string.add_new_finish_line
                AUTO_SEGMENT_LINE_TYPE, SEGMENT_LINE_TYPE -> R.string.new_segment
            }
            return LPSessionManager.appContext.getString(titleResourceId)
        }
}
