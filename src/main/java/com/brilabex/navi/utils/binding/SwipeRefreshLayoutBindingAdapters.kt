/*
 * Binding adapters of the pull-to-refresh layouts: the disc behind the spinner and the spinner
 * itself take their colours from ColorInfo values resolved against the layout's context.
 */
package com.brilabex.navi.utils.binding

import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brilabex.navi.utils.ColorInfo

@BindingAdapter("discTint")
fun discTint(swipeRefreshLayout: SwipeRefreshLayout, colorInfo: ColorInfo) {
    swipeRefreshLayout.setProgressBackgroundColorSchemeColor(colorInfo.toColorInt(swipeRefreshLayout.context))
}

@BindingAdapter("progressTint")
fun progressTint(swipeRefreshLayout: SwipeRefreshLayout, colorInfo: ColorInfo) {
    swipeRefreshLayout.setColorSchemeColors(colorInfo.toColorInt(swipeRefreshLayout.context))
}
