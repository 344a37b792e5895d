/*
 * Binding adapters for views laid out with a BottomSheetBehavior (the results list and the POI
 * detail sheets): callback, draggable, expandable upwards, hideable, gesture insets, peek height
 * and state, as the data-bound layouts set them.
 */
@file:JvmName("BottomSheetBindingAdaptersKt")

package com.brilabex.navi.utils.binding

import android.view.View
import androidx.databinding.BindingAdapter
import com.brilabex.navi.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

private fun View.behavior(): BottomSheetBehavior<View> = BottomSheetBehavior.from(this)

@BindingAdapter("bottomSheetCallback")
fun setBottomSheetCallback(view: View, callback: BottomSheetBehavior.BottomSheetCallback?) {
    val behavior = view.behavior()
    (view.getTag(R.id.bottomSheetCallback) as? BottomSheetBehavior.BottomSheetCallback)?.let { behavior.removeBottomSheetCallback(it) }
    callback?.let { behavior.addBottomSheetCallback(it) }
    view.setTag(R.id.bottomSheetCallback, callback)
}

@BindingAdapter("draggable")
fun setDraggable(view: View, draggable: Boolean) {
    view.behavior().isDraggable = draggable
}

/** A sheet that may not be expanded goes back to collapsed when it is dragged fully up. */
@BindingAdapter("draggableUp")
fun setDraggableUp(view: View, expandable: Boolean) {
    val behavior = view.behavior()
    (view.getTag(R.id.bottomSheetExpandGuard) as? BottomSheetBehavior.BottomSheetCallback)?.let { behavior.removeBottomSheetCallback(it) }
    val guard = if (expandable) null else object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_EXPANDED) behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
    guard?.let { behavior.addBottomSheetCallback(it) }
    view.setTag(R.id.bottomSheetExpandGuard, guard)
}

@BindingAdapter("hideable")
fun setHideable(view: View, hideable: Boolean) {
    view.behavior().isHideable = hideable
}

@BindingAdapter("ignoreGestureInsets")
fun setIgnoreGestureInsets(view: View, ignore: Boolean) {
    view.behavior().isGestureInsetBottomIgnored = ignore
}

@BindingAdapter("peekHeight", "state")
fun setPeekHeightAndState(view: View, peekHeight: Int, state: Int) {
    val behavior = view.behavior()
    behavior.peekHeight = peekHeight
    behavior.state = state
}
