/*
 * Provides a RecyclerView that always lays out its items in a single horizontal row with a
 * centring layout manager and attaches PageIndicatorTouchListener. All three constructors repeat
 * the same setup, so it takes effect however the view is inflated.
 */
package com.veldanix.bikeapp.ui.pageindicator

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class PageIndicatorRecyclerView : RecyclerView {

  /**
   * This is null when no adapter is set or the adapter is of another type.
   */
  val pageAdapter: PageIndicatorAdapter?
    get() = adapter as? PageIndicatorAdapter

  constructor(context: Context) : super(context) {
    // Any layout manager set in XML is replaced here, after super has run.
    layoutManager = CenterLinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
    addOnItemTouchListener(PageIndicatorTouchListener())
  }

  constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
    layoutManager = CenterLinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
    addOnItemTouchListener(PageIndicatorTouchListener())
  }

  constructor(context: Context, attrSet: AttributeSet, defStyleAttr: Int) : super(
    context, attrSet, defStyleAttr
  ) {
    layoutManager = CenterLinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
    addOnItemTouchListener(PageIndicatorTouchListener())
  }
}
