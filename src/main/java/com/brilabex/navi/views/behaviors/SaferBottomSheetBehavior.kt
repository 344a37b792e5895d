/*
 * Delays all touch handling until the sheet's first layout has finished. onLayoutChild sets a flag
 * after the parent behavior has laid the sheet out, and both touch callbacks return false until
 * then.
 */
package com.brilabex.navi.views.behaviors

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behavior that ignores touch events until the sheet has been laid out.
 */
class SaferBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {
    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Once set, this flag is never cleared, so only touches before the first layout are ignored.
     */
    private var onLayoutCalled: Boolean = false

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // The && short-circuits, so before layout the parent behavior sees no event at all and
        // starts no drag tracking.
        return onLayoutCalled && super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        return super.onLayoutChild(parent, child, layoutDirection).also { onLayoutCalled = true }
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return onLayoutCalled && super.onTouchEvent(parent, child, event)
    }
}
