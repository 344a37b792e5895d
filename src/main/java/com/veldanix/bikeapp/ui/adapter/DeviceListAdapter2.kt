/*
 * Shows a fixed list of devices, each row reading "name (id)", with at most one selected item that
 * shows a progress bar in place of its start image. The owner drives the adapter by setting
 * selectedItem, itemsEnabled and onItemClick and then asking it to rebind. The adapter never
 * changes these fields itself.
 */
package com.veldanix.bikeapp.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldanix.databinding.ItemBluetoothDeviceHrmBinding

class DeviceListAdapter2(val items: List<DeviceItemData>) :
    RecyclerView.Adapter<DeviceListAdapter2.DeviceViewHolder>() {
    class DeviceViewHolder(val binding: ItemBluetoothDeviceHrmBinding) :
        RecyclerView.ViewHolder(binding.root)

    data class DeviceItemData(
        var deviceName: String,
        var deviceId: String
    ) {
        /**
         * Replaces the generated text with an ItemData label, while equality still compares both
         * name and id.
         */
        override fun toString(): String {
            return "ItemData(deviceName=$deviceName, deviceId=$deviceId)"
        }
    }

    var itemsEnabled = false
    var onItemClick: ((DeviceItemData) -> Unit)? = null
    /**
     * Compared with == in onBindViewHolder, so any item with the same name and id counts as
     * selected, even if it is another instance.
     */
    var selectedItem: DeviceItemData? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding = ItemBluetoothDeviceHrmBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        // getOrNull leaves the holder untouched, rather than throwing, when the position falls
        // outside items.
        items.getOrNull(position)?.let { item ->
            val isActive = item == selectedItem

            // Set the item data to the UI elements
            holder.binding.imageViewStartImage.setVisibility(
                if (isActive)
                    View.INVISIBLE
                else
                    View.VISIBLE
            )

            holder.binding.progressBar.setVisibility(
                if (isActive)
                    View.VISIBLE
                else
                    View.INVISIBLE
            )

            holder.binding.textViewTitle.text = "${item.deviceName} (${item.deviceId})"
            // The title is enabled only while itemsEnabled is false, which is also the only time a
            // tap is forwarded.
            holder.binding.textViewTitle.setEnabled(!itemsEnabled)

            // Handle item click
            holder.binding.root.setOnClickListener {
                if (!itemsEnabled) {
                    onItemClick?.invoke(item)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
