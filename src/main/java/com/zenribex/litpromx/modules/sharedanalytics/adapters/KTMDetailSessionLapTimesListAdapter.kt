/*
 * Shows a session's laps in a RecyclerView. Each row has the lap number, the lap time with smaller
 * fractional digits, the top speed in the user's units, a segment colour strip, and a label or
 * badge for hidden, incomplete, theoretical or fastest laps. Callers pass a lap list and per-lap
 * segment colours to submitList. That method records the fastest eligible lap's position and the
 * colours, then hands a copy of the list to an AsyncListDiffer, which reports changes through
 * DetailSessionRecyclerChangeCallback. The first row uses the header layout and the rest use the
 * plain item layout. Taps and hide requests go back through SessionDetailInteraction.
 */
package com.zenribex.litpromx.modules.sharedanalytics.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spanned
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.zenribex.litpromx.modules.lpmain.models.Lap
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.DetailSessionThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.ImperialMetricConversions
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemDetailSessionLapTimeBinding
import com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemDetailSessionLapTimeHeaderBinding
import com.zenribex.litpromx.modules.sharedanalytics.databinding.LayoutDetailSessionListItemHiddenKtmBinding
import com.zenribex.litpromx.modules.sharedanalytics.model.SessionDetailInteraction

/**
 * The interaction receives row taps and hide toggles; the context supplies string and size
 * resources.
 */
