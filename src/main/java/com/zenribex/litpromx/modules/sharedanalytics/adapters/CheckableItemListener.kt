/*
 * Callback that receives the item the user tapped.
 */
package com.zenribex.litpromx.modules.sharedanalytics.adapters

interface CheckableItemListener {
    fun onItemTapped(item: CheckableItem)
}
