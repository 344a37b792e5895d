/*
 * Data binding adapters that let layouts drive SignpostView. One sets both arrows and the colour
 * from a single binding. One applies system window insets, as a margin or as padding depending on
 * orientation. One switches the view between a full and a compact presentation.
 */
@file:JvmName("SignpostViewKt")

package com.brilabex.navi.views.signpost

import android.view.Gravity
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.BindingAdapter

import com.brilabex.navi.R
import com.brilabex.navi.utils.UiUtils
import com.brilabex.navi.utils.binding.applySystemWindowsMargin
import com.brilabex.navi.utils.binding.applySystemWindowsPadding

/**
 * All three attributes must be bound together, since data binding adapters require every listed
 * attribute by default.
 */
@BindingAdapter("primaryDirection", "secondaryDirection", "instructionTextColor")
fun setDirectionsWithColor(
    view: SignpostView, @DrawableRes primary: Int, @DrawableRes secondary: Int,
    @ColorInt color: Int
) {
    view.setPrimaryDirection(primary)
    view.setSecondaryDirection(secondary)
    view.setInstructionTextColor(color)
}

@BindingAdapter("signpostSystemWindowInsets")
fun applySignpostSystemWindowInsets(
    view: SignpostView,
    apply: Boolean
) {
    // When the flag is false, nothing is applied.
    if (apply) {
        // The same flag arguments are used in both cases; only margin versus padding differs
        // between landscape and portrait.
        if (UiUtils.isLandscape()) {
            applySystemWindowsMargin(view, false, true, false, false)
        } else {
            applySystemWindowsPadding(view, false, true, false, false)
        }
    }
}

/**
 * The cast requires the view's parent to be a CoordinatorLayout, otherwise it throws
 * ClassCastException.
 */
@BindingAdapter("visibility", "compactUI")
fun setVisibilityWithCompactUI(view: SignpostView, signpostVisibility: Int, compactUI: Boolean) {
    when {
        // Compact mode hides the inner signpostGroup whatever the requested visibility and centres
        // the view horizontally; otherwise the group takes the given visibility and the view
        // aligns left.
        compactUI -> {
            view.findViewById<ConstraintLayout>(R.id.signpostGroup)?.apply {
                visibility = View.GONE
            }
            // Reassigning layoutParams makes the view lay out again with the new gravity.
            view.layoutParams = (view.layoutParams as CoordinatorLayout.LayoutParams).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        else -> {
            view.findViewById<ConstraintLayout>(R.id.signpostGroup)?.apply {
                visibility = signpostVisibility
            }
            view.layoutParams = (view.layoutParams as CoordinatorLayout.LayoutParams).apply {
                gravity = Gravity.LEFT
            }
        }
    }
}
