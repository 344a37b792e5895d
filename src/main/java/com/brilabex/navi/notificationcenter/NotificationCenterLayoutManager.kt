/*
 * Linear layout manager of NotificationCenterView whose scrolling can be switched off: the view
 * shows every notification at once and turns scrolling off.
 */
package com.brilabex.navi.notificationcenter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NotificationCenterLayoutManager(context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {

    var isScrollEnabled = true

    override fun canScrollVertically(): Boolean = isScrollEnabled && super.canScrollVertically()

    override fun canScrollHorizontally(): Boolean = isScrollEnabled && super.canScrollHorizontally()
}
