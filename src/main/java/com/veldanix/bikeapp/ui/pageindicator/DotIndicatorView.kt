/*
 * Draws one ImageView dot per page of a ViewPager2 and fades each dot by its distance from the
 * selected page. Setting viewPager swaps the page-change registration, then rebuilds the dots from
 * the pager adapter's item count. After that, each selection only restyles the existing dots, so
 * the dots stay out of date if the pager's item count changes until setDotCount or viewPager is
 * called again.
 */
package com.veldanix.bikeapp.ui.pageindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.veldanix.R
import kotlin.math.abs

class DotIndicatorView(context: Context, attributeSet: AttributeSet) : LinearLayout(
  context, attributeSet
) {

  /**
   * With 6 dots and page 2 selected, the distances are 2,1,0,1,2,3, giving the 20%, 50%, merged,
   * 50%, 20% and 15% drawables; children that are not ImageViews are skipped.
   */
  private fun updateDots(selectedPosition: Int) {
    children.toList().forEachIndexed { index, view ->
      val selectedPositionDiff: Int = abs(selectedPosition - index)
      when (selectedPositionDiff) {
        0 -> (view as? ImageView)?.setImageResource(R.drawable.dot_merged)
        1 -> (view as? ImageView)?.setImageResource(R.drawable.dot_opacity_50)
        2 -> (view as? ImageView)?.setImageResource(R.drawable.dot_opacity_20)
        3 -> (view as? ImageView)?.setImageResource(R.drawable.dot_opacity_15)
        else -> (view as? ImageView)?.setImageResource(R.drawable.dot_opacity_10)
      }
    }
  }

  fun setDotCount(count: Int) {
    // The position is read before the children are removed, and it is -1 when there is no pager,
    // so no dot gets highlighted.
    val currentItem: Int = viewPager?.currentItem ?: -1
    removeAllViews()
    for (i in 0 until count) {
      val dotView: ImageView =
        ImageView(context).also { it.setImageResource(R.drawable.dot_opacity_50) }
      // The margins are set after addView, because the layout params exist only once the view has
      // been added.
      addView(dotView)
      (dotView.layoutParams as? LinearLayout.LayoutParams)?.marginStart =
        resources.getDimensionPixelOffset(R.dimen.page_indicator_margin_start)
      (dotView.layoutParams as? LinearLayout.LayoutParams)?.marginEnd =
        resources.getDimensionPixelOffset(R.dimen.page_indicator_margin_end)
    }
    // The highlight is applied only when the current page has a dot; otherwise every dot keeps the
    // 50% drawable.
    if (childCount > 0 && currentItem < childCount && currentItem >= 0) {
      updateDots(currentItem)
    }
  }

  private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      super.onPageSelected(position)
      updateDots(position)
    }
  }

  var viewPager: ViewPager2? = null
    set(value) {
      if (value != field) { // only if it is a new viewPager
        field?.unregisterOnPageChangeCallback(pageChangeCallback)
        value?.registerOnPageChangeCallback(pageChangeCallback)
      }
      // The field is assigned before setDotCount, which reads viewPager back to find the current
      // page; the dots are rebuilt even when the same pager is set again.
      field = value
      setDotCount(count = value?.adapter?.itemCount ?: 0)
    }
}
