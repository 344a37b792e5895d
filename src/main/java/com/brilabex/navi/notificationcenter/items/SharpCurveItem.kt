/*
 * Wraps a sharp curve ahead as a HIGH-priority item sorted by distance, with its icon picked from
 * the curve direction.
 */
package com.brilabex.navi.notificationcenter.items

import com.brilabex.navi.R
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.sdk.navigation.routeeventnotifications.SharpCurveInfo

/**
 * Item type that holds sharp curve notifications, ordered by distance.
 */
class SharpCurveItem(sharpCurveInfo: SharpCurveInfo,
                             distanceFormatType: SettingsManager.DistanceFormatType)
    : DistanceBasedItem<SharpCurveInfo>(Theme.NON_CLICKABLE, 0, sharpCurveInfo, distanceFormatType) {

    override val pseudoId: Int
        get() {
            // Seeds the hash with 1 * 31 + 1 = 32, then folds in each field by multiplying by 31
            // before adding it.
            var result = itemType * 31 + priority
            // A missing position contributes 0 instead of failing.
            result = result * 31 + (itemData.position?.hashCode() ?: 0)
            result = result * 31 + itemData.direction
            result = result * 31 + itemData.angle.hashCode()
            return result * 31 + itemData.speed.hashCode()
        }

    override val itemType = 1

    override val priority = Priority.HIGH

    override val titleValue: Int
        get() = itemData.distance

    override val secondaryPriority: Int
        get() = itemData.distance

    /**
     * Any direction other than 1 shows the left icon; the setter stores into the base field, which
     * this getter never reads.
     */
    override var icon: Int
        // direction 1 is a right curve
        get() = if (itemData.direction == 1) {
            R.drawable.ic_sharp_curve_right
        } else {
            R.drawable.ic_sharp_curve_left
        }
        set(value) {
            super.icon = value
        }
}
