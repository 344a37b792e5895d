/*
 * Lists Bluetooth devices for pairing. `submitList` replaces the device list and redraws every
 * row, and each row shows the device name. Taps are reported through the optional `Interaction`
 * with the row position and the device. All rows share one layout and holder, so no view type is
 * used.
 */
package com.zenribex.litpromx.modules.sync.adapters

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenribex.litpromx.modules.lpmain.util.animateViewClick
import com.zenribex.litpromx.modules.sync.databinding.LayoutRbPairingListItemBinding

class RBPairingListAdapter(
    private val interaction: Interaction? = null
):  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Interaction {
        fun onItemSelected(position: Int, device: BluetoothDevice)
    }

    private var deviceList: List<BluetoothDevice> = listOf()

    override fun getItemCount(): Int {
        return deviceList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RBItem -> holder.bind(deviceList[position])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = LayoutRbPairingListItemBinding.inflate(
            LayoutInflater.from( parent.context),
            parent,
            false
        );
        return RBItem( binding, interaction)
    }

    /**
     * A null list is treated as empty, and null entries are dropped before the list is stored. The
     * whole list is then redrawn.
     */
    fun submitList(deviceList: List<BluetoothDevice>?) {
        val src = deviceList?.toMutableList() ?: mutableListOf()
        this.deviceList = src.filterNotNull()
        notifyDataSetChanged()
    }

    class RBItem(
        private val itemBinding: LayoutRbPairingListItemBinding,
        private val interaction: Interaction?
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: BluetoothDevice) {
            itemBinding.deviceID.text = item.name
            // Clears the status text, since a recycled holder may still show text from an earlier
            // bind.
            itemBinding.status.text = ""
            itemView.setOnClickListener {
                // Plays the click animation, then notifies the listener with the position read at
                // tap time.
                it.animateViewClick()
                interaction?.onItemSelected(bindingAdapterPosition, item)
            }
        }
        /**
         * Maps the three bond-state constants to upper-case labels, with a catch-all label for any
         * other value.
         */
        private fun getFriendlyBondStateName(bondState: Int): String {
            return when(bondState) {
                BluetoothDevice.BOND_NONE -> "NO BOND"
                BluetoothDevice.BOND_BONDING -> "BONDING"
                BluetoothDevice.BOND_BONDED -> "BONDED"
                else -> "HUH???"
            }
        }
    }

}
