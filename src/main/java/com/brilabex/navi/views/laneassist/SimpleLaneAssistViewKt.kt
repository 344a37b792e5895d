/*
 * Data-binding adapters that pass layout attributes on to the lane views.
 */
@file:JvmName("SimpleLaneAssistViewKt")

package com.brilabex.navi.views.laneassist

import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter

/**
 * Null or empty arrows give a null drawable, which clears the image.
 */
@BindingAdapter("arrows")
fun setArrows(view: ImageView, arrows: List<SimpleLaneItem.Arrow>?) {
    val context = view.context
    view.setImageDrawable(SimpleLaneAssistView.drawLane(context, arrows))
}

@BindingAdapter("lanes", "lanesColor")
fun setLanesWithColor(view: SimpleLaneAssistView, laneItems: List<SimpleLaneItem>?, @ColorInt color: Int) {
    view.setLanes(laneItems)
    // Runs after setLanes, so the tint covers the children as they were just rebuilt.
    view.setLanesColor(color)
}
