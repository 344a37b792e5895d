/*
 * Shows the drawable on one of the binding's two icon views, circular or plain, and hides the
 * other, so exactly one icon is visible after each call; plain is the default.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.view.View
import androidx.annotation.DrawableRes
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeProfilePicWithIconBinding

fun IncludeProfilePicWithIconBinding.setIcon(
    @DrawableRes srcId: Int,
    isIconCircular: Boolean = false
) {
    if (isIconCircular) {
        this.iconCircular.setImageResource(srcId)
        this.iconCircular.visibility = View.VISIBLE
        this.icon.visibility = View.GONE
    } else {
        this.icon.setImageResource(srcId)
        this.icon.visibility = View.VISIBLE
        this.iconCircular.visibility = View.GONE
    }
}
