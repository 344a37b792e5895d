/*
 * DiffUtil callback for two notification item lists. Items count as the same when their pseudoId
 * matches, and their contents count as equal when itemData is equal. When the contents differ, the
 * new item itself becomes the change payload.
 */
package com.brilabex.navi.notificationcenter

import androidx.recyclerview.widget.DiffUtil

import com.brilabex.navi.notificationcenter.items.BaseNotificationItem

class AdapterDiffCallback(
    private val oldItems: List<BaseNotificationItem<*>>,
    private val newItems: List<BaseNotificationItem<*>>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].pseudoId == newItems[newItemPosition].pseudoId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].itemData == newItems[newItemPosition].itemData
    }

    /**
     * The adapter's payload bind matches this object by its runtime type to do a partial update.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
        return newItems[newItemPosition]
    }
}
