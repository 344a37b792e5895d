/*
 * Draws a horizontal row of equal-width coloured bars, one for each colour int passed to setData,
 * separated by a fixed gap and centred vertically. The bar width comes from the view width and the
 * bar count, and it is recomputed whenever the data or the size changes. onDraw places each bar at
 * an offset based on its index.
 */
package com.zenribex.litpromx.modules.sharedanalytics.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.zenribex.litpromx.modules.sharedanalytics.R

class SegmentsSimpleViewKTM @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  private val scale = this.context.resources.displayMetrics.density
  private var colorSegList: List<Int> = listOf()
  private var barGap = context.resources.getDimension(R.dimen.simple_lap_time_view_default_gap)
  private var barWidth = 0F
  private var barHeight = 0F
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  init {
    paint.isAntiAlias = true
  }

  /**
   * The width left after the gaps is split evenly between the bars. For example, width 300, gap 10
   * and three colours give (300 - 20) / 3 ≈ 93.3 per bar.
   */
  private fun recalculateBarWidth() {
    barWidth = ((width - (barGap * (colorSegList.size - 1))) / colorSegList.size)
  }

  /**
   * Each earlier bar takes up its width plus one gap, so with width 93.3 and gap 10, index 2
   * starts at 206.7.
   */
  private fun xStartAtIndex(index: Int): Float {
    return (barWidth + barGap) * index
  }


  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val midY = height/2.toFloat()
    val start = midY- (barHeight / 2)
    val end = start + barHeight
    colorSegList.forEachIndexed { index, intValue ->
      paint.color = intValue
      canvas.drawRect(
        xStartAtIndex(index),
        start, xStartAtIndex(index) + barWidth, end, paint
      )
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    barWidth = ((width - (barGap * (colorSegList.size - 1))) / colorSegList.size)
    // Bar height is fixed at 6 dp and does not depend on the view height. Until the first size
    // change it is 0, so the bars drawn have no height.
    barHeight = 6 * scale
  }

  fun setData(colorSegList: List<Int>) {
    // An empty list is ignored, which keeps the previous colours and bar width.
    if (colorSegList.isEmpty()) return
    this.colorSegList = colorSegList;
    recalculateBarWidth()
    invalidate()
  }
}
