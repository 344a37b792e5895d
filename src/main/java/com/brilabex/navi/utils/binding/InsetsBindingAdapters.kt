/*
 * Binding adapters that add the system window insets (status and navigation bars) to a view's
 * margins or padding on the chosen sides, on top of the values the layout gave it.
 */
@file:JvmName("InsetsBindingAdaptersKt")

package com.brilabex.navi.utils.binding

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.databinding.BindingAdapter

/**
 * requireAll defaults to true, so the adapter runs only when a layout sets all four attributes.
 */
@BindingAdapter("marginLeftSystemWindowInsets", "marginTopSystemWindowInsets", "marginRightSystemWindowInsets", "marginBottomSystemWindowInsets")
fun applySystemWindowsMargin(view: View, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) {
    // The margins at binding time are the base, so each insets pass adds to them instead of to
    // margins already raised. Without MarginLayoutParams, nothing is done.
    val initial = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { intArrayOf(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) }
        ?: return
    // A view holds one insets listener, so this replaces any listener set on it before.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // For example, a 24 px left bar with leftMargin 8 and left true gives 32; with left
            // false it stays 8.
            leftMargin = initial[0] + if (left) bars.left else 0
            topMargin = initial[1] + if (top) bars.top else 0
            rightMargin = initial[2] + if (right) bars.right else 0
            bottomMargin = initial[3] + if (bottom) bars.bottom else 0
        }
        // The insets are returned unconsumed, so the view's children still receive them.
        insets
    }
}

/**
 * A true side maps to fraction 1, the full inset; a false side maps to null and keeps its own
 * padding.
 */
@BindingAdapter("paddingLeftSystemWindowInsets", "paddingTopSystemWindowInsets", "paddingRightSystemWindowInsets", "paddingBottomSystemWindowInsets")
fun applySystemWindowsPadding(view: View, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean) {
    applySystemWindowsPaddingFraction(view, if (left) 1f else null, if (top) 1f else null, if (right) 1f else null, if (bottom) 1f else null)
}

/** Each side gets the given fraction of its inset (null: that side keeps its padding). */
@BindingAdapter("paddingLeftSystemWindowInsetsFraction", "paddingTopSystemWindowInsetsFraction", "paddingRightSystemWindowInsetsFraction", "paddingBottomSystemWindowInsetsFraction", requireAll = false)
fun applySystemWindowsPaddingFraction(view: View, left: Float?, top: Float?, right: Float?, bottom: Float?) {
    // The padding is captured once as the base, so repeated insets passes do not stack.
    val initial = intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The fraction times the inset is truncated: 0.5 of a 63 px bar adds 31, not 32.
        v.updatePadding(
            left = initial[0] + ((left ?: 0f) * bars.left).toInt(),
            top = initial[1] + ((top ?: 0f) * bars.top).toInt(),
            right = initial[2] + ((right ?: 0f) * bars.right).toInt(),
            bottom = initial[3] + ((bottom ?: 0f) * bars.bottom).toInt()
        )
        // The insets are returned unconsumed for the rest of the hierarchy.
        insets
    }
}
