/*
 * Shows a session's laps in a RecyclerView, one row per Lap, with a collapsed row type for laps
 * flagged hidden. The caller supplies everything through submitList. The lap list goes to an
 * AsyncListDiffer, which compares it with the previous list and reports the changes through the
 * inner ListUpdateCallback. Segment splits, traction-control segments, CCU summaries, heart-rate
 * zones and the unit flag are stored in adapter fields that binding reads later. Taps and hide
 * requests are passed to the SessionDetailInteraction and do not change the list here, so rows
 * only change when a new list arrives through submitList.
 */
package com.zenribex.litpromx.modules.sharedanalytics.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.zenribex.litpromx.modules.lpmain.models.Lap
import com.zenribex.litpromx.modules.lpmain.models.SegmentBundle
import com.zenribex.litpromx.modules.lpmain.models.TCSegment
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.ImperialMetricConversions
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.Rounding
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.LayoutDetailSessionListItemHiddenKtmBinding
import com.zenribex.litpromx.modules.sharedanalytics.databinding.LayoutDetailSessionListItemKtmBinding
import com.zenribex.litpromx.modules.sharedanalytics.model.CCUSubsetForDisplay
import com.zenribex.litpromx.modules.sharedanalytics.model.HistogramEntry
import com.zenribex.litpromx.modules.sharedanalytics.model.SessionDetailInteraction
import kotlinx.serialization.json.JsonObject
import kotlin.math.roundToInt

/**
 * The Context is read at construction, because the themed drawable, the histogram labels and the
 * N/A text are all resolved once in property initialisers.
 */
