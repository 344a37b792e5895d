/*
 * Scrolls a track wizard fragment's horizontal scroll view once, after the next layout pass,
 * either to the right end or to the x position of the gate child at idx.
 */
package com.zenribex.sharedsync.views

import android.view.View
import androidx.core.view.children

class ScrollToGateLayoutListener(
    private val scrollToEnd: Boolean,
    private val fragment: AbstractTrackWizardFragment,
    private val idx: Int?
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes this a one-shot listener, so later layout changes don't
        // scroll again.
        v.removeOnLayoutChangeListener(this)
        if (scrollToEnd) {
            fragment.horizontalScrollView.fullScroll(View.FOCUS_RIGHT)
        } else idx?.let {
            // When idx is null, nothing scrolls, and an idx past the last child matches nothing.
            fragment.gatesScrollView.children.forEachIndexed { index, view ->
                if (index == it) {
                    fragment.horizontalScrollView.smoothScrollTo(view.x.toInt(), 0)
                }
            }

        }
    }
}
