/*
 * An entry of the notification centre: its icon, data, colours, the title value and how it is
 * rendered (text type, unit type), its item type and, for points on the route, the waypoint index
 * (0 when it is not a waypoint).
 */
package com.brilabex.navi.notificationcenter.items

import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.utils.ColorInfo

interface NotificationCenterItem<T> {
    var icon: Int
    var itemData: T
    val tintColor: ColorInfo?
    val textColor: ColorInfo
    val itemBackground: ColorInfo
    val itemUnitType: Int
    var distanceFormatType: SettingsManager.DistanceFormatType
    val itemType: Int
    val titleValue: Int
    val textType: Int
    val waypointIndex: Int
        get() = 0
}
