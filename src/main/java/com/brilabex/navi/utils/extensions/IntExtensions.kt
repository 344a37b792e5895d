/*
 * Int helpers for float division and pixel-to-dp conversion.
 */
package com.brilabex.navi.utils.extensions

import android.content.res.Resources

fun Int.fdiv(i: Int) = this.toFloat() / i

/**
 * The result is truncated: 100 px at density 2.625 gives 38.
 */
fun Int.getDp() = (this / Resources.getSystem().displayMetrics.density).toInt()
