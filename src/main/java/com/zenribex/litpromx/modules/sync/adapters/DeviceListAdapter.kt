/*
 * Shows a mixed list of devices, picking one of three row layouts from each device's UDID: plain
 * devices, BikeKit accessories and RaceBox units. submitList swaps in a new list and wraps RaceBox
 * entries so they can hold a live status. updateRaceboxDevice, onRaceboxConnecting and
 * onRaceboxDisconnecting change that status in place and rebind just the affected row. Row taps
 * are passed out through the optional Interaction callbacks, and the index passed with RaceBox
 * actions is the row position that the status methods expect.
 */
/*
 * Converts a Device into an RBDevice by copying its fields and adding a session status.
 */
package com.zenribex.litpromx.modules.sync.adapters

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenribex.litpromx.modules.lpmain.models.Device
import com.zenribex.litpromx.modules.lpmain.models.LPAccessory
import com.zenribex.litpromx.modules.lpmain.session.RBStatus
import com.zenribex.litpromx.modules.lpmain.session.RaceboxMode
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.animateViewClick
import com.zenribex.litpromx.modules.sync.R
import com.zenribex.litpromx.modules.sync.databinding.LayoutBkDeviceListItemBinding
import com.zenribex.litpromx.modules.sync.databinding.LayoutDeviceListItemBinding
import timber.log.Timber

/**
 * When interaction is null, rows still render but taps do nothing beyond the click animation.
 */
