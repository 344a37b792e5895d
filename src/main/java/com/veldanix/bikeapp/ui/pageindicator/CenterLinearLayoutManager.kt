/*
 * Provides a horizontal or vertical LinearLayoutManager whose smooth scrolling stops with the
 * target item centred in the RecyclerView rather than at an edge. smoothScrollToPosition hands
 * each request to a fresh CenterSmoothScroller, which overrides how far to move and how fast. The
 * speed depends on screen density, so a scroll covers the same physical distance in the same time
 * on any display.
 */
package com.veldanix.bikeapp.ui.pageindicator

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLinearLayoutManager : LinearLayoutManager {

  companion object {
    /**
     * Sets the scroll speed as milliseconds per inch; for example, at 400 dpi the speed is 2000 /
     * 400 = 5 ms per pixel, so 100 px take about 500 ms.
     */
    const val MILLISECONDS_PER_INCH = 2000f
  }

  constructor(context: Context) : super(context)

  constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
    context, orientation, reverseLayout
  )

  constructor(
    context: Context,
    attrSet: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int
  ) : super(
    context,
    attrSet,
    defStyleAttr,
    defStyleRes
  )

  override fun smoothScrollToPosition(
    recyclerView: RecyclerView,
    state: RecyclerView.State,
    position: Int
  ) {
    // A new scroller is built for each request because a smooth scroller runs only one scroll.
    val linearSmoothScroller: LinearSmoothScroller =
      CenterSmoothScroller(recyclerView.context)
    linearSmoothScroller.targetPosition = position
    startSmoothScroll(linearSmoothScroller)
  }

  /**
   * Overrides calculateDtToFit so that the child's start and end coordinates are compared to the
   * middle of the available space, which puts the target item in the middle instead of at an edge.
   * */
  private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun calculateDtToFit(
      viewStart: Int,
      viewEnd: Int,
      boxStart: Int,
      boxEnd: Int,
      snapPreference: Int
    ): Int {
      // Integer division rounds toward zero; with a view at 100..141 (middle 120) and a box at
      // 0..400 (middle 200), the result is 80, the offset that lines the two middles up.
      val viewMiddle = viewStart + (viewEnd - viewStart) / 2
      val boxMiddle = boxStart + (boxEnd - boxStart) / 2
      return boxMiddle - viewMiddle
    }

    // Scroll speed in milliseconds per pixel, based on the screen density
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
      return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
    }
  }
}