class KTMDetailSessionLapsListAdapter (
    private val interaction: SessionDetailInteraction, val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index, in the last submitted list, of the shortest complete lap that is not lap 98. Binding
     * compares it with bindingAdapterPosition. It stays -1 when no lap qualifies, which matches no
     * row.
     */
    private var fastestLapIndex: Int = -1
    /**
     * Zone intervals handed straight to the heart-rate graph. The field is null until the first
     * submitList, and bind asserts non-null whenever it draws the graph.
     */
    private var hrZones: ArrayList<String>? = null

    /**
     * A single drawable instance is tinted with the theme's gear bar colour through SRC_IN, so
     * only its shape keeps the colour. It is then set as the background of all three mode icons in
     * every row, so all of them share the one tinted instance.
     */
    private val themedCircleDrawable = ContextCompat.getDrawable(context, R.drawable.ktm_circle_bg)!!.apply {
        colorFilter = PorterDuffColorFilter(KTMThemeHelper.gearBarColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Labels are taken by bar index in bind, so this list and gearLabels must hold at least
     * HISTO_BAR_CT entries, or the histogram loops throw.
     */
    private val rpmLabels = listOf(
        context.getString(R.string.histo_label_rpm1),
        context.getString(R.string.histo_label_rpm2),
        context.getString(R.string.histo_label_rpm3),
        context.getString(R.string.histo_label_rpm4),
        context.getString(R.string.histo_label_rpm5),
    )

    private val gearLabels = listOf(
        context.getString(R.string.histo_label_gear1),
        context.getString(R.string.histo_label_gear2),
        context.getString(R.string.histo_label_gear3),
        context.getString(R.string.histo_label_gear4),
        context.getString(R.string.histo_label_gear5),
    )

    private val notAvailable = context.getString(R.string.n_a)

    companion object {
        // Row type returned by getItemViewType for laps that are not hidden; onCreateViewHolder
        // treats every other value as the hidden row.
        private const val DETAIL_SESSION_ITEM = 0
        private const val DETAIL_SESSION_HIDDEN_VIEW_ITEM = 1
        private const val HISTO_BAR_CT = 5
    }

    /**
     * Segment split data keyed by segment key, shared by every row. Each row picks its own keys
     * from it in onBindViewHolder.
     */
    private var sessionSegmentsByLap = mapOf<String, JsonObject>()
    private var fastestSegKeys = listOf<String>()
    /**
     * Only the size of this list is used, as the segment count passed to
     * SegmentBundle.getLapSegKeys.
     */
    private var tcSegs = listOf<TCSegment>()
    /**
     * Read only when a view holder is created, so a holder keeps the flag it was built with for as
     * long as it is reused.
     */
    private var _unitTypeIsImperial: Boolean = true

    /**
     * Looked up in bind by the lap's lapNum. A lap with no entry gets empty histograms and hidden
     * mode icons.
     */
    private var _ccuDataByLapPositionMap = mapOf<Int, CCUSubsetForDisplay>()

    /**
     * Rows are matched by lapNum, so two laps with the same number count as one item. A row is
     * rebound whenever the Lap's equals reports a difference.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<Lap>() {
        override fun areItemsTheSame(oldItem: Lap, newItem: Lap): Boolean = oldItem.lapNum == newItem.lapNum

        override fun areContentsTheSame(oldItem: Lap, newItem: Lap): Boolean = oldItem == newItem
    }

    /**
     * Forwards the differ's results to this adapter. Moves and removals refresh the whole list,
     * while changes and insertions refresh only the range reported.
     */
    @SuppressLint("NotifyDataSetChanged")
    inner class DetailSessionRecyclerChangeCallback(private val adapter: KTMDetailSessionLapsListAdapter) :
        ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(position, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyDataSetChanged()
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The differ owns the current lap list. Every position lookup in this adapter reads
     * differ.currentList, which may still be the previous list until a submitted diff is
     * dispatched.
     */
    private val differ =
        AsyncListDiffer(DetailSessionRecyclerChangeCallback(this), AsyncDifferConfig.Builder(diffCallback).build())

    override fun getItemCount() = differ.currentList.size

    /**
     * The hidden flag on each Lap alone decides which layout a row uses.
     */
    override fun getItemViewType(position: Int) = if (differ.currentList[position].isHidden) {
        DETAIL_SESSION_HIDDEN_VIEW_ITEM
    } else {
        DETAIL_SESSION_ITEM
    }

    /**
     * The list is not edited here. The interaction receives the lap with its hidden flag inverted,
     * and the row only switches layout after a new list comes back through submitList. The
     * position must be valid in the current list, or the lookup throws.
     */
    fun hideItem(position: Int) {
        differ.currentList[position].let { item ->
            interaction.hideOrUnhideLap(item, !item.isHidden)
        }
    }

    /**
     * Only the segment keys passed to the row depend on the lap. Lap 98 is keyed by the fastest
     * segments themselves, while other laps derive theirs from their lap number.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        when (holder) {
            is DetailSessionLapViewHolder -> {
                // 98-special overall-best lap already has SegmentSplits data stored by segKey
                val lapNum = differ.currentList[position].lapNum
                if (lapNum == 98) {
                    holder.bind(
                        item = differ.currentList[position],
                        sessionSegmentsByLap = sessionSegmentsByLap,
                        lapSegKeys = fastestSegKeys,
                        fastestSegKeys = fastestSegKeys
                    )
                } else {
                    // The keys come from the lap number and the number of traction-control
                    // segments, so tcSegs must be set before rows bind.
                    val lapSegKeys = SegmentBundle.getLapSegKeys(lapNum, tcSegs.size)
                    holder.bind(
                        item = differ.currentList[position],
                        sessionSegmentsByLap = sessionSegmentsByLap,
                        lapSegKeys = lapSegKeys,
                        fastestSegKeys = fastestSegKeys
                    )
                }
            }
            is DetailSessionHiddenLapViewHolder -> holder.bind(differ.currentList[position])
            else -> return
        }
    }

    /**
     * Builds either the full lap row or the collapsed hidden row. Theme-dependent setup happens
     * once here, not on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DETAIL_SESSION_ITEM -> {
                val itemBinding = LayoutDetailSessionListItemKtmBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                // Apply theme colors to the mode icons
                itemBinding.rpmAndGearsLayout.tcIcon.background = themedCircleDrawable
                // The same tinted drawable instance is shared across all icons and rows.
                itemBinding.rpmAndGearsLayout.m2Icon.background = themedCircleDrawable
                itemBinding.rpmAndGearsLayout.qsIcon.background = themedCircleDrawable

                // LP layout drops the top padding on the lap num
                if (KTMThemeHelper.isLP) {
                    // Zeroes the left, top and right padding, keeping only the existing bottom
                    // padding.
                    itemBinding.lapNum.setPadding(0, 0, 0, itemBinding.lapNum.paddingBottom)
                }


                // The unit flag is copied into the holder now, so a later submitList that changes
                // units does not affect holders already created.
                DetailSessionLapViewHolder(
                    itemBinding,
                    interaction,
                    _unitTypeIsImperial
                )

            }
            else -> DetailSessionHiddenLapViewHolder(
                LayoutDetailSessionListItemHiddenKtmBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), interaction
            )
        }
    }

    /**
     * A collapsed row that shows only the lap number and still reports taps with the lap and its
     * current adapter position.
     */
    class DetailSessionHiddenLapViewHolder(
        private val itemBinding: LayoutDetailSessionListItemHiddenKtmBinding, private val interaction: SessionDetailInteraction
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: Lap) {
            itemView.setOnClickListener {
                interaction.onItemSelected(bindingAdapterPosition, item)
            }
            // Stored lap numbers start at zero, so lapNum 0 shows as 1.
            itemBinding.sdetailHiddenViewLapNum.text = (item.lapNum + 1).toString()
        }
    }

    /**
     * This is an inner class so bind can read the adapter's histogram labels, CCU map, heart-rate
     * zones and fastestLapIndex.
     */
    inner class DetailSessionLapViewHolder(
        private val itemBinding: LayoutDetailSessionListItemKtmBinding,
        private val interaction: SessionDetailInteraction,
        private val unitTypeIsImperial: Boolean
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * The click listener is replaced on every bind. bindingAdapterPosition is read when the
         * tap happens, so it reflects the row's position at that moment.
         */
        fun bind(item: Lap, sessionSegmentsByLap: Map<String, JsonObject>, lapSegKeys: List<String>, fastestSegKeys: List<String>) {
            itemView.setOnClickListener {
                interaction.onItemSelected(bindingAdapterPosition, item)
            }

            // segment split times for this lap
            itemBinding.segTimes.setLapData(sessionSegmentsByLap, lapSegKeys, fastestSegKeys)

            // KTM users get no heart-rate graph
            if (LPSessionManager.isKTMUser()) {
                // For KTM users the graph and its caption are hidden regardless of whether the lap
                // has heart-rate data.
                itemBinding.lapHrGraphTxt.visibility = View.GONE
                itemBinding.lapHrGraph.visibility = View.GONE
            } else item.hrZoneDataArray?.let {
                // The graph appears if any single zone value is non-zero. An array of all zeros is
                // treated as having no data.
                if (it.any { data -> data != 0.0f }) {
                    // Some HR Data found.
                    itemBinding.lapHrGraphTxt.visibility = View.VISIBLE
                    itemBinding.lapHrGraph.visibility = View.VISIBLE
                    itemBinding.lapHrGraph.setHeartRateData(
                        it, hrZones!!, item.hrDuration!!, item.hrMin!!, item.hrAvg!!, item.hrPeak!!
                    )
                } else {
                    // No HR data
                    itemBinding.lapHrGraphTxt.visibility = View.GONE
                    itemBinding.lapHrGraph.visibility = View.GONE
                }
            } ?: run {
                // No HR zone data for this lap
                itemBinding.lapHrGraphTxt.visibility = View.GONE
                itemBinding.lapHrGraph.visibility = View.GONE
            }

            // The lap duration is the divisor for every histogram bar and also feeds the lap time
            // text at the end.
            val lapDuration = item.duration

            // Build the histogram entries for the rpm and gear summaries
            val rpmHisto = ArrayList<HistogramEntry>()
            val gearHisto = ArrayList<HistogramEntry>()

            // If the lap has no CCU entry, the run block below hides all three icons, and both
            // histograms stay as empty lists.
            _ccuDataByLapPositionMap[item.lapNum]?.let { ccuData ->

                // only use the histogram if it has all bars
                val shouldProcessAllRPMHisto = ccuData.neHisto.size == HISTO_BAR_CT // 5

                // The index of the largest bar is marked as the peak. maxByOrNull returns the
                // first index on ties and null on an empty list, which becomes -1.
                val maxRPMIdx: Int = ccuData.neHisto.indices.maxByOrNull { ccuData.neHisto[it] } ?: -1

                // Each bar is count times 0.05 divided by the lap duration. For example, a count
                // of 200 over a 40-second lap gives 200 × 0.05 / 40 = 0.25.
                for (i in 0 until HISTO_BAR_CT) {
                    if (shouldProcessAllRPMHisto) {
                        rpmHisto.add(
                            HistogramEntry(
                                ccuData.neHisto[i].toFloat() * 0.05f / lapDuration,
                                i == maxRPMIdx,
                                rpmLabels[i]
                            )
                        )
                    } else {
                        // When the histogram does not have exactly five entries, all five labelled
                        // bars are still produced, each with height 0 and no peak.
                        rpmHisto.add(HistogramEntry(0f, false, rpmLabels[i]))
                    }
                }

                // only use the histogram if it has all bars
                val shouldProcessAllGearHisto = ccuData.gearHisto.size == HISTO_BAR_CT // 5

                // The gear peak is chosen exactly as the RPM peak: first index of the largest
                // count, or -1 when the list is empty.
                val maxGearIdx: Int = ccuData.gearHisto.indices.maxByOrNull { ccuData.gearHisto[it] } ?: -1

                for (i in 0 until HISTO_BAR_CT) {
                    if (shouldProcessAllGearHisto) {
                        gearHisto.add(
                            HistogramEntry(
                                ccuData.gearHisto[i].toFloat() * 0.05f / lapDuration,
                                i == maxGearIdx,
                                gearLabels[i]
                            )
                        )
                    } else {
                        gearHisto.add(HistogramEntry(0f, false, gearLabels[i]))
                    }
                }

                // show tcIcon when the lowest traction control mode is below 2,
                // qsIcon when the quickshifter was on at least half the time
                val etModeMinInt: Int = ccuData.minTRCMODE.roundToInt()

                // The mode is rounded first. For example, 1.4 rounds to 1 and shows the icon,
                // while 1.5 rounds to 2 and hides it.
                itemBinding.rpmAndGearsLayout.tcIcon.visibility = when {
                    etModeMinInt < 2 -> View.VISIBLE
                    else -> View.GONE
                }

                // Shown when the average is at least 0.5, so an average of exactly 0.5 shows the
                // icon.
                itemBinding.rpmAndGearsLayout.qsIcon.visibility = when {
                    ccuData.avgQSON >= 0.5f -> View.VISIBLE
                    else -> View.GONE
                }

                // Any positive average shows the icon. Its text uses the rounded average, so 1.6
                // displays as 2.
                itemBinding.rpmAndGearsLayout.m2Icon.visibility = when {
                    ccuData.avgMAPSWMODE > 0f -> View.VISIBLE
                    else -> View.GONE
                }
                itemBinding.rpmAndGearsLayout.m2Icon.text = itemView.context.getString(
                    R.string.map_switch_spec, ccuData.avgMAPSWMODE.roundToInt()
                )

                // The shift count is the size of the shiftPoints list.
                with(ccuData.shiftPoints.size) {
                    itemBinding.rpmAndGearsLayout.numShiftsValue.text = if (this >= 0) {
                        this.toString()
                    } else notAvailable
                }
            } ?: run {
                // no CCU data for this lap
                itemBinding.rpmAndGearsLayout.tcIcon.visibility = View.GONE
                itemBinding.rpmAndGearsLayout.qsIcon.visibility = View.GONE
                itemBinding.rpmAndGearsLayout.m2Icon.visibility = View.GONE
                itemBinding.rpmAndGearsLayout.numShiftsValue.text = notAvailable
            }

            // When there is no CCU data, empty lists are passed here, so the summary views receive
            // no bars at all.
            itemBinding.rpmAndGearsLayout.rpmSummary.setData(rpmHisto)
            itemBinding.rpmAndGearsLayout.gearSummary.setData(gearHisto)

            // Remove from UI if not KTM user
            if (!LPSessionManager.isKTMUser()) {
                // For other users the whole RPM and gear block is hidden, so the CCU values above
                // only become visible for KTM users.
                itemBinding.rpmAndGearsLayout.root.visibility = View.GONE
            }

            // For example, lapNum 4 shows as "05." in the KTM style, lapNum 11 shows as "12.", and
            // the LP style shows plain "5" or "12".
            itemBinding.lapNum.text = if (KTMThemeHelper.isLP) {
                // LP shows the 1-based lap number
                (item.lapNum + 1).toString()
            } else {
                // KTM pads single digits and appends a dot
                if (((item.lapNum) + 1).toString().length == 1) "0${item.lapNum + 1}." else "${item.lapNum + 1}."
            }
            // The first matching case wins. Lap 98 is labelled theoretical best before the partial
            // check applies, and a partial lap is never labelled fastest, matching how submitList
            // excludes it.
            itemBinding.lpLapStatus.text = when {
                !KTMThemeHelper.isLP -> ""
                item.lapNum == 98 -> itemView.context.getString(R.string.theoretical_best)
                item.isPartialLap == true -> itemView.context.getString(R.string.incomplete_lap)
                // fastest lap if fastestLapIndex matches this binding's position
                bindingAdapterPosition == fastestLapIndex -> itemView.context.getString(R.string.fastest_lap)
                else -> ""
            }

            // A null top speed shows the N/A string. Otherwise the value is formatted in mph, or
            // converted to kph with one decimal, depending on the holder's unit flag.
            with(item.maxSpeed) {
                this?.toFloat()?.let {
                    if (unitTypeIsImperial) {
                        itemBinding.topSpeed.text = itemView.resources.getString(
                            R.string.mph_spec, it.toString().dropLast(1)  // drop the extra added "0"
                        )
                    } else {
                        itemBinding.topSpeed.text = itemView.resources.getString(
                            R.string.kph_spec,
                            ImperialMetricConversions.mphToKphOneDecimal(it, true)
                        )
                    }
                } ?: run {
                    itemBinding.topSpeed.text = itemView.resources.getString(R.string.n_a)
                }
            }


            // A null jump distance shows N/A. Otherwise the value is shown in feet rounded to one
            // decimal, or converted to metres.
            with(item.maxJumpDistance) {
                this?.toFloat()?.let {
                    if (unitTypeIsImperial) {
                        itemBinding.longestJump.text = itemView.resources.getString(
                            R.string.ft_spec,
                            Rounding.roundToOneDecimalReturnString(it, true)
                        )
                    } else {
                        itemBinding.longestJump.text = itemView.resources.getString(
                            R.string.m_spec,
                            ImperialMetricConversions.feetToMeterOneDecimal(it, true)
                        )
                    }
                } ?: run {
                    itemBinding.longestJump.text = itemView.resources.getString(R.string.n_a)
                }
            }

            // Average speed and distance are formatted directly without a null check, following
            // the same unit choice as top speed and jump distance.
            if (unitTypeIsImperial) {
                // mph without the extra added "0"
                itemBinding.avgSpeed.text = itemView.resources.getString(
                    R.string.mph_spec, item.avgSpeed.toString().dropLast(1)
                )

                itemBinding.lapDistance.text = itemView.resources.getString(
                    R.string.ft_spec,
                    Rounding.roundToOneDecimalReturnString(item.distance, true)
                )

            } else {
                itemBinding.avgSpeed.text = itemView.resources.getString(
                    R.string.kph_spec,
                    ImperialMetricConversions.mphToKphOneDecimal(item.avgSpeed, true)
                )

                itemBinding.lapDistance.text = itemView.resources.getString(
                    R.string.m_spec,
                    ImperialMetricConversions.feetToMeterOneDecimal(item.distance, true)
                )
            }

            // The same duration used as the histogram divisor is shown as a lap time string.
            itemBinding.lapTime.text = itemView.resources.getString(
                R.string.seconds_spec, DateUtils.convertSecondsToLapTimeString(lapDuration)
            )
        }
    }

    /**
     * Replaces all the data the rows depend on in one call. Rows bound afterwards read the new
     * fields, but holders already created keep the unit flag they were built with.
     */
    fun submitList(lapList: List<Lap>?, sessionSegmentsByLap: Map<String, JsonObject>, fastestSegKeys: List<String>, tcSegs: List<TCSegment>, ccuDataMapByLapPosition: Map<Int, CCUSubsetForDisplay>, hrZoneIntervals: ArrayList<String>, unitTypeIsImperial: Boolean) {
        // Partial laps and lap 98 are skipped, and the index refers to the original list. For
        // example, durations [62.1 partial, 58.4, 57.9, 55.0 on lap 98] give index 2. A null or
        // all-excluded list gives -1.
        fastestLapIndex = lapList?.filter { it.isPartialLap != true && it.lapNum != 98 }?.minByOrNull { it.duration } ?.let { lapList.indexOf(it) } ?: -1
        // A fresh copy is submitted because AsyncListDiffer ignores a list that is the same
        // instance it already holds. A null list clears the rows.
        this.differ.submitList(lapList?.toMutableList()) { notifyItemRangeChanged(0, itemCount) }
        this.sessionSegmentsByLap = sessionSegmentsByLap
        this.fastestSegKeys = fastestSegKeys
        this.tcSegs = tcSegs
        this._ccuDataByLapPositionMap = ccuDataMapByLapPosition
        this.hrZones = hrZoneIntervals
        this._unitTypeIsImperial = unitTypeIsImperial
    }

}
