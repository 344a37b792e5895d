/*
 * Keeps the page indicator from being scrolled or tapped by the user: it intercepts every touch,
 * so the dots only move with the pager they follow.
 */
package com.veldanix.bikeapp.ui.pageindicator

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class PageIndicatorTouchListener : RecyclerView.SimpleOnItemTouchListener() {
  override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true
}
