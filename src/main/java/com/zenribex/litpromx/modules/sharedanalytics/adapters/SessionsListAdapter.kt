/*
 * Sessions of one rider in the lap options sheet's comparison page: track, date and laps of each
 * session; the session the compare laps come from is shown selected. A tapped row goes to the
 * Interaction with its position.
 */
package com.zenribex.litpromx.modules.sharedanalytics.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenribex.litpromx.modules.lpmain.models.Session
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.sharedanalytics.databinding.LayoutOptionsSessionListItemBinding

class SessionsListAdapter(
    private val interaction: Interaction?,
    private val isKTM: Boolean
) : RecyclerView.Adapter<SessionsListAdapter.SessionItem>() {

    private var sessions: List<Session> = emptyList()
    /**
     * -1 matches no row, so nothing shows as selected until a position is set or a row is tapped.
     */
    private var selectedPosition = -1

    /**
     * Only stores the value; rows already on screen keep their look until they are rebound, as
     * submitList's notify does, so setting it before submitList shows it at once.
     */
    fun setPositionOfSelectedCompareSession(position: Int) {
        selectedPosition = position
    }

    /** Hidden sessions are listed only when showHiddenSessions is set. */
    fun submitList(
        list: List<Session>,
        isQuickSession: Boolean,
        isCompareList: Boolean,
        showHiddenSessions: Boolean,
        excludeHidden: Boolean
    ) {
        // Hidden sessions are dropped unless showHiddenSessions is set; positions, including
        // selectedPosition, then count the filtered list, e.g. three sessions with one hidden give
        // rows 0 and 1.
        sessions = if (showHiddenSessions) list else list.filterNot { it.isHidden }
        notifyDataSetChanged()
    }

    override fun getItemCount() = sessions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SessionItem(LayoutOptionsSessionListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SessionItem, position: Int) = holder.bind(sessions[position], position)

    inner class SessionItem(private val binding: LayoutOptionsSessionListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(session: Session, position: Int) {
            binding.sessionTrackName.text = session.trackName
            binding.sessionDate.text = DateUtils.convertSecondsSinceEpochToDateString(session.startTime)
            binding.sessionNumLaps.text = session.numLaps.toString()
            // Recomputed on each bind, which is why taps and submitList trigger rebinds.
            binding.root.isSelected = position == selectedPosition
            binding.root.setOnClickListener {
                val previous = selectedPosition
                // The click reads bindingAdapterPosition, the row's current place, not the
                // position it was bound at; the old and new rows are both rebound so that only one
                // stays selected.
                selectedPosition = bindingAdapterPosition
                notifyItemChanged(previous)
                notifyItemChanged(selectedPosition)
                // The session passed on is the one captured when the row was bound.
                interaction?.onItemSelected(bindingAdapterPosition, session)
            }
        }
    }

    interface Interaction {
        fun onItemSelected(position: Int, item: Session)
        fun leaderboardClicked()
        fun hideOrUnhideSession(session: Session, hideSession: Boolean)
        fun showHiddenSessions(show: Boolean)
    }
}
