/*
 * Shows one row per segment summary, each holding a nested list of three bars for the fastest lap,
 * the average and the slowest lap. Every bind builds those three entries from the row's item and
 * hands them to a new SummarySegmentsHorzBarAdapter along with the shared metricsForAdapter.
 */
package com.zenribex.litpromx.modules.sharedanalytics.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenribex.litpromx.modules.lpmain.adapters.DataBindingAdapter
import com.zenribex.litpromx.modules.lpmain.adapters.DataBindingViewHolder
import com.zenribex.litpromx.modules.lpmain.models.SegmentLapData
import com.zenribex.litpromx.modules.lpmain.models.SegmentLapDataMetrics
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemKtmSummaryDataBinding
import com.zenribex.litpromx.modules.sharedanalytics.model.SegmentData
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

class KTMDetailSessionSummaryListAdapter: DataBindingAdapter<SegmentData>(
    DiffCallback()
) {
    /**
     * Rows are matched by segIndex and their contents by their string forms.
     */
    class DiffCallback : DiffUtil.ItemCallback<SegmentData>() {
        override fun areItemsTheSame(oldItem: SegmentData, newItem: SegmentData): Boolean {
            return oldItem.segIndex == newItem.segIndex
        }

        override fun areContentsTheSame(oldItem: SegmentData, newItem: SegmentData): Boolean {
            return oldItem.toString() == newItem.toString()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_ktm_summary_data
    }
    /**
     * Must be assigned before any row binds, because reading it earlier throws
     * UninitializedPropertyAccessException; every nested bar adapter gets this same object.
     */
    lateinit var metricsForAdapter: SegmentLapDataMetrics

    override fun onBindViewHolder(holder: DataBindingViewHolder<SegmentData>, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemBinding = holder.binding as ItemKtmSummaryDataBinding
        val recyclerView = itemBinding.summarySegmentsRecycler
        // The layout manager and the nested adapter are replaced on every bind, so a recycled row
        // never shows the bars of its previous segment.
        recyclerView.layoutManager = (LinearLayoutManager(recyclerView.context))
        recyclerView.itemAnimator = null
        itemBinding.item?.run {
            // minDurationLap and maxDurationLap must each hold an integer under "lapNum", or the
            // !! or the int conversion throws.
            val segListItems = arrayListOf(
                // Will preserve the order of items; due to there are 3 below this value is for positions: [0,1,2]
                SegmentLapData(this.minDurationLap["lapNum"]!!.jsonPrimitive.int, this.minDuration),
                SegmentLapData(1, this.avgDuration),
                SegmentLapData(this.maxDurationLap["lapNum"]!!.jsonPrimitive.int, this.maxDuration),
            )
            // The group counts as best only when improvementOpportunitySeconds equals
            // bestImprovementOpportunitySeconds exactly.
            SummarySegmentsHorzBarAdapter(isBestGroup = this.improvementOpportunitySeconds.equals(metricsForAdapter.bestImprovementOpportunitySeconds), metricsForAdapter = metricsForAdapter)

                .apply {
                    recyclerView.adapter = this
                    submitList(segListItems)
                }
        }



    }
}
