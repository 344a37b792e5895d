/*
 * Draws one horizontal bar per lap entry of a segment summary, where positions 0, 1 and 2 are the
 * fastest, the average and the slowest. Each bind picks a bar colour from the selected KTMTheme,
 * the position and isBestGroup, and builds an uppercase label from string resources. It then
 * passes the label, the entry, the shared metrics and the colour to the HorizontalBarViewWithText.
 */
package com.zenribex.litpromx.modules.sharedanalytics.adapters

import android.graphics.Color
import androidx.recyclerview.widget.DiffUtil
import com.zenribex.litpromx.modules.lpmain.adapters.DataBindingAdapter
import com.zenribex.litpromx.modules.lpmain.adapters.DataBindingViewHolder
import com.zenribex.litpromx.modules.lpmain.models.SegmentLapData
import com.zenribex.litpromx.modules.lpmain.models.SegmentLapDataMetrics
import com.zenribex.litpromx.modules.lpmain.util.KTMTheme
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.Rounding
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemKtmSummarySegmentDataBinding
import com.zenribex.litpromx.modules.sharedanalytics.views.HorizontalBarViewWithText
import java.util.Locale

class SummarySegmentsHorzBarAdapter(
    private val isBestGroup: Boolean,
    private val metricsForAdapter: SegmentLapDataMetrics) : DataBindingAdapter<SegmentLapData>(
    DiffCallback()
) {
    /**
     * Entries are matched by index0Based and their contents by their string forms.
     */
    class DiffCallback : DiffUtil.ItemCallback<SegmentLapData>() {
        override fun areItemsTheSame(oldItem: SegmentLapData, newItem: SegmentLapData): Boolean {
            return oldItem.index0Based == newItem.index0Based
        }

        override fun areContentsTheSame(oldItem: SegmentLapData, newItem: SegmentLapData): Boolean {
            return oldItem.toString() == newItem.toString()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_ktm_summary_segment_data
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<SegmentLapData>, position: Int) {
        val itemBinding = (holder.binding as ItemKtmSummarySegmentDataBinding).apply {
            // metrics is set on the binding before super.onBindViewHolder binds the item.
            this.metrics = metricsForAdapter
        }
        super.onBindViewHolder(holder, position)
        val segmentLapData = itemBinding.item
        // If the binding has no item, the method returns here, and the bar gets no new label or
        // values.
        val colorsToUse = segmentLapData?.run {
            val color = when (KTMThemeHelper.selectedTheme) {
                KTMTheme.LP -> {
                    // In the LP theme every bar of a best group is lpGreen; otherwise only the
                    // fastest bar, position 0, is black.
                    when (isBestGroup) {
                        true -> KTMThemeHelper.lpGreen
                        false -> when (position) {
                            0 -> Color.BLACK
                            else -> KTMThemeHelper.lpGreen
                        }
                    }
                }
                else -> {
                    // In other themes the slowest bar always gets unselectedTabColor. For example,
                    // with isBestGroup true, position 1 is not the slowest, so isBest holds and
                    // the bar gets greenGradientTopColor. In a group that is not best, positions 0
                    // and 1 get gearBarColor.
                    val isSlowest = position == 2
                    val isBest = isBestGroup && !isSlowest
                    when {
                        isSlowest -> KTMThemeHelper.unselectedTabColor
                        isBest -> KTMThemeHelper.greenGradientTopColor
                        else -> KTMThemeHelper.gearBarColor
                    }
                }
            }

            color
        } ?: return
        val context = itemBinding.summarySegmentView.context
        val textDescription: String = when (position) {
            // Locale.ROOT keeps the uppercasing independent of the device locale. The lap number
            // shown is index0Based plus one, so an entry with index0Based 4 reads LAP 5.
            0 -> context.getString(R.string.fastest).uppercase(Locale.ROOT) + ": " + context.getString(
                R.string.string_plus_s,
                Rounding.roundToTwoDecimalReturnString(
                    segmentLapData.lapDurationSeconds
                )
            ) + " — " + context.getString(R.string.lap)
                .uppercase(Locale.ROOT) + " " + (segmentLapData.index0Based + 1).toString()
            // The average label has no lap suffix, and positions beyond 2 get an empty label.
            1 -> context.getString(R.string.average).uppercase(Locale.ROOT) + ": " + context.getString(
                R.string.string_plus_s,
                Rounding.roundToTwoDecimalReturnString(
                    segmentLapData.lapDurationSeconds
                )
            )
            2 -> context.getString(R.string.slowest).uppercase(Locale.ROOT) + ": " + context.getString(
                R.string.string_plus_s,
                Rounding.roundToTwoDecimalReturnString(
                    segmentLapData.lapDurationSeconds
                )
            ) + " — " + context.getString(R.string.lap)
                .uppercase(Locale.ROOT) + " " + (segmentLapData.index0Based + 1).toString()
            else -> ""
        }
        itemBinding.summarySegmentView.setLabelAndFormat(
            HorizontalBarViewWithText.Label(
                typeface = if (position == 0) KTMThemeHelper.mediumTypeface else KTMThemeHelper.regularTypeface,
                textAllCaps = false,
                text = textDescription
            )
        )
        itemBinding.summarySegmentView.setMetrics(segmentLapData, metricsForAdapter, colorsToUse)

    }
}
