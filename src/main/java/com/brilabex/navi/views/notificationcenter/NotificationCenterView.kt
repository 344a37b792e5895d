/*
 * Shows notification items in a non-scrolling RecyclerView, with an optional trailing button that
 * collapses the whole list down to just that button. The list's orientation follows the device
 * orientation and the compact flag. Every public setter updates the stored items or flags and then
 * rebuilds the adapter contents through updateAdapterItems, which picks between the empty,
 * collapsed and expanded states and scrolls back to the start. Item clicks come from the adapter:
 * the collapse button is handled here, and all other items are passed on to the callback set from
 * outside. The item limit comes from the maxItemsCount XML attribute and can only be lowered
 * later.
 */
package com.brilabex.navi.views.notificationcenter

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.R
import com.brilabex.navi.notificationcenter.NotificationCenterAdapter
import com.brilabex.navi.notificationcenter.NotificationCenterLayoutManager
import com.brilabex.navi.notificationcenter.OnItemClickCallback
import com.brilabex.navi.notificationcenter.items.BaseNotificationItem
import com.brilabex.navi.notificationcenter.items.CollapseExpandItem
import com.brilabex.navi.notificationcenter.items.NotificationCenterItem
import com.brilabex.navi.utils.extensions.isLandscape

class NotificationCenterView : RecyclerView, OnItemClickCallback {

    /**
     * Read from the collapseButtonEnabled attribute. When false, no collapse/expand item is ever
     * added, so a collapsed list shows nothing at all.
     */
    private var collapseButtonEnabled = true
    private var compactUI = false
    private var collapsed: Boolean = false

    /**
     * Limit from XML, or -1 when the attribute is absent. setMaxItemsCount only accepts values
     * below it, so it acts as an upper bound for later changes.
     */
    private var configuredMaxItemsCount: Int = -1
    /**
     * Limit applied when items are set; -1 keeps every item.
     */
    private var maxItemsCount: Int = -1
    /**
     * Holds the items already cut to maxItemsCount, without the collapse/expand item, which is
     * appended only when the adapter is filled.
     */
    private var notificationItemsList = mutableListOf<BaseNotificationItem<*>>()

    private var onItemClickCallback: OnItemClickCallback? = null

    private lateinit var notificationCenterAdapter: NotificationCenterAdapter

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    /**
     * Returns null when the button is disabled, so callers can drop it with listOfNotNull.
     */
    private fun createCollapsedItem(collapsed: Boolean): CollapseExpandItem? = if (collapseButtonEnabled) {
        CollapseExpandItem(collapsed)
    } else {
        null
    }

    /**
     * Horizontal only in landscape without compact UI; portrait or compact layouts stack items
     * vertically.
     */
    private fun getOrientation(): Int = if (isLandscape() && !compactUI) {
        RecyclerView.HORIZONTAL
    } else {
        RecyclerView.VERTICAL
    }

    /**
     * Without attrs the defaults stay: the button is enabled and there is no item limit.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = resources.obtainAttributes(it, R.styleable.NotificationCenterView)
            collapseButtonEnabled = typedArray.getBoolean(R.styleable.NotificationCenterView_collapseButtonEnabled, true)
            configuredMaxItemsCount = typedArray.getInt(R.styleable.NotificationCenterView_maxItemsCount, -1)
            maxItemsCount = configuredMaxItemsCount
            typedArray.recycle()
        }

        notificationCenterAdapter = NotificationCenterAdapter().apply {
            setHasStableIds(true)
            setOnItemClickCallback(this@NotificationCenterView)
        }

        // Orientation is fixed here from the current compact flag; setCompactUI changes it later
        // on both the layout manager and the adapter.
        layoutManager = NotificationCenterLayoutManager(context, getOrientation()).apply {
            isScrollEnabled = false
        }

        adapter = notificationCenterAdapter

        itemAnimator = DefaultItemAnimator()
    }

    /**
     * Chooses among three states. An empty list gives an empty adapter with no button, collapsed
     * shows only the expand item, and expanded shows all items followed by the collapse item. For
     * example, three items, expanded with the button enabled, give four adapter entries. Scrolling
     * to position 0 keeps the first entry in view after each rebuild.
     */
    private fun updateAdapterItems() {
        if (notificationItemsList.isEmpty()) {
            notificationCenterAdapter.replaceAll(notificationItemsList)
        } else {
            if (collapsed) {
                notificationCenterAdapter.replaceAll(listOfNotNull(createCollapsedItem(collapsed = true)))
            } else {
                notificationCenterAdapter.replaceAll(notificationItemsList + listOfNotNull(createCollapsedItem(collapsed = false)))
            }
        }
        scrollToPosition(0)
    }

