/*
 * Provides a RecyclerView adapter that shows one dot per item of another adapter, normally the
 * adapter of a ViewPager2, and fades each dot by its distance from the selected page. Setting
 * viewPager registers for page changes and adopts the pager's adapter as wrappedAdapter. A data
 * observer on that adapter copies its item count into itemCount, and every write to itemCount
 * rebinds all dots. On each page selection, the adapter stores the new position, rebinds, and
 * tells pageSelectedListener whether the jump was short enough to animate.
 */
package com.veldanix.bikeapp.ui.pageindicator

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.veldanix.R
import com.veldanix.databinding.ItemDotIndicatorBinding
import kotlin.math.abs

class PageIndicatorAdapter : RecyclerView.Adapter<PageIndicatorAdapter.DotViewHolder>() {

  /**
   * Starts at 0, so before any selection arrives the first dot is shown as selected.
   */
  private var selectedPosition: Int = 0

  var viewPager: ViewPager2? = null
    set(value) {
      if (value != field) { // only if it is a new viewPager
        field?.unregisterOnPageChangeCallback(pageChangeCallback)
        value?.registerOnPageChangeCallback(pageChangeCallback)
        // The pager's adapter is taken over only when a different pager is set and it already has
        // an adapter; otherwise the previous wrappedAdapter stays.
        value?.adapter?.let { adapter ->
          wrappedAdapter = adapter
        }
      }
      field = value
    }

  /**
   * Receives the new page position and whether the scroll to its dot should be smooth.
   */
  var pageSelectedListener: ((Int, Boolean) -> Unit)? = null

  var wrappedAdapter: RecyclerView.Adapter<*>? = null
    set(value) {
      if (value != field) { // only if it is a new adapter
        field?.unregisterAdapterDataObserver(adapterDataObserver)
        value?.registerAdapterDataObserver(adapterDataObserver)
      }
      field = value
      // The count is re-read and the dots rebound on every assignment, including when the same
      // adapter is set again.
      itemCount = value?.itemCount ?: 0
    }

  private val adapterDataObserver: RecyclerView.AdapterDataObserver = object : SimpleDataObserver() {
    override fun onChanged() {
      itemCount = wrappedAdapter?.itemCount ?: 0
    }
  }

  private var itemCount: Int = 0
    /**
     * Any write, even of an unchanged value, triggers a full rebind.
     */
    @SuppressLint("NotifyDataSetChanged")
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      super.onPageSelected(position)

      // Jumps of fewer than 3 pages count as smooth: 4 → 6 gives 2 and is smooth, 0 → 5 gives 5
      // and is not.
      val isScrollSmooth: Boolean = abs(selectedPosition - position) < 3
      selectedPosition = position
      // All dots are rebound, because a selection change alters the fade level of every dot, not
      // only the old and new one.
      notifyDataSetChanged()
      pageSelectedListener?.invoke(position, isScrollSmooth)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DotViewHolder {
    val binding: ItemDotIndicatorBinding = ItemDotIndicatorBinding.inflate(
      LayoutInflater.from(parent.context), parent, false
    )
    return DotViewHolder(binding)
  }

  override fun onBindViewHolder(holder: DotViewHolder, position: Int) {
    holder.bindDot(position = position, currentSelectedItem = selectedPosition)
  }

  override fun getItemCount(): Int = itemCount

  /**
   * Routes every fine-grained change event to onChanged, so any insert, remove, move or change in
   * the wrapped adapter makes the item count be read again.
   */
  private abstract class SimpleDataObserver : RecyclerView.AdapterDataObserver() {
    abstract override fun onChanged()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
      onChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
      onChanged()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
      onChanged()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
      onChanged()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
      onChanged()
    }
  }

  class DotViewHolder(val binding: ItemDotIndicatorBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Uses the same distance-to-drawable mapping as DotIndicatorView, so both indicators fade
     * their dots alike.
     */
    fun bindDot(position: Int, currentSelectedItem: Int) {
      val selectedPositionDiff: Int = abs(currentSelectedItem - position)
      when (selectedPositionDiff) {
        0 -> binding.dotImageView.setImageResource(R.drawable.dot_merged)
        1 -> binding.dotImageView.setImageResource(R.drawable.dot_opacity_50)
        2 -> binding.dotImageView.setImageResource(R.drawable.dot_opacity_20)
        3 -> binding.dotImageView.setImageResource(R.drawable.dot_opacity_15)
        else -> binding.dotImageView.setImageResource(R.drawable.dot_opacity_10)
      }
    }
  }
}
