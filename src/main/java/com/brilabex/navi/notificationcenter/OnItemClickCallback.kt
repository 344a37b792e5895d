/*
 * Receives clicks on notification center items; the adapter implements it and also passes clicks
 * on to another instance.
 */
package com.brilabex.navi.notificationcenter

import com.brilabex.navi.notificationcenter.items.NotificationCenterItem

interface OnItemClickCallback {
    fun onItemClick(item: NotificationCenterItem<*>)
}
