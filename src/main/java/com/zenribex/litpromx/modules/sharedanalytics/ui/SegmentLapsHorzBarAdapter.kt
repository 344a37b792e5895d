/*
 * Binds each SegmentLapData to a data-binding row and draws its bar through segmentLapView in a
 * colour that marks hidden and fastest laps. The theme flag picks both the row layout and the
 * colour set. Every row shares the one SegmentLapDataMetrics given at construction, and its
 * fastest duration is compared with each lap's own. DiffCallback matches laps by index0Based and
 * compares their contents through their string form.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.zenribex.litpromx.modules.lpmain.adapters.DataBindingAdapter
import com.zenribex.litpromx.modules.lpmain.adapters.DataBindingViewHolder
import com.zenribex.litpromx.modules.lpmain.models.SegmentLapData
import com.zenribex.litpromx.modules.lpmain.models.SegmentLapDataMetrics
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemKtmSegmentLapDataBinding
import com.zenribex.litpromx.modules.sharedanalytics.databinding.ItemLpSegmentLapDataBinding

class SegmentLapsHorzBarAdapter(
   private val isKTMTheme: Boolean,
   context: Context,
   private val metricsForAdapter: SegmentLapDataMetrics
) : DataBindingAdapter<SegmentLapData>(SegmentLapsHorzBarAdapter.DiffCallback()) {

   /**
    * The LP colours are resolved once from the constructor context, and the adapter keeps no
    * reference to that context.
    */
   private val lpGreenColor = ContextCompat.getColor(context, R.color.hr_1_green)
   private val lpGrayColor = ContextCompat.getColor(context, R.color.grey2)
   private val lpLightGrayColor = ContextCompat.getColor(context, R.color.grey1)

   override fun onBindViewHolder(
      holder: DataBindingViewHolder<SegmentLapData>,
      position: Int
   ) {
      if (isKTMTheme) {
         // getItemViewType gives this layout id whenever the flag is set, so the holder's binding
         // is expected to be this type.
         with(holder.binding as ItemKtmSegmentLapDataBinding) {
            metrics = metricsForAdapter
            // metrics is set before the base bind, and item is read only after it.
            super.onBindViewHolder(holder, position)
            item?.let { lap ->
               val isFastest = lap.lapDurationSeconds.equals(
                  metricsForAdapter.fastestLapDurationSeconds)
               val color = when {
                  // A hidden lap keeps the unselected colour even when its duration equals the
                  // fastest.
                  lap.isHidden -> KTMThemeHelper.unselectedTabColor
                  isFastest -> KTMThemeHelper.greenGradientTopColor
                  else -> KTMThemeHelper.gearBarColor
               }
               segmentLapView.setMetrics(lap, metricsForAdapter, color)
            }
         }
      } else {
         (holder.binding as ItemLpSegmentLapDataBinding).apply {
            metrics = metricsForAdapter
            super.onBindViewHolder(holder, position)
            item?.let { lap ->
               val isFastest = lap.lapDurationSeconds.equals(
                  metricsForAdapter.fastestLapDurationSeconds)
               val color = when {
                  lap.isHidden -> lpLightGrayColor
                  isFastest -> Color.BLACK
                  else -> lpGreenColor
               }
               segmentLapView.setMetrics(lap, metricsForAdapter, color)
            }
         }
      }
   }

   /**
    * Every position returns the same layout id for a given theme, and that id serves as the view
    * type.
    */
   override fun getItemViewType(position: Int): Int {
      return if (isKTMTheme) {
         R.layout.item_ktm_segment_lap_data
      } else {
         R.layout.item_lp_segment_lap_data
      }
   }

   class DiffCallback : DiffUtil.ItemCallback<SegmentLapData>() {
      override fun areItemsTheSame(
         oldItem: SegmentLapData,
         newItem: SegmentLapData
      ): Boolean {
         // A lap keeps its identity by index alone, so a lap whose duration changes is rebound in
         // place, not moved.
         return oldItem.index0Based == newItem.index0Based
      }

      override fun areContentsTheSame(
         oldItem: SegmentLapData,
         newItem: SegmentLapData
      ): Boolean {
         // Only the fields in toString decide whether a row is rebound.
         return oldItem.toString() == newItem.toString()
      }
   }
}
