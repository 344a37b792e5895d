/*
 * Binding extensions for the sync progress overlay: the card is shown or hidden at once, while the
 * background fades over 200 ms.
 */
package com.zenribex.sharedsync.views

import android.view.View

import androidx.core.view.isVisible

import com.zenribex.sharedsync.databinding.IncludeSyncProgressBinding

val IncludeSyncProgressBinding.isVisible: Boolean get() = this.cardWrapper.isVisible

fun IncludeSyncProgressBinding.showProgressScreen(show: Boolean) {
    root.visibility = View.VISIBLE

    if (show) {
        cardWrapper.visibility = View.VISIBLE
        bg.visibility = View.VISIBLE
        bg.alpha = 0f
        bg.animate().alpha(1f).setDuration(200)
    } else {
        cardWrapper.visibility = View.GONE
        // The background only becomes GONE after its fade-out ends.
        bg.animate().alpha(0f).setDuration(200).withEndAction {
            bg.visibility = View.GONE
        }
    }
}
