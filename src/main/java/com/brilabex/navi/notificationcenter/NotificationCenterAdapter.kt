/*
 * RecyclerView adapter for the notification center. It builds one of three data-bound view holders
 * according to item type and orientation, and each holder gets its own
 * NotificationCenterItemViewModel. Items sit in a private list that replaceAll swaps out whole,
 * after diffing against the old list so that only the changed rows are updated. Partial binds pass
 * payloads to icon or item updates on the holder's view model. The adapter is the click callback
 * of every view model and passes clicks on to the registered outside callback, if any.
 */
package com.brilabex.navi.notificationcenter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.R
import com.brilabex.navi.databinding.LayoutNotificationCenterCollapseExpandBinding
import com.brilabex.navi.databinding.LayoutNotificationCenterCollapseExpandHorizontalBinding
import com.brilabex.navi.databinding.LayoutNotificationCenterItemBinding
import com.brilabex.navi.notificationcenter.items.BaseNotificationItem
import com.brilabex.navi.notificationcenter.items.CollapseExpandItem
import com.brilabex.navi.notificationcenter.items.NotificationCenterItem
import com.brilabex.navi.notificationcenter.viewmodel.NotificationCenterItemViewModel

import android.view.View

class NotificationCenterAdapter : RecyclerView.Adapter<NotificationCenterAdapter.ItemViewHolder>(), OnItemClickCallback {

    /**
     * Mirrors what the adapter shows; only replaceAll changes it.
     */
    private val items: MutableList<BaseNotificationItem<*>> = mutableListOf()

    /**
     * While null, clicks are dropped.
     */
    private var onItemClickCallback: OnItemClickCallback? = null

    /**
     * The orientation of the RecyclerView that is set.
     */
    var orientation = RecyclerView.VERTICAL

    init {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every holder gets a new view model that reports clicks back to this adapter.
        val viewModel = NotificationCenterItemViewModel(this)
        // The view type comes from the item's itemType. Orientation is read only when a holder is
        // created, so changing it affects only holders created afterwards.
        return when (viewType) {
            // collapse/expand item type
            1024 -> if (orientation == RecyclerView.HORIZONTAL) {
                val viewBinding = DataBindingUtil.inflate<LayoutNotificationCenterCollapseExpandHorizontalBinding>(
                    inflater,
                    R.layout.layout_notification_center_collapse_expand_horizontal,
                    parent, false
                )

                CollapseExpandItemHorizontalViewHolder(viewBinding, viewModel)
            } else {
                val viewBinding = DataBindingUtil.inflate<LayoutNotificationCenterCollapseExpandBinding>(
                    inflater,
                    R.layout.layout_notification_center_collapse_expand,
                    parent, false
                )

                CollapseExpandItemViewHolder(viewBinding, viewModel)
            }
            else -> {
                // Every type other than the collapse/expand type uses the standard notification
                // layout.
                val viewBinding = DataBindingUtil.inflate<LayoutNotificationCenterItemBinding>(
                    inflater,
                    R.layout.layout_notification_center_item,
                    parent, false
                )

                NotificationItemViewHolder(viewBinding, viewModel)
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.setNotificationCenterItem(items[position])
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads a full bind runs.
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Payloads are matched by runtime type, with CollapseExpandItem checked first. An item
            // of that type therefore gets only an icon update, even if it is also a
            // BaseNotificationItem. Other payload types are ignored.
            payloads.forEach { payload ->
                when (payload) {
                    is CollapseExpandItem -> holder.updateNotificationCenterIcon(payload)
                    is BaseNotificationItem<*> -> holder.updateNotificationCenterItem(payload)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * RecyclerView uses these ids only when stable ids are turned on.
     */
    override fun getItemId(position: Int): Long {
        return items[position].pseudoId.toLong()
    }

    /**
     * The value 1024 selects a collapse/expand layout in onCreateViewHolder; any other value
     * selects the standard item layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    /**
     * Called by the item view models and passed on to the outside callback.
     */
    override fun onItemClick(item: NotificationCenterItem<*>) {
        onItemClickCallback?.onItemClick(item)
    }

    /**
     * Replace all the current items with the new items.
     */
    fun replaceAll(newItems: List<BaseNotificationItem<*>>) {
        // The callback holds this same items list, not a copy, so the diff has to be computed
        // before items is cleared. Afterwards the list matches newItems for the binds that follow.
        val diffResult = DiffUtil.calculateDiff(AdapterDiffCallback(items, newItems))
        diffResult.dispatchUpdatesTo(this)
        items.clear()
        items.addAll(newItems)
    }

    /**
     * Register a callback to be executed when a notification is clicked.
     */
    fun setOnItemClickCallback(onItemClickCallback: OnItemClickCallback?) {
        this.onItemClickCallback = onItemClickCallback
    }

    /**
     * Sends all binding to the view model it was created with; subclasses only attach that view
     * model to their layout binding.
     */
    open class ItemViewHolder(
        rootView: View,
        private val notificationCenterItemViewModel: NotificationCenterItemViewModel
    ) : RecyclerView.ViewHolder(rootView) {

        fun setNotificationCenterItem(notificationCenterItem: NotificationCenterItem<*>) {
            notificationCenterItemViewModel.setNotificationCenterItem(notificationCenterItem)
        }

        fun updateNotificationCenterIcon(notificationCenterItem: NotificationCenterItem<*>) {
            notificationCenterItemViewModel.updateNotificationCenterIcon(notificationCenterItem)
        }

        fun updateNotificationCenterItem(notificationCenterItem: NotificationCenterItem<*>) {
            notificationCenterItemViewModel.updateNotificationCenterItem(notificationCenterItem)
        }
    }

    class NotificationItemViewHolder(
        itemViewBinding: LayoutNotificationCenterItemBinding,
        notificationCenterItemViewModel: NotificationCenterItemViewModel
    ) : ItemViewHolder(itemViewBinding.root, notificationCenterItemViewModel) {

        init {
            // Attaching the view model lets the layout read its bound values.
            itemViewBinding.notificationCenterItem = notificationCenterItemViewModel
        }
    }

    class CollapseExpandItemHorizontalViewHolder(
        itemViewBinding: LayoutNotificationCenterCollapseExpandHorizontalBinding,
        notificationCenterItemViewModel: NotificationCenterItemViewModel
    ) : ItemViewHolder(itemViewBinding.root, notificationCenterItemViewModel) {

        init {
            // Same view model hookup as the other holders, under this layout's variable name.
            itemViewBinding.viewModel = notificationCenterItemViewModel
        }
    }

    class CollapseExpandItemViewHolder(
        itemViewBinding: LayoutNotificationCenterCollapseExpandBinding,
        notificationCenterItemViewModel: NotificationCenterItemViewModel
    ) : ItemViewHolder(itemViewBinding.root, notificationCenterItemViewModel) {

        init {
            itemViewBinding.viewModel = notificationCenterItemViewModel
        }
    }
}
