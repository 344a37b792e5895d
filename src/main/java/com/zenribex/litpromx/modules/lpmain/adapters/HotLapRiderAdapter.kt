/*
 * Binds hot-lap rider rows. Each row loads the rider's profile picture through Glide, shades the
 * rider named by hotLapMetadata.uhash as selected, adds a note for the rider named by
 * baseLapUHash, and forwards taps to a HotLapRiderListener. hotLapMetadata must be assigned before
 * the first bind, because reading an unset lateinit property throws.
 */
package com.zenribex.litpromx.modules.lpmain.adapters

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.RequestManager
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.databinding.ItemKtmHotlapRiderBinding
import com.zenribex.litpromx.modules.lpmain.models.HotLapInfo
import com.zenribex.litpromx.modules.lpmain.models.HotLapRider
import com.zenribex.litpromx.modules.lpmain.models.LPAccessory
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.LPConstants

class HotLapRiderAdapter(
    val isKTM: Boolean,
    private val requestManager: RequestManager?,
    private val listener: HotLapRiderListener
) : DataBindingAdapter<HotLapRider>(DiffCallback()) {

    lateinit var hotLapMetadata: HotLapInfo
    var myHash = ""

    override fun onBindViewHolder(holder: DataBindingViewHolder<HotLapRider>, position: Int) {
        super.onBindViewHolder(holder, position)

        val hotLapRider = getItem(position)
        val isSelected = hotLapMetadata.uhash == hotLapRider.uhash
        val isBestNext = hotLapMetadata.baseLapUHash == hotLapRider.uhash

        val binding = holder.binding as ItemKtmHotlapRiderBinding

        val shadedBackground = binding.shadedBackground
        val hotLapRiderProfileImage = binding.hotLapRiderProfileImage
        val optionalNote = binding.optionalNote

        // The pro ring and thumbs-up flags are set only when LPCache holds metrics for this uhash;
        // otherwise they are cleared.
        val metrics = LPCache.athleteActivityMap[hotLapRider.uhash]
        if (metrics != null) {
            hotLapRiderProfileImage.apply {
                hasProRing = metrics.hasProStatusRing
                hasThumbsUp = metrics.hasProStatusThumb
            }
        } else {
            hotLapRiderProfileImage.apply {
                hasProRing = false
                hasThumbsUp = false
            }
        }

        // Picture source order: the rider's partnerProfilePic, else the URL that LPConstants
        // builds from the uhash. The demo image replaces both when the selected device is a
        // demo-data type.
        var cachedProfilePic: Any? = hotLapRider.partnerProfilePic
        if (cachedProfilePic == null) {
            cachedProfilePic = LPConstants.getProfilePicUrlOptimized(hotLapRider.uhash, true)
        }

        val selectedAccessory = LPSessionManager.selectedDeviceUDID
        if (LPAccessory.isDeviceDemoDataType(selectedAccessory)) {
            cachedProfilePic = KTMThemeHelper.profileDemoData
        }

        // With no RequestManager, no picture is loaded.
        requestManager?.apply {
            load(cachedProfilePic)?.into(hotLapRiderProfileImage)
        }

        binding.root.apply {
            // The selected rider's row is disabled, so tapping it does not call onRiderTapped.
            isEnabled = !isSelected
            setOnClickListener {
                listener.onRiderTapped(hotLapRider)
            }
        }

        shadedBackground.visibility = if (isSelected) View.VISIBLE else View.GONE
        val context = optionalNote.context
        // This is checked before isSelected, so a rider who is both the base lap and the selected
        // one shows the your_hot_lap text.
        if (isBestNext) {
            optionalNote.apply {
                visibility = View.VISIBLE
                text = context.getString(R.string.your_hot_lap)
            }
        } else if (isSelected) {
            optionalNote.apply {
                visibility = View.VISIBLE
                text = context.getString(R.string.selected_hot_lap)
            }
        } else {
            optionalNote.visibility = View.GONE
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_ktm_hotlap_rider
    }

    class DiffCallback : DiffUtil.ItemCallback<HotLapRider>() {
        override fun areItemsTheSame(oldItem: HotLapRider, newItem: HotLapRider): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: HotLapRider, newItem: HotLapRider): Boolean {
            // Items match only by identity, and the same object always has the same uhash, so a
            // matched item is never redrawn by the diff.
            return oldItem.uhash == newItem.uhash
        }
    }
}
