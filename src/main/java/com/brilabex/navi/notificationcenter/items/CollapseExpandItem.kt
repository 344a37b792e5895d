/*
 * Toggle row that collapses or expands the list; its icon follows the collapsed flag, and BOTTOM
 * priority sorts it last.
 */
package com.brilabex.navi.notificationcenter.items

import com.brilabex.navi.R

/**
 * Item type that represent item for collapsing or expanding of the dataset.
 */
class CollapseExpandItem(private val collapsed: Boolean)
    : BaseNotificationItem<Any>(Theme.CLICKABLE, R.drawable.ic_notification_center_collapse, Any()) {

    /**
     * Fixed at construction from the getters below: 1024 * 31 + 4 = 31748.
     */
    override val pseudoId = itemType * 31 + priority

    override val itemType: Int
        get() = 1024

    override val priority: Int
        get() = Priority.BOTTOM

    override val titleValue: Int
        get() = 0

    override val textType = 0

    override var icon: Int
        get() = if (collapsed) R.drawable.ic_notification_center_expand else R.drawable.ic_notification_center_collapse
        set(value) {}
}
