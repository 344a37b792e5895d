/*
 * One dashboard menu tile: the item's title and icon; a click hands the item to the adapter's
 * click listener.
 */
package com.brilabex.navi.map.dashboard.viewmodel

import androidx.annotation.DrawableRes
import com.brilabex.navi.map.dashboard.DashboardItem
import com.brilabex.navi.utils.FormattedString

class DashboardMenuItemViewModel(
    private val dashboardItem: DashboardItem,
    private val onClickListener: (DashboardItem) -> Unit
) {
    val title: FormattedString
        get() = dashboardItem.title

    @get:DrawableRes
    val icon: Int
        get() = dashboardItem.icon

    fun onClick() = onClickListener(dashboardItem)
}
