/*
 * Shows a segment's laps as a non-interactive list of horizontal bars. configure() takes one
 * SegmentData and finds the fastest and slowest durations among the visible laps. It packs them
 * with theme-based colours into a SegmentLapDataMetrics and hands that to a new
 * SegmentLapsHorzBarAdapter, then submits every lap. The view intercepts all touch events, so the
 * rows never get taps or scrolls.
 */
package com.zenribex.litpromx.modules.sharedanalytics.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.zenribex.litpromx.modules.lpmain.adapters.DataBindingViewHolder
import com.zenribex.litpromx.modules.lpmain.models.SegmentLapData
import com.zenribex.litpromx.modules.lpmain.models.SegmentLapDataMetrics
import com.zenribex.litpromx.modules.lpmain.util.KTMTheme
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.sharedanalytics.R
import com.zenribex.litpromx.modules.sharedanalytics.databinding.ViewSegmentLapRecyclerBinding
import com.zenribex.litpromx.modules.sharedanalytics.model.SegmentData

class SegmentLapRecyclerView @JvmOverloads constructor(
   context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

   var binding: ViewSegmentLapRecyclerBinding
   private val lpGreenColor = ContextCompat.getColor(context, R.color.hr_1_green)

   init {
      // Inflating attaches the layout to this view at once. The context must be an Activity or the
      // cast throws.
      binding =
         ViewSegmentLapRecyclerBinding.inflate((context as Activity).layoutInflater, this, true)
   }

   fun configure(item: SegmentData) {
      // Every theme other than LP takes the themed path, here and in the adapter's row layout and
      // colours.
      val isKTMTheme = KTMThemeHelper.selectedTheme != KTMTheme.LP
      binding.segmentLapsRecycler.apply {
         // Each call builds a new layout manager and adapter, so a second configure replaces the
         // list instead of diffing against the old one.
         layoutManager = LinearLayoutManager(context)

         // disable item animations
         itemAnimator = null

         // create metrics for the adapter's items
         val minLapValue = 0f
         // Hidden laps are left out of the scale. Visible laps of 62, 58 and 70 seconds give a
         // fastest of 58 and a max of 70. If no lap is visible, the fastest falls back to
         // minLapValue and the slowest to the slowest of all laps, as the bars divide by it.
         val fastestLapDuration = item.laps.filterNot { it.isHidden }.minByOrNull { it.lapDurationSeconds }?.lapDurationSeconds ?: minLapValue
         val slowestLapDuration = item.laps.filterNot { it.isHidden }.maxOfOrNull { it.lapDurationSeconds }
            ?: item.laps.maxOfOrNull { it.lapDurationSeconds } ?: minLapValue

         // The slowest visible lap sets the top of the bar scale, and 0 is its bottom.
         val maxValue = slowestLapDuration
         val fastestHighlightColor = if (isKTMTheme) {
            KTMThemeHelper.greenSegmentHiliteColor
         } else Color.BLACK
         val notFastestColor = if (isKTMTheme) KTMThemeHelper.bodyTextColor else Color.GRAY
         val metricsForAdapter = SegmentLapDataMetrics(
            minLapValue, fastestLapDuration, maxValue, fastestHighlightColor, notFastestColor
         )
         val lapsAdapter: ListAdapter<SegmentLapData, DataBindingViewHolder<SegmentLapData>> =
            SegmentLapsHorzBarAdapter(
               isKTMTheme,
               context,
               metricsForAdapter
            )
         adapter = lapsAdapter
         // Hidden laps are still submitted; the adapter gives them their own colour.
         lapsAdapter.submitList(item.laps)
      }

   }

   // intercept all touches so the rows never receive them
   override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
      return true
   }
}