    /**
     * Gets the current configuration for compact UI.
     *
     * @return Whether compact UI is on.
     */
    fun getCompactUI(): Boolean {
        return compactUI
    }

    /**
     * Value indicating maximum items count shown in view. If set to -1, infinite count of items is shown
     *
     * @return count of shown notification center items
     */
    fun getMaxItemsCount(): Int {
        return maxItemsCount
    }

    /**
     * The collapse/expand item is consumed here and never forwarded: clicking it flips collapsed
     * and rebuilds the adapter. Other items go to the outside callback, if one is set.
     */
    override fun onItemClick(item: NotificationCenterItem<*>) {
        when (item) {
            is CollapseExpandItem -> {
                collapsed = !collapsed
                updateAdapterItems()
            }
            else -> onItemClickCallback?.onItemClick(item)
        }
    }

    /**
     * Sets if collapse/expand button is shown in view
     *
     * @param enabled whether the button is shown
     */
    fun setCollapseButtonEnabled(enabled: Boolean) {
        collapseButtonEnabled = enabled
        updateAdapterItems()
    }

    /**
     * Sets UI mode to compact if param value is true.
     *
     * @param value New compact UI configuration.
     */
    fun setCompactUI(value: Boolean) {
        // The new orientation must reach both the layout manager and the adapter. Setting the
        // adapter again makes the RecyclerView lay its items out anew with it.
        compactUI = value
        val orientation = getOrientation()
        (layoutManager as LinearLayoutManager).orientation = orientation
        notificationCenterAdapter.orientation = orientation

        adapter = notificationCenterAdapter
    }

    /**
     * Sets maximum items count that should be shown by view.
     *
     * @param maxItems maximum number of items
     */
    fun setMaxItemsCount(maxItems: Int) {
        // A value is applied only when it differs from the current one and is smaller than the XML
        // limit. Items past it are dropped from the stored list, not just hidden. For example,
        // with an XML limit of 5, setMaxItemsCount(3) keeps the first three items, while
        // setMaxItemsCount(7) changes nothing.
        if (maxItemsCount != maxItems) {
            if (maxItems >= 0 && maxItems < configuredMaxItemsCount) {
                maxItemsCount = maxItems
                notificationItemsList = notificationItemsList.take(maxItemsCount).toMutableList()
                updateAdapterItems()
            }
        }
    }

    /**
     * Sets List of [BaseNotificationItem] that you want to show in NotificationCenterView.
     * It's needed to call method every time list gets modified.
     * When the maximum count of items is reached other items are not added.
     *
     * @param itemsList list of [BaseNotificationItem]
     */
    fun setNotificationItems(itemsList: List<BaseNotificationItem<*>>) {
        // The list is cleared and refilled rather than replaced, keeping at most maxItemsCount
        // items from the front; -1 keeps them all.
        notificationItemsList.clear()
        if (maxItemsCount == -1) {
            notificationItemsList.addAll(itemsList)
        } else {
            notificationItemsList.addAll(itemsList.take(maxItemsCount))
        }
        updateAdapterItems()
    }

    fun setOnItemClickCallback(onItemClickCallback: OnItemClickCallback?) {
        this.onItemClickCallback = onItemClickCallback
    }
}
