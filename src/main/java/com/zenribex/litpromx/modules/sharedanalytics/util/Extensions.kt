/*
 * Small view helpers for the analytics screens: clamping between unordered bounds, moving views by
 * translation, absolute coordinates or margins, data-binding visibility adapters, and bold
 * end-aligned styling for a title/value row. No function keeps state.
 */
package com.zenribex.litpromx.modules.sharedanalytics.util

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeTitleValuePairBinding
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Orders the bounds first so reversed arguments still work: 5f.coerceToBounds(10f, 0f) clamps into
 * 0..10 and returns 5f.
 */
fun Float.coerceToBounds(leftBound : Float, rightBound : Float) : Float {
    return this.coerceIn(min(leftBound, rightBound), max(leftBound, rightBound))
}

fun View.translatePosition(x : Float, y : Float) {
    this.translationX = x
    this.translationY = y
}

fun View.translatePositionAbsolute(x : Float, y : Float) {
    this.x = x
    this.y = y
}

@BindingAdapter("visibleOrGone")
fun setVisibleOrGone(view: View, value: Boolean) {
    view.visibility = if (value) View.VISIBLE else View.GONE
}

@BindingAdapter("visibleOrInvisible")
fun setVisibleOrInvisible(view: View, value: Boolean) {
    view.visibility = if (value) View.VISIBLE else View.INVISIBLE
}

/**
 * Needs MarginLayoutParams or the cast throws; right and bottom margins are zeroed so only left
 * and top place the view.
 */
fun View.setPosition(x : Float, y : Float) {
    val params = this.layoutParams as ViewGroup.MarginLayoutParams
    params.leftMargin = x.roundToInt()
    params.topMargin = y.roundToInt()
    params.bottomMargin = 0
    params.rightMargin = 0
    this.layoutParams = params
}

fun IncludeTitleValuePairBinding.setLastStatMode() {
    tvTitle.setTypeface(null, Typeface.BOLD)
    tvValue.setTypeface(null, Typeface.BOLD)
    tvValue.gravity = Gravity.END
}
