/*
 * Wraps a traffic notification as a MEDIUM-priority item titled by the delay on the route, with
 * its colors derived from the traffic state.
 */
package com.brilabex.navi.notificationcenter.items

import com.brilabex.navi.R
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.extensions.trafficColor
import com.brilabex.sdk.navigation.traffic.TrafficNotification

/**
 * Item type that holds a [TrafficNotification]. Inherits from [TimeBasedItem] and is tinted by the traffic color.
 */

class TrafficItem(trafficNotification: TrafficNotification)
    : TimeBasedItem<TrafficNotification>(Theme.NON_CLICKABLE, R.drawable.ic_report_traffic, trafficNotification) {

    override val pseudoId: Int
        get() = (itemType * 31 + priority) * 31 + itemData.hashCode()

    override val itemType = 32

    override val priority = Priority.MEDIUM

    /**
     * secondaryPriority is not overridden here, so it stays 0 and compareTo returns 0 between two
     * traffic items.
     */
    override val titleValue: Int
        get() = itemData.delayOnRoute

    override val textType = 2

    /**
     * Text is drawn in the same traffic color as the icon, recomputed on each read.
     */
    override val textColor: ColorInfo
        get() = tintColor

    override val tintColor: ColorInfo
        get() = ColorInfo.fromColor(itemData.trafficColor)
}
