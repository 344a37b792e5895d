/*
 * A toggle button that shows the plus-minus icon. When a touch ends by lifting or cancelling, it
 * asks its callback to toggle the menu, and ZoomControlsMenu sets itself as that callback.
 */
package com.brilabex.navi.views.zoomcontrols

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import com.brilabex.navi.R

class ZoomControlsMenuButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ZoomControlsBaseButton(context, attrs, defStyleAttr) {

    /**
     * If no callback is set, a tap does nothing.
     */
    var callback: MenuCallback? = null

    @DrawableRes
    override fun iconDrawableRes(): Int = R.drawable.ic_plus_minus

    override fun onActionUpOrCancel() {
        callback?.toggleMenu()
    }

    interface MenuCallback {
        fun toggleMenu()
    }
}
