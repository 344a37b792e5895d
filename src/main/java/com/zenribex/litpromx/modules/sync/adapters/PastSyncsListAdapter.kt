/*
 * Shows a sectioned list of past syncs. `submitList` flattens offline sessions and processed sync
 * rows into one list of `SyncListItem` entries, with a header row before each section, and shows a
 * single header message when both inputs are empty. Each item's `SyncType` ordinal serves as the
 * RecyclerView view type: `onCreateViewHolder` picks the layout and holder class from it, and
 * `onBindViewHolder` dispatches on the holder class. Row taps go to the optional `Interaction`
 * with the row's adapter position and its data object. Labels come from the app-wide context held
 * by `LPSessionManager`, and dates are formatted through `DateUtils`.
 */
package com.zenribex.litpromx.modules.sync.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineSession
import com.zenribex.litpromx.modules.lpmain.models.LPSyncTableRow
import com.zenribex.litpromx.modules.lpmain.models.SyncRowStatus
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.sync.R
import com.zenribex.litpromx.modules.sync.databinding.LayoutOfflineSyncListItemBinding
import com.zenribex.litpromx.modules.sync.databinding.LayoutSyncHeaderListItemBinding
import com.zenribex.litpromx.modules.sync.databinding.LayoutSyncListItemBinding
import com.zenribex.litpromx.modules.sync.util.SyncHelper

 class PastSyncsListAdapter(
    private val interaction: Interaction? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Tap callbacks. The position passed is the flat adapter position, which counts header rows,
     * so it is not an index into the lists given to `submitList`. For example, with 2 offline
     * sessions the first sync row is at position 4: header 0, sessions 1 and 2, header 3.
     */
    interface Interaction {
        fun syncItemSelected(position: Int, item: LPSyncTableRow)
        fun offlineSessionSelected(position: Int, offlineSession: BKOfflineSession)
    }
    /**
     * These ordinals are the view type numbers, and `getItemViewType` and `onCreateViewHolder`
     * both read them from this enum, so they stay in step.
     */
    enum class SyncType {
        SYNC, BKOS, HEADER
    }

    /**
     * One flat row. Only the field that matches `type` is used: `sync`, `offlineSession` or
     * `headerTitle`. The others keep their defaults.
     */
    data class SyncListItem(
        val type: SyncType,
        val sync: LPSyncTableRow? = null,
        val offlineSession: BKOfflineSession? = null,
        val headerTitle: String = "")

    /**
     * Starts empty, so nothing is shown until the first `submitList`, which replaces this list as
     * a whole.
     */
    private var syncListItems = listOf<SyncListItem>()

    /**
     * Maps the session's processing stage to a localized status label. It starts from the
     * not-uploaded text, so any stage not matched by the `when` keeps that label.
     */
    @Suppress("SpellCheckingInspection")
    private fun getBKOSStatus(sess: BKOfflineSession): String {
        var retVal = LPSessionManager.appContext.getString(R.string.status_not_uploaded)
        when (sess.processingStage) {
            BKOfflineSession.ProcessingStage.NONE -> {
                retVal = LPSessionManager.appContext.getString(R.string.status_new)
            }
            BKOfflineSession.ProcessingStage.UPLOADED   -> {
                retVal = LPSessionManager.appContext.getString(R.string.status_select_track)
            }
            BKOfflineSession.ProcessingStage.SKIPPED     -> {
                retVal = LPSessionManager.appContext.getString(R.string.status_not_uploaded)
            }
            BKOfflineSession.ProcessingStage.VIEWED    -> {
                retVal = LPSessionManager.appContext.getString(R.string.status_upload)
            }
            else -> {}
        }
        return retVal
    }

    override fun getItemCount(): Int {
        return syncListItems.size
    }
    override fun getItemViewType(position: Int): Int {
        // The ordinal returned here is the `viewType` that `onCreateViewHolder` receives.
        return syncListItems[position].type.ordinal
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder class. Each holder reads only the field of `SyncListItem` that
        // matches its row type.
        when (holder) {
            is SyncItem -> holder.bind(syncListItems[position])
            is OfflineSessionItem -> holder.bind(syncListItems[position])
            is HeaderItem -> holder.bind(syncListItems[position])
            else -> {}
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when {
            viewType == SyncType.HEADER.ordinal -> {
                val binding = LayoutSyncHeaderListItemBinding.inflate(
                    LayoutInflater.from( parent.context),
                    parent,
                    false
                )
                HeaderItem( binding)
            }
            viewType == SyncType.BKOS.ordinal -> {
                val binding = LayoutOfflineSyncListItemBinding.inflate(
                    LayoutInflater.from( parent.context),
                    parent,
                    false
                )
                OfflineSessionItem( binding, interaction)
            }
            viewType == SyncType.SYNC.ordinal -> {
                val binding = LayoutSyncListItemBinding.inflate(
                    LayoutInflater.from( parent.context),
                    parent,
                    false
                )
                SyncItem( binding, interaction)
            }
            else -> {
                val binding = LayoutSyncHeaderListItemBinding.inflate(
                    LayoutInflater.from( parent.context),
                    parent,
                    false
                )
                HeaderItem( binding)
            }
        }
    }

    /**
     * Builds the sections in a fixed order: offline sessions first, then processed syncs, each
     * with its header only when its list is non-empty. For example, 2 sessions and 3 syncs give 7
     * rows: header, 2 session rows, header, 3 sync rows. With both lists empty, one "no syncs"
     * header row is shown. The whole list is swapped and fully redrawn, with no item-level
     * diffing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(syncList: List<LPSyncTableRow>, offlineSessions: List<BKOfflineSession>) {
        val tempList = mutableListOf<SyncListItem>()
        if (offlineSessions.isNotEmpty()) {
            tempList += SyncListItem(type = SyncType.HEADER, headerTitle = LPSessionManager.appContext.getString(R.string.offline_syncs))
            tempList += offlineSessions.map { SyncListItem(type = SyncType.BKOS, offlineSession = it)}
        }
        if (syncList.isNotEmpty()) {
            tempList += SyncListItem(type = SyncType.HEADER, headerTitle = LPSessionManager.appContext.getString(R.string.processed_syncs))
            tempList += syncList.map {
                SyncListItem(
                    type = SyncType.SYNC,
                    sync = it
                )
            }
        }
        syncListItems = if (tempList.isNotEmpty()) {
            tempList
        }
        else {
            listOf(SyncListItem(type = SyncType.HEADER, headerTitle = LPSessionManager.appContext.getString(R.string.no_syncs_avail)))
        }
        notifyDataSetChanged()
    }

    inner class OfflineSessionItem(
        private val binding: LayoutOfflineSyncListItemBinding,
        private val interaction: Interaction?
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Does nothing when the item carries no offline session. The click listener reads
         * `bindingAdapterPosition` at tap time, so it reports the row's current position rather
         * than the one it had at bind time.
         */
        fun bind(item: SyncListItem) = with(item) {
                offlineSession?.let {
                    itemView.setOnClickListener {
                        interaction?.offlineSessionSelected(bindingAdapterPosition, offlineSession)
                    }
                    // The lap count picks between the formatted count string and the no-laps
                    // string.
                    binding.sessionStatus.text =  if (offlineSession.laps.isNotEmpty()) {
                            itemView.resources.getString(R.string.session_with_laps_spec, offlineSession.laps.size)
                        }
                        else {
                            itemView.resources.getString(R.string.session_with_no_laps)
                        }
                    // The session's `startTimestamp` is converted to `Long` before formatting.
                    binding.date.text = itemView.resources.getString(R.string.string_single_var,
                        DateUtils.timestampToLongDateFormat(offlineSession.startTimestamp.toLong())
                    )
                    binding.uploadStatus.text = getBKOSStatus(offlineSession)
                }
        }
    }
    inner class SyncItem(
        private val binding: LayoutSyncListItemBinding,
        private val interaction: Interaction?
        ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SyncListItem) = with(item) {
                // Binds only when the item carries a sync row. Elapsed time and the long date both
                // come from the same `timestamp`.
                sync?.let {
                    itemView.setOnClickListener {
                        interaction?.syncItemSelected(bindingAdapterPosition, sync)
                    }
                    binding.timeElapsed.text = itemView.resources.getString(R.string.string_single_var,
                        DateUtils.dateDiff(sync.timestamp, itemView.resources))
                    binding.date.text = itemView.resources.getString(R.string.string_single_var,
                        DateUtils.timestampToLongDateFormat(sync.timestamp)
                    )
                    binding.numSessionsSynced.text = itemView.resources.getString(R.string.sessions_synced, sync.numSessions.toString())
                    // The status from `SyncHelper` drives three things: the label, red text only
                    // for `NEEDS_TRACK_SETUP` (grey otherwise), and the progress bar only while
                    // `PROCESSING`.
                    val syncStatus = SyncHelper.getSyncStatusForSyncRow(sync)
                    binding.status.setText( syncStatus.stringResourceValue)
                    val textCol = if (syncStatus == SyncRowStatus.NEEDS_TRACK_SETUP) R.color.red else R.color.grey3
                    binding.status.setTextColor( itemView.resources.getColor(textCol, null))
                    binding.progressBar.visibility = if (syncStatus == SyncRowStatus.PROCESSING) View.VISIBLE else View.GONE
                    // The arrow and the progress bar never show together. The arrow reads the
                    // bar's visibility set on the line above, so these two lines must keep this
                    // order.
                    binding.arrow.visibility = if (binding.progressBar.isVisible) View.GONE else View.VISIBLE
                }
        }
    }

    inner class HeaderItem(
        private val binding: LayoutSyncHeaderListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Header rows only show their title and get no click listener.
         */
        fun bind(item: SyncListItem) {
            binding.title.text = item.headerTitle
        }
    }
}