class KTMDetailSessionLapTimesListAdapter(
    private val interaction: SessionDetailInteraction,
    val context: Context,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val notAvailable = context.getString(R.string.n_a)

    /**
     * Adapter position of the fastest eligible lap in the current list, or -1 when no lap
     * qualifies or the list is null.
     */
    private var fastestLapIndex = -1
    /**
     * Segment colours for each lap, indexed by adapter position. It must have at least as many
     * entries as the submitted list, or binding the header or item rows goes out of range.
     */
    private var segColorsByLap: List<List<Int>> = emptyList()

    /**
     * Rows are the same lap when lapNum matches, and unchanged when the laps are equal. Because
     * identity uses only lapNum, two laps with the same number are treated as one item by the
     * diff. This property must be declared before differ, because property initializers run in
     * order and differ reads it.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<Lap>() {
        override fun areItemsTheSame(oldItem: Lap, newItem: Lap): Boolean {
            return oldItem.lapNum == newItem.lapNum
        }

        override fun areContentsTheSame(oldItem: Lap, newItem: Lap): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Shrinks the fractional digits of a lap time to 75% size. For "1:23.456", the last ':' is at
     * index 1, so the span starts at 5 and covers "456". With no ':' the start becomes 3. The
     * string must be at least that long, because setSpan rejects a start past the end.
     */
    private fun createSpannableLapTime(context: Context, lapTimeString: String): SpannableString {
        val spannableString = SpannableString(lapTimeString)
        // Four characters past the last ':' is the first fractional digit of an m:ss.SSS string
        val fullStopIndex = lapTimeString.lastIndexOf(':') + 4
        spannableString.setSpan(
            RelativeSizeSpan(0.75f),
            fullStopIndex,
            lapTimeString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Joins two strings and gives each its own absolute text size, used for two-line badges. For
     * "Best\n" and "Lap", the first span covers indices 0 to 5 and the second covers 5 to 8.
     */
    private fun createSpannableText(
        context: Context,
        text1: String,
        text1FontSize: Float,
        text2: String,
        text2FontSize: Float
    ): SpannableString {
        val fullText = text1 + text2
        val spannableString = SpannableString(fullText)

        // Set font size for the first string
        spannableString.setSpan(
            AbsoluteSizeSpan(spToPx(context, text1FontSize), false),
            0,
            text1.length,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Set font size for the second string
        spannableString.setSpan(
            AbsoluteSizeSpan(spToPx(context, text2FontSize), false),
            text1.length,
            fullText.length,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    /**
     * Converts scaled pixels to whole pixels using the display metrics, dropping any fraction. For
     * example, 14sp with a font scale factor of 2.0 gives 28.
     */
    private fun spToPx(context: Context, sp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Turns the differ's update results into adapter notifications. Changes are forwarded with
     * their payload, while moves and removals redraw the whole list.
     */
    inner class DetailSessionRecyclerChangeCallback(private val adapter: KTMDetailSessionLapTimesListAdapter) : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            this.adapter.notifyItemRangeChanged(position, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            this.adapter.notifyItemRangeInserted(position, count)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onMoved(fromPosition: Int, toPosition: Int) {
            this.adapter.notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onRemoved(position: Int, count: Int) {
            this.adapter.notifyDataSetChanged()
        }

    }

    /**
     * Holds the list shown on screen. After a submit, currentList changes only when the background
     * diff completes, and every position lookup below reads from it.
     */
    private val differ = AsyncListDiffer<Lap>(
        DetailSessionRecyclerChangeCallback(this),
        AsyncDifferConfig.Builder(diffCallback).build()
    )

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        private const val LAP_TIME_ITEM = 0
        private const val LAP_TIME_ITEM_WITH_HEADER = 1
        private const val LAP_TIME_ITEM_HIDDEN = 2
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first row gets the header layout, whatever the lap's state.
        if (position == 0) {
            return LAP_TIME_ITEM_WITH_HEADER
        }

        // Hidden laps also use the default item, which labels them as hidden
        differ.currentList[position].isHidden

        // Returns Default Laptime Item
        return LAP_TIME_ITEM
    }

    /**
     * Requests the opposite of the lap's current hidden state. The adapter does not change the lap
     * or its list itself; it only reports the request to the interaction.
     */
    fun hideItem(position: Int) {
        val lap = differ.currentList[position]
        interaction.hideOrUnhideLap(lap, !lap.isHidden)
    }

    /**
     * Header and item rows receive the lap, its segment colours and whether this position is the
     * recorded fastest lap. The hidden-lap holder needs only the lap and position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LapTimeItemViewHolder) holder.bind(
            differ.currentList[position],
            segColorsByLap[position],
            (position == fastestLapIndex),
            position
        )
        else if (holder is LapTimeHeaderItemViewHolder) holder.bind(
            differ.currentList[position],
            segColorsByLap[position],
            (position == fastestLapIndex),
            position
        )
        else if (holder is DetailSessionHiddenLapViewHolder) holder.bind(
            differ.currentList[position],
            position
        )
    }

    /**
     * The header type inflates the header binding. The plain and hidden types share the standard
     * item binding. Any other code inflates the hidden-lap layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            LAP_TIME_ITEM_WITH_HEADER -> {
                val itemView = ItemDetailSessionLapTimeHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return LapTimeHeaderItemViewHolder(itemView, interaction)
            }
            LAP_TIME_ITEM, LAP_TIME_ITEM_HIDDEN -> {
                val itemView = ItemDetailSessionLapTimeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return LapTimeItemViewHolder(itemView, interaction)
            }
            else -> {
                val item = LayoutDetailSessionListItemHiddenKtmBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return DetailSessionHiddenLapViewHolder(item, interaction)
            }
        }
    }

    inner class LapTimeHeaderItemViewHolder(
        private val itemBinding: ItemDetailSessionLapTimeHeaderBinding,
        private val interaction: SessionDetailInteraction
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Fills every field on each call, because recycled views keep whatever an earlier lap set.
         * The click listener reads the row's position when it is tapped.
         */
        fun bind(item: Lap, segColors: List<Int>, isFastestLap: Boolean, position: Int) {
            itemView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) interaction.scrollToLap(bindingAdapterPosition)
            }

            // lapNum is zero-based, so one is added. In the LP theme, lap index 4 shows as "5".
            // Otherwise single digits are zero-padded and followed by a dot, so 4 shows as "05."
            // and 11 shows as "12.".
            val lapNum = if (KTMThemeHelper.isLP) {
                "${item.lapNum + 1}"
            } else {
                if ((item.lapNum + 1).toString().length == 1) "0${item.lapNum + 1}." else "${item.lapNum + 1}."
            }

            itemBinding.lapNum.text = lapNum

            itemBinding.lapTime.text =
                createSpannableLapTime(
                    itemView.context,
                    DateUtils.convertSecondsToLapTimeString(item.duration, false)
                )

            // In imperial units, the Float's string form loses its last character, so 42.25 shows
            // as "42.2". In metric units, the mph value goes through the converter. A null
            // maxSpeed shows the not-available text.
            item.maxSpeed?.let {
                if (LPSessionManager.unitTypeIsImperial) {
                    itemBinding.topSpeed.text =
                        itemView.resources.getString(R.string.mph_spec, it.toFloat().toString().dropLast(1))
                } else {
                    itemBinding.topSpeed.text = itemView.resources.getString(
                        R.string.kph_spec, ImperialMetricConversions.mphToKphOneDecimal(
                            it.toFloat(),
                            true
                        )
                    )
                }
            }?: kotlin.run {
                itemBinding.topSpeed.text = itemView.resources.getString(R.string.n_a)
            }

            // Clears the badge colour and text from any earlier binding before the branches below
            // decide whether this lap gets one.
            itemBinding.tag.setBackgroundColor(itemView.resources.getColor(R.color.transparent, null))
            itemBinding.tagText.text = ""

            // The label starts hidden. The branches are checked in order, so a hidden lap is
            // labelled hidden even when it is also partial, lap 98, or the fastest.
            val segText = itemBinding.segmentLabel
            segText.visibility = View.GONE
            segText.setTextColor(DetailSessionThemeHelper.miniLapViewFastestColor)
            if (item.isHidden) {
                segText.visibility = View.VISIBLE
                segText.text = itemView.resources.getString(R.string.lap_hidden)
                segText.setTextColor(DetailSessionThemeHelper.miniLapViewHiddenLapLabelTextColor)
            }  else if(item.isPartialLap == true) {
                segText.visibility = View.VISIBLE
                segText.text = itemView.resources.getString(R.string.incomplete_lap)
                segText.setTextColor(DetailSessionThemeHelper.miniLapViewHiddenLapLabelTextColor)
            } else if (item.lapNum == 98) { // Lap theoretical
                itemBinding.tag.visibility = View.VISIBLE

                itemBinding.tag.setBackgroundColor(DetailSessionThemeHelper.miniLapViewLap99TagColor)

                itemBinding.tagText.text = createSpannableText(
                    itemView.context,
                    "Lap\n",
                    14f,
                    "99",
                    18f
                )
                itemBinding.tagText.setTextColor(DetailSessionThemeHelper.miniLapViewLap99TagTextColor)

                segText.visibility = View.VISIBLE
                segText.text = itemView.resources.getString(R.string.theoretical_best)
                segText.setTextColor(DetailSessionThemeHelper.miniLapViewPositiveSegLabelTextColor)

            } else if (isFastestLap) {
                itemBinding.tag.visibility = View.VISIBLE
                itemBinding.tag.setBackgroundColor(DetailSessionThemeHelper.miniLapViewFastestColor)

                itemBinding.tagText.text =
                    createSpannableText(itemView.context, "Best\n", 14f, "Lap", 18f)
                itemBinding.tagText.setTextColor(DetailSessionThemeHelper.miniLapViewBestLapTagTextColor)

                segText.visibility = View.VISIBLE
                segText.text = itemView.resources.getString(R.string.fastest_lap)
                segText.setTextColor(DetailSessionThemeHelper.miniLapViewPositiveSegLabelTextColor)
            }

            if (KTMThemeHelper.isHQV) {
                itemBinding.divider.visibility = View.GONE
            }

            // Passes this lap's segment colours to the strip.
            itemBinding.segmentLapView.setData(segColors)
        }
    }

    inner class LapTimeItemViewHolder(
        private val itemBinding: ItemDetailSessionLapTimeBinding,
        private val interaction: SessionDetailInteraction
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Binds the same way as the header row but into the standard item layout. Every field is
         * reset on each call, because the holder is reused for different laps.
         */
        fun bind(item: Lap, segColors: List<Int>, isFastestLap: Boolean, position: Int) {
            itemView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) interaction.scrollToLap(bindingAdapterPosition)
            }

            // The lap number is one-based. Outside the LP theme, single digits are zero-padded and
            // followed by a dot, so index 0 shows as "01.".
            val lapNum = if (KTMThemeHelper.isLP) {
                "${item.lapNum + 1}"
            } else {
                if ((item.lapNum + 1).toString().length == 1) "0${item.lapNum + 1}." else "${item.lapNum + 1}."
            }

            itemBinding.lapNum.text = lapNum

            itemBinding.lapTime.text =
                createSpannableLapTime(
                    itemView.context,
                    DateUtils.convertSecondsToLapTimeString(item.duration, false)
                )

            // In imperial units, the last character of the speed's Float string is dropped. In
            // metric units, the converter formats the value. With no speed, the not-available text
            // is shown.
            item.maxSpeed?.let {
                if (LPSessionManager.unitTypeIsImperial) {
                    itemBinding.topSpeed.text =
                        itemView.resources.getString(R.string.mph_spec, it.toFloat().toString().dropLast(1))
                } else {
                    itemBinding.topSpeed.text = itemView.resources.getString(
                        R.string.kph_spec, ImperialMetricConversions.mphToKphOneDecimal(
                            it.toFloat(),
                            true
                        )
                    )
                }
            }?: kotlin.run {
                itemBinding.topSpeed.text = itemView.resources.getString(R.string.n_a)
            }

            // Clears the badge left by an earlier lap, since only the theoretical and fastest
            // branches set a new one.
            itemBinding.tag.setBackgroundColor(itemView.resources.getColor(R.color.transparent, null))
            itemBinding.tagText.text = ""

            // The label defaults to gone. The first matching branch wins, in the order hidden,
            // incomplete, lap 98, fastest.
            val segText = itemBinding.segmentLabel
            segText.visibility = View.GONE
            segText.setTextColor(DetailSessionThemeHelper.miniLapViewFastestColor)
            if (item.isHidden) {
                segText.visibility = View.VISIBLE
                segText.text = itemView.resources.getString(R.string.lap_hidden)
                segText.setTextColor(DetailSessionThemeHelper.miniLapViewHiddenLapLabelTextColor)
            } else if(item.isPartialLap == true) {
                segText.visibility = View.VISIBLE
                segText.text = itemView.resources.getString(R.string.incomplete_lap)
                segText.setTextColor(DetailSessionThemeHelper.miniLapViewHiddenLapLabelTextColor)
            }  else if (item.lapNum == 98) { // Lap theoretical
                itemBinding.tag.visibility = View.VISIBLE

                itemBinding.tag.setBackgroundColor(DetailSessionThemeHelper.miniLapViewLap99TagColor)

                itemBinding.tagText.text = createSpannableText(
                    itemView.context,
                    "Lap\n",
                    14f,
                    "99",
                    18f
                )
                itemBinding.tagText.setTextColor(DetailSessionThemeHelper.miniLapViewLap99TagTextColor)

                segText.visibility = View.VISIBLE
                segText.text = itemView.resources.getString(R.string.theoretical_best)
                segText.setTextColor(DetailSessionThemeHelper.miniLapViewPositiveSegLabelTextColor)

            } else if (isFastestLap) {
                itemBinding.tag.visibility = View.VISIBLE
                itemBinding.tag.setBackgroundColor(DetailSessionThemeHelper.miniLapViewFastestColor)

                itemBinding.tagText.text =
                    createSpannableText(itemView.context, "Best\n", 14f, "Lap", 18f)
                itemBinding.tagText.setTextColor(DetailSessionThemeHelper.miniLapViewBestLapTagTextColor)

                segText.visibility = View.VISIBLE
                segText.text = itemView.resources.getString(R.string.fastest_lap)
                segText.setTextColor(DetailSessionThemeHelper.miniLapViewPositiveSegLabelTextColor)
            }

            if (KTMThemeHelper.isHQV) {
                itemBinding.divider.visibility = View.GONE
            }

            // Draws the lap's segment colours. This requires segColorsByLap to have an entry at
            // this position.
            itemBinding.segmentLapView.setData(segColors)
        }
    }

    /**
     * A nested rather than inner class, so it cannot reach the adapter's helpers. It shows only
     * the one-based lap number without padding and forwards taps.
     */
    class DetailSessionHiddenLapViewHolder(
        private val itemBinding: LayoutDetailSessionListItemHiddenKtmBinding,
        private val interaction: SessionDetailInteraction
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(item: Lap, position: Int) {
            itemView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) interaction.scrollToLap(bindingAdapterPosition)
            }
            itemBinding.sdetailHiddenViewLapNum.text = (item.lapNum + 1).toString()
        }
    }

    /**
     * Finds the fastest lap among laps that are not partial, not index 98 and not hidden. It then
     * stores that lap's index in the full list, so the index matches adapter positions, because
     * all laps, including hidden ones, are displayed. minByOrNull keeps the first lap with the
     * shortest duration, and indexOf returns the first equal lap. A null list gives -1 and clears
     * the differ.
     */
    fun submitList(lapList: MutableList<Lap>?, segColorsByLap: List<List<Int>>) {
        val filteredOutList = lapList?.filter {
            it.isPartialLap != true && it.lapNum != 98 && !it.isHidden
        }

        val fastestLap = filteredOutList?.minByOrNull { it.duration }

        val indexOfFastestLap = if (fastestLap != null && lapList != null) {
            lapList.indexOf(fastestLap)
        } else {
            -1
        }

        // A new list instance is passed because AsyncListDiffer ignores a submit of the same list
        // object it already holds. Without the copy, a caller reusing one mutable list would see
        // no update. The fastest index and colours are applied once the new list is committed.
        differ.submitList(lapList?.toMutableList()) {
            val previousFastestLapIndex = fastestLapIndex
            fastestLapIndex = indexOfFastestLap
            this.segColorsByLap = segColorsByLap
            if (previousFastestLapIndex != indexOfFastestLap) {
                notifyItemRangeChanged(0, itemCount)
            }
        }
    }
}