class DeviceListAdapter(
        private val interaction: Interaction? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until the first submitList, so the count is zero. It is mutable so updateRaceboxDevice
     * can replace one entry without rebuilding the list.
     */
    private var deviceList: MutableList<Device>? = null

    override fun getItemCount(): Int {
        return deviceList?.size ?: 0
    }

    /**
     * The RaceBox check must agree with the one in submitList. The RB_DEVICE row casts its item to
     * RBDevice, and only submitList performs that wrapping.
     */
    override fun getItemViewType(position: Int): Int {
        val item = deviceList?.get(position)
        if (item == null) {
            Timber.d("NZN_RBLE: device null")
            return DEVICE
        }

        return if (LPAccessory.isDeviceBikeKitAccessoryType(item.deviceUDID)){
            BK_DEVICE
        } else if (LPAccessory.isDeviceRaceBoxAccessoryType(item.deviceUDID)){
            RB_DEVICE
        } else {
            DEVICE
        }
    }

    /**
     * The holder type comes from getItemViewType. A RaceBox position always gets an
     * RBDeviceViewHolder, and its item has already been wrapped as an RBDevice.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = deviceList?.get(position)

        if (item==null){
            Timber.d("NZN_RBLE: device null")
            return
        }

        when (holder){
            is DeviceViewHolder -> {
                holder.bind(item)
            }
            is BKDeviceViewHolder -> {
                holder.bind(item)
            }
            is RBDeviceViewHolder -> {
                // The position is handed to the holder so RaceBox callbacks can report which row
                // to update later.
                holder.bind(item as RBDevice, position)
            }
        }
    }

    /**
     * RaceBox rows reuse the BikeKit layout but bind it differently. Any view type other than the
     * three constants throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DEVICE -> {
                val binding = LayoutDeviceListItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )
                DeviceViewHolder(binding, interaction)
            }
            BK_DEVICE -> {
                val binding = LayoutBkDeviceListItemBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )
                BKDeviceViewHolder(binding, interaction)
            }
            RB_DEVICE -> {
                val binding = LayoutBkDeviceListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                RBDeviceViewHolder(binding, interaction)
            }
            else -> throw Exception()
        }
    }

    /**
     * Only RaceBox entries are affected; other device types are ignored by the safe cast. The
     * index must be a valid position in the current list. Rebinding shows a disabled Connecting
     * button.
     */
    fun onRaceboxConnecting(index: Int){
        val item = (deviceList?.get(index)) as? RBDevice
        if (item!=null) {
            item.rbStatus.connectionStatus = "connecting"
            notifyItemChanged(index)
        }
    }

    /**
     * Same as onRaceboxConnecting, but the rebound row shows a disabled Disconnecting button.
     */
    fun onRaceboxDisconnecting(index: Int){
        val item = (deviceList?.get(index)) as? RBDevice
        if (item!=null) {
            item.rbStatus.connectionStatus = "disconnecting"
            notifyItemChanged(index)
        }
    }

    fun submitList(deviceList: List<Device>){
        // RaceBox devices are wrapped so they can carry their live status
        this.deviceList = deviceList.map {
            var item = it
            if (LPAccessory.isDeviceRaceBoxAccessoryType(it.deviceUDID)){
                item = item.toRBDevice(RBStatus.defaultRBStatus)
            }
            item
        }.toMutableList()

        // Every row is rebound, because the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    /**
     * Looks up the first row whose UDID matches, so with duplicate UDIDs only the first is
     * updated. A missing list or an unknown UDID is logged and ignored. The matched entry must be
     * a RaceBox row, because it is cast to RBDevice.
     */
    fun updateRaceboxDevice(deviceUDID: String, status: RBStatus){
        if (deviceList==null){
            Timber.d("NZN_RBLE: updateRBDeviceByUDIDandStatus deviceList null")
            return
        }
        val deviceIndex = deviceList!!.indexOfFirst {
            it.deviceUDID == deviceUDID
        }

        if (deviceIndex==-1){
            Timber.d("NZN_RBLE: RB btDevice connected not found in device list")
            return
        }

        Timber.d("NZN_RBLE: Update list with RB status $status")

        val rbDevice = (deviceList!![deviceIndex] as RBDevice).apply {
            this.rbStatus = status
        }

        deviceList!![deviceIndex] = rbDevice

        // Only the changed row is rebound, which refreshes its battery text, buttons and progress
        // bar.
        notifyItemChanged(deviceIndex)
        Timber.d("TIME END 2 ${System.currentTimeMillis()}")
    }

    /**
     * Listeners read bindingAdapterPosition when tapped, not when bound, so they report the row's
     * current position.
     */
    class DeviceViewHolder
    constructor(
            private val itemBinding: LayoutDeviceListItemBinding,
            private val interaction: Interaction?
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        private val defaultSyncText = itemBinding.syncDataBtn.text
        private val defaultSyncTint = itemBinding.syncDataBtn.backgroundTintList

        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: Device) = with(itemView) {
            itemBinding.nickname.text = item.deviceNickname

            itemBinding.deviceType.apply {
                text = LPAccessory.getDeviceTypeString(item.deviceUDID)
            }

            itemBinding.pastSyncsBtn.setOnClickListener {
                it.animateViewClick()
                interaction?.pastSyncsSelected(bindingAdapterPosition, item)
            }

            itemBinding.syncDataBtn.setOnClickListener {
                it.animateViewClick()
                interaction?.syncSelected(bindingAdapterPosition, item)
            }

            itemBinding.syncDataBtn.text = defaultSyncText
            itemBinding.syncDataBtn.setBackgroundTintList(defaultSyncTint)
            // The order of checks matters: watch types first, then mobile, then XGPS, which keeps
            // the layout's defaults. Everything else gets the grey button tint.
            if (LPAccessory.isDeviceAnyWatchType(item.deviceUDID)) {
                itemBinding.syncDataBtn.text = resources.getString(R.string.need_help)
                val color = ContextCompat.getColor(itemView.context, R.color.grey3)
                itemBinding.syncDataBtn.setBackgroundTintList(ColorStateList.valueOf(color))
            } else if (LPAccessory.isDeviceMobileType(item.deviceUDID)) {
                itemBinding.nickname.text = resources.getString(R.string.track_using_phone)
                itemBinding.syncDataBtn.text = resources.getString(R.string.start_session)
            } else if (LPAccessory.isDeviceXGPSAccessoryType(item.deviceUDID)){
            } else {
                itemBinding.syncDataBtn.apply {
                    setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey3)))
                }
            }
        }
    }

    /**
     * Holders are recycled between rows, so bind rewrites every view it may have changed for an
     * earlier RaceBox.
     */
    class RBDeviceViewHolder
    constructor(
        private val itemBinding: LayoutBkDeviceListItemBinding,
        private val interaction: Interaction?
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: RBDevice, index: Int) = with(itemView) {
            itemBinding.nickname.text = item.deviceNickname

            // Takes the text after the last hyphen of the UDID, or the whole UDID if it has none.
            // A value starting with RB3 selects the first model label and the cable icon.
            val last3Sequence = item.deviceUDID.split("-").last()
            itemBinding.name.text = if (last3Sequence.startsWith("RB3")) "Racebox Micro" else "RaceBox Mini S"
            itemBinding.deviceUdid.text = "ID #: ${last3Sequence}"
            itemBinding.connectBtn.visibility = View.VISIBLE
            // The button is re-enabled before the status switch below, which disables it again for
            // connecting, disconnecting or syncing. Without this reset, a disabled state from a
            // recycled row would carry over.
            itemBinding.connectBtn.isEnabled = true
            if (last3Sequence.startsWith("RB3")){
                itemBinding.batteryIcon.setImageDrawable(AppCompatResources.getDrawable(itemView.context, R.drawable.baseline_cable_24))
            } else {
                itemBinding.batteryIcon.setImageDrawable(AppCompatResources.getDrawable(itemView.context, R.drawable.ic_baseline_battery_charging_full_24))
            }

            // While charging, the charging label replaces the battery reading.
            if (item.rbStatus.connectionStatus == "connected" && item.rbStatus.batteryIsCharging == true){
                itemBinding.connectedStatus.text = resources.getString(R.string.charging)
            } else if (item.rbStatus.connectionStatus == "connected"){
                if (last3Sequence.startsWith("RB3")){
                    // For RB3 units the raw value is read in tenths of a volt. For example, 42
                    // becomes 4.2V, and a null value shows 0.0V.
                    itemBinding.connectedStatus.text = String.format("%.1fV", (item.rbStatus.batteryPercentage ?: 0) / 10f)
                } else {
                    itemBinding.connectedStatus.text = item.rbStatus.batteryPercentage?.let { "$it%" } ?: ""
                }
            } else {
                itemBinding.connectedStatus.text = resources.getString(R.string.n_c)
            }

            // Each status produces a label, a tint and a click action together. The connecting,
            // disconnecting and unknown states get a no-op action.
            val (buttonText, buttonBackground, buttonAction) = when (item.rbStatus.connectionStatus) {
                "disconnected" -> {
                    Triple(
                        resources.getString(R.string.connect),
                        ContextCompat.getColor(itemView.context, R.color.lp_leaderboard_green),
                        { interaction?.rbConnect(item, index) }
                    )
                }
                "connected" -> {
                    itemBinding.connectBtn.isEnabled = !item.rbStatus.isSyncing

                    // Any recording status other than not_recording is treated as recording, which
                    // offers End Recording.
                    val (buttonText, buttonBackground, buttonAction) = when (item.rbStatus.recordingStatus) {
                        "not_recording" -> {
                            Triple(
                                resources.getString(R.string.start_recording),
                                ContextCompat.getColor(itemView.context, R.color.green_button),
                                { interaction?.rbTapStartRecording(item, index) }
                            )
                        }
                        else -> {
                            Triple(
                                resources.getString(R.string.end_recording),
                                ContextCompat.getColor(itemView.context, R.color.red),
                                { interaction?.rbTapEndRecording(item, index) }
                            )
                        }
                    }
                    // During a sync the recording label and action are kept but tinted grey. The
                    // button is disabled by the line above.
                    Triple(
                        buttonText,
                        if (item.rbStatus.isSyncing) ContextCompat.getColor(itemView.context, R.color.grey3) else buttonBackground,
                        buttonAction
                    )
                }
                "connecting" -> {
                    itemBinding.connectBtn.isEnabled = false
                    Triple(
                        resources.getString(R.string.connecting),
                        ContextCompat.getColor(itemView.context, R.color.grey3),
                        { }
                    )
                }
                "disconnecting" -> {
                    itemBinding.connectBtn.isEnabled = false
                    Triple(
                        resources.getString(R.string.disconnecting),
                        ContextCompat.getColor(itemView.context, R.color.grey3),
                        { }
                    )
                }
                else -> {
                    Triple(
                        "unknown",
                        ContextCompat.getColor(itemView.context, R.color.grey3),
                        { }
                    )
                }
            }
            itemBinding.connectBtn.text = buttonText
            // Expects syncProgress as a fraction and truncates it to a percent, so 0.375 animates
            // to 37.
            itemBinding.progress.setProgressCompat((item.rbStatus.syncProgress * 100).toInt(), true)
            itemBinding.connectBtn.setBackgroundTintList(ColorStateList.valueOf(buttonBackground))
            // The listener is replaced on every bind so it runs the action chosen for the current
            // status.
            itemBinding.connectBtn.setOnClickListener {
                it.animateViewClick()
                buttonAction.invoke()
            }

            itemBinding.pastSyncsBtn.setOnClickListener {
                it.animateViewClick()
                interaction?.pastSyncsSelected(bindingAdapterPosition, item)
            }

            itemBinding.prefsBtn.setOnClickListener {
                it.animateViewClick()
                interaction?.rbInfoSelected(item)
            }

            // Bottom
            if (item.rbStatus.connectionStatus == "connected"){
                itemBinding.activeStatusBtn.isEnabled = !item.rbStatus.isSyncing

                itemBinding.activeStatusBtn.setBackgroundTintList(ColorStateList.valueOf(if (item.rbStatus.isSyncing) ContextCompat.getColor(itemView.context, R.color.grey3) else ContextCompat.getColor(itemView.context, R.color.info_blue)))

                if (item.rbStatus.raceboxMode == RaceboxMode.SMART){
                    itemBinding.activeStatus.visibility = View.VISIBLE
                    itemBinding.activeStatusBtn.visibility = View.VISIBLE
                    // SMART mode requires activeUntil to be non-null. It is divided by 1000 before
                    // being passed to the seconds-based time formatter.
                    itemBinding.activeStatus.text = resources.getString(R.string.racebox_smart_mode_until_msg, DateUtils.epochSecondsTohhmma(item.rbStatus.activeUntil!!/1000))
                    itemBinding.activeStatusBtn.text = resources.getString(R.string.cancel)
                    // In both modes the lower button calls rbDisconnect, labelled Cancel for SMART
                    // and Disconnect for MANUAL.
                    itemBinding.activeStatusBtn.setOnClickListener {
                        it.animateViewClick()
                        interaction?.rbDisconnect(item, index)
                    }
                } else if (item.rbStatus.raceboxMode == RaceboxMode.MANUAL){
                    itemBinding.activeStatus.visibility = View.VISIBLE
                    itemBinding.activeStatusBtn.visibility = View.VISIBLE
                    itemBinding.activeStatus.text = resources.getString(R.string.racebox_manual_mode_msg)
                    itemBinding.activeStatusBtn.text = resources.getString(R.string.disconnect)
                    itemBinding.activeStatusBtn.setOnClickListener {
                        it.animateViewClick()
                        interaction?.rbDisconnect(item, index)
                    }
                }
            } else {
                // While not connected, the mode message is shown without its action button.
                itemBinding.activeStatusBtn.visibility = View.GONE
                if (item.rbStatus.raceboxMode == RaceboxMode.SMART){
                    itemBinding.activeStatus.visibility = View.VISIBLE
                    itemBinding.activeStatus.text = resources.getString(R.string.racebox_smart_mode_until_msg, DateUtils.epochSecondsTohhmma(item.rbStatus.activeUntil!!/1000))
                } else if (item.rbStatus.raceboxMode == RaceboxMode.MANUAL){
                    itemBinding.activeStatus.visibility = View.VISIBLE
                    itemBinding.activeStatus.text = resources.getString(R.string.racebox_manual_mode_msg)
                } else {
                    itemBinding.activeStatus.visibility = View.GONE
                    itemBinding.activeStatus.text = ""
                }
            }

        }
    }

    /**
     * BikeKit rows only bind the nickname and two listeners. Other views keep their layout
     * defaults.
     */
    class BKDeviceViewHolder
    constructor(
            private val itemBinding: LayoutBkDeviceListItemBinding,
            private val interaction: Interaction?
    ) : RecyclerView.ViewHolder(itemBinding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: Device) = with(itemView) {
            itemBinding.nickname.text = item.deviceNickname

            itemBinding.pastSyncsBtn.setOnClickListener {
                it.animateViewClick()
                interaction?.pastSyncsSelected(bindingAdapterPosition, item)
            }

            itemBinding.prefsBtn.setOnClickListener {
                it.animateViewClick()
                interaction?.bkPrefsSeleced(item)
            }
        }
    }

    /**
     * Implemented by the screen hosting the list. The index values are row positions, matching
     * what onRaceboxConnecting and onRaceboxDisconnecting expect.
     */
    interface Interaction {
        fun pastSyncsSelected(position: Int, item: Device)
        fun syncSelected(position: Int, item: Device)
        fun bkPrefsSeleced(device: Device)
        fun rbConnect(device: Device, index: Int)
        fun rbTapStartRecording(device: Device, index: Int)
        fun rbTapEndRecording(device: Device, index: Int)
        fun rbDisconnect(device: Device, index: Int)
        fun rbInfoSelected(device: Device)
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder. They must stay
     * distinct.
     */
    companion object {
        private const val DEVICE = 0
        private const val BK_DEVICE = 1
        private const val RB_DEVICE = 2
    }
}

/**
 * The status always comes from the caller and never from the Device.
 */
fun Device.toRBDevice(rbStatus: RBStatus): RBDevice {
    return RBDevice(
            deviceUDID = this.deviceUDID,
            deviceHRM = this.deviceHRM,
            deviceNickname = this.deviceNickname,
            access = this.access,
            username = this.username,
            owner = this.owner,
            rbStatus = rbStatus
    )
}
