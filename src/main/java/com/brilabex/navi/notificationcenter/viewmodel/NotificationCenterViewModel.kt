/*
 * Keeps notification items for subclasses to fill, exposing the same mutable list to data binding.
 * Subclasses change the items and then call sortAndNotify. Clicks are ignored unless onItemClick
 * is overridden.
 */
package com.brilabex.navi.notificationcenter.viewmodel

import androidx.databinding.Bindable

import com.brilabex.navi.BR
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.notificationcenter.OnItemClickCallback
import com.brilabex.navi.notificationcenter.items.BaseNotificationItem
import com.brilabex.navi.notificationcenter.items.NotificationCenterItem

import javax.inject.Inject

open class NotificationCenterViewModel @Inject constructor() : BindableViewModel(), OnItemClickCallback {
    protected val items: MutableList<BaseNotificationItem<*>> = mutableListOf()

    @get:Bindable
    val notificationItems: List<BaseNotificationItem<*>>
        get() = items

    override fun onItemClick(item: NotificationCenterItem<*>) {}

    protected fun sortAndNotify() {
        // Locking on the view model keeps concurrent sorts from interleaving. The sort is stable
        // and ascending by priority, and the notification is still sent for zero or one item.
        synchronized(this) {
            if (items.size > 1) {
                items.sortBy { it.priority }
            }
            notifyPropertyChanged(BR.notificationItems)
        }
    }
}
