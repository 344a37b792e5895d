/*
 * The rider's session list: one row per session (track, date, laps, rank), hidden sessions in the
 * hidden-row style, and a last row that shows or hides the hidden sessions. A swipe hides a shown
 * session or brings back a hidden one.
 */
package com.zenribex.litpromx.modules.ktmanalytics.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenribex.litpromx.modules.ktmanalytics.R
import com.zenribex.litpromx.modules.ktmanalytics.databinding.ItemKtmFeedHintBinding
import com.zenribex.litpromx.modules.ktmanalytics.databinding.LayoutKtmHiddenSessionsListItemBinding
import com.zenribex.litpromx.modules.ktmanalytics.databinding.LayoutKtmSessionsListItemBinding
import com.zenribex.litpromx.modules.lpmain.models.Session
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.getOrdinalRepresentation
import com.zenribex.litpromx.modules.sharedanalytics.util.NonSwipableViewHolder

/**
 * Shows one row per session plus one trailing toggle row, choosing each session's row kind from
 * its isHidden flag. All three user actions (row click, toggle click, swipe) go out through
 * Interaction. The adapter changes its own data only in submitList.
 */
class KTMSessionsListAdapter(
    private val interaction: Interaction?,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type numbers. getItemViewType returns one of them and onCreateViewHolder inflates the
     * matching layout; any other number falls to the toggle row.
     */
    companion object {
        private const val SESSION = 1
        private const val HIDDEN_SESSION = 2
        private const val TOGGLE_HIDDEN = 3
    }

    private var sessions: List<Session> = emptyList()
    private var isQuickSession = false
    private var showingHiddenSessions = false

    /**
     * Replaces the whole list and both flags, then redraws every row, because the toggle label
     * depends on showingHiddenSessions. A null list counts as empty.
     */
    fun submitList(sessions: List<Session>?, isQuickSession: Boolean, showingHiddenSessions: Boolean) {
        this.sessions = sessions ?: emptyList()
        this.isQuickSession = isQuickSession
        this.showingHiddenSessions = showingHiddenSessions
        notifyDataSetChanged()
    }

    /**
     * Called when a row is swiped away: a shown session gets hidden, a hidden one shown again.
     */
    fun hideItem(position: Int) {
        // A position with no session, such as the trailing toggle row, only triggers a full
        // redraw. Example: with 3 sessions, position 3 returns here.
        val session = sessions.getOrNull(position) ?: return notifyDataSetChanged()
        // Sends the opposite of the current flag, so a shown session is asked to be hidden and a
        // hidden one to be shown. The sessions list itself is not changed here.
        interaction?.hideOrUnhideSession(session, !session.isHidden)
        // Rebinds just this row from whatever session is at that position now.
        notifyItemChanged(position)
    }

    /**
     * The extra row is the toggle, so an empty list still gives one row.
     */
    override fun getItemCount(): Int = sessions.size + 1

    /**
     * Example: with 2 sessions, positions 0 and 1 pick SESSION or HIDDEN_SESSION by isHidden, and
     * position 2 is TOGGLE_HIDDEN. The size check must come first, or sessions[2] would throw.
     */
    override fun getItemViewType(position: Int): Int = when {
        position == sessions.size -> TOGGLE_HIDDEN
        sessions[position].isHidden -> HIDDEN_SESSION
        else -> SESSION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SESSION -> SessionItem(LayoutKtmSessionsListItemBinding.inflate(inflater, parent, false))
            HIDDEN_SESSION -> HiddenSessionItem(LayoutKtmHiddenSessionsListItemBinding.inflate(inflater, parent, false))
            else -> ToggleItem(ItemKtmFeedHintBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SessionItem -> holder.bind(sessions[position])
            is HiddenSessionItem -> holder.bind(sessions[position])
            is ToggleItem -> holder.bind()
        }
    }

    /**
     * getQuantityString picks the plural form by numLaps and also passes numLaps as the format
     * argument.
     */
    private fun lapsText(session: Session) =
        context.resources.getQuantityString(R.plurals.session_laps, session.numLaps, session.numLaps)

    inner class SessionItem(private val itemBinding: LayoutKtmSessionsListItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(session: Session) {
            itemBinding.session = session
            itemBinding.sessionTrackName.text = session.trackName
            itemBinding.sessionDate.text = DateUtils.convertSecondsSinceEpochToDateString(session.startTime)
            itemBinding.sessionNumLaps.text = lapsText(session)
            // A rank of 0 or below shows an empty string. Positive ranks are converted to Int
            // before getOrdinalRepresentation formats them.
            itemBinding.ranking.text = if (session.fastestLapRank > 0) session.fastestLapRank.toInt().getOrdinalRepresentation() else ""
            itemBinding.root.setOnClickListener {
                // bindingAdapterPosition is read at click time, so the reported position follows
                // later moves of the row rather than the position at bind time.
                interaction?.onItemSelected(bindingAdapterPosition, session)
            }
            // Runs the pending bindings now, so the row is complete before it is drawn instead of
            // a frame later.
            itemBinding.executePendingBindings()
        }
    }

    inner class HiddenSessionItem(private val itemBinding: LayoutKtmHiddenSessionsListItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Hidden rows show the raw lap count with a fixed label instead of the plural text. They
         * get no click listener, so tapping one does nothing here.
         */
        fun bind(session: Session) {
            itemBinding.sessionTrackName.text = session.trackName
            itemBinding.sessionDate.text = DateUtils.convertSecondsSinceEpochToDateString(session.startTime)
            itemBinding.sessionsNumLaps.text = session.numLaps.toString()
            itemBinding.sessionsLapsText.text = context.getString(R.string.hidden_session)
            itemBinding.executePendingBindings()
        }
    }

    inner class ToggleItem(private val itemBinding: ItemKtmFeedHintBinding) :
        NonSwipableViewHolder(itemBinding.root) {
        fun bind() {
            itemBinding.title.text = context.getString(
                if (showingHiddenSessions) R.string.hide_hidden_sessions else R.string.show_hidden_sessions
            )
            // The message line is blanked, so only the title carries text in this row.
            itemBinding.message.text = ""
            itemBinding.root.setOnClickListener {
                // Asks for the opposite of the current state. The label changes only after
                // submitList brings the new flag.
                interaction?.showHiddenSessions(!showingHiddenSessions)
            }
        }
    }

    interface Interaction {
        fun onItemSelected(position: Int, item: Session)
        fun showHiddenSessions(show: Boolean)
        fun hideOrUnhideSession(session: Session, hideSession: Boolean)
    }
}
