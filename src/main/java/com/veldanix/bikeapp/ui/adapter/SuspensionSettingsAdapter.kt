/*
 * Shows saved suspension settings as swipeable rows and turns each item's stored track type,
 * terrain and enduro style into a localized subtitle. The view holder reads the shared items list
 * and writes to two private event sources, which the class exposes as read-only LiveData. Tapping
 * a closed row publishes the setting's id on selectedId. Tapping the delete area closes the swipe,
 * signals the removal to the RecyclerView and publishes the id on deleteRequest. Observers are
 * expected to update items afterwards.
 */
package com.veldanix.bikeapp.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import com.daimajia.swipe.util.Attributes
import com.veldanix.R
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.model.impl.EnduroStyle
import com.veldanix.bikeapp.model.impl.SuspensionSettingsTrackType
import com.veldanix.bikeapp.model.impl.TerrainType
import com.veldanix.bikeapp.model.realm.SuspensionSetting
import com.veldanix.bikeapp.platform.persistence.impl.TerrainAndStyleMapper
import com.veldanix.databinding.ItemSuspensionSettingsListBinding

class SuspensionSettingsAdapter : RecyclerSwipeAdapter<SuspensionSettingsAdapter.SuspensionViewHolder>() {

    /**
     * Only the view holders post to these; outside code sees them through the read-only properties
     * below.
     */
    private val selectedIds = SingleLiveEvent<String>()
    private val deleteRequests = SingleLiveEvent<String>()

    init {
        // In single mode the swipe library keeps only one row open at a time.
        mode = Attributes.Mode.Single
    }

    val deleteRequest: LiveData<String> get() = deleteRequests
    val selectedId: LiveData<String> get() = selectedIds

    /**
     * Each assignment redraws every row, since no diff is computed.
     */
    var items: List<SuspensionSetting> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: SuspensionViewHolder, position: Int) {
        holder.bind(items[position])
        // The swipe item manager tracks the open or closed state per position, so recycled views
        // don't keep another row's swipe state.
        mItemManger.bindView(holder.itemView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuspensionViewHolder {
        val binding = ItemSuspensionSettingsListBinding.inflate((LayoutInflater.from(parent.context)), parent, false)
        return SuspensionViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Must match the id of the SwipeLayout in the row layout, or the swipe manager can't find it.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int = R.id.suspension_settings_list_item_swipe_layout

    /**
     * The state the row's data binding shows: the setting's name and a "track type / detail"
     * subtitle.
     */
    data class SettingsItemState(val name: String, val subtitle: String)

    inner class SuspensionViewHolder(val binding: ItemSuspensionSettingsListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(setting: SuspensionSetting) {
            binding.itemForegroundLayout.setOnClickListener {
                // Swipe is just opened => don't react on the click
                if (binding.suspensionSettingsListItemSwipeLayout.openStatus == SwipeLayout.Status.Close) {
                    selectedIds.value = setting._id
                } else {
                    // A tap on an open row only closes it and selects nothing.
                    binding.suspensionSettingsListItemSwipeLayout.close()
                }
            }

            binding.itemDeleteLayout.setOnClickListener {
                // The swipe is closed without animation, so the row doesn't animate while it is
                // being removed.
                binding.suspensionSettingsListItemSwipeLayout.close(false)
                // The position is read when the click happens, not when the row was bound, so it
                // reflects any shifts made since then.
                notifyItemRemoved(bindingAdapterPosition)
                deleteRequests.value = setting._id
            }

            val trackType = TerrainAndStyleMapper.trackTypeFromDbValue(setting.trackType)
            val terrainName = getTerrainLabel(TerrainAndStyleMapper.terrainTypeFromDbValue(setting.terrainType))
            val enduroStyle = getEnduroStyleLabel(TerrainAndStyleMapper.enduroStyleFromDbValue(setting.enduroStyle))
            val trackTypeName = getTrackTypeLabel(trackType);
            // For example, ENDURO with CLASSIC gives "<enduro label> / <classic label>" and MX
            // uses the terrain label. Any other track type gives the placeholder on both sides of
            // the slash.
            val value = "${trackTypeName} / ${
                when (trackType) {
                    SuspensionSettingsTrackType.ENDURO -> enduroStyle
                    SuspensionSettingsTrackType.MX -> terrainName
                    else -> TRACK_TYPE_UNDEFINED_NAME
                }
            }"

            binding.itemState = SettingsItemState(setting.name, value)
            // Applies the binding right away, so a recycled row never shows the previous item's
            // text.
            binding.executePendingBindings()
        }

        /**
         * Unmatched terrain values map to an empty string, which leaves the subtitle ending in "/
         * ".
         */
        private fun getTerrainLabel(terrain: TerrainType) = when (terrain) {
            TerrainType.SAND -> binding.root.context.getString(R.string.suspension_terrain_sand)
            TerrainType.SOFT -> binding.root.context.getString(R.string.suspension_terrain_soft)
            TerrainType.MEDIUM -> binding.root.context.getString(R.string.suspension_terrain_medium)
            TerrainType.HARD -> binding.root.context.getString(R.string.suspension_terrain_hard)
            else -> ""
        }

        private fun getTrackTypeLabel(trackType: SuspensionSettingsTrackType) = when (trackType) {
            SuspensionSettingsTrackType.MX -> binding.root.context.getString(R.string.suspension_track_type_mx)
            SuspensionSettingsTrackType.ENDURO -> binding.root.context.getString(R.string.suspension_track_type_enduro)
            else -> TRACK_TYPE_UNDEFINED_NAME
        }

        private fun getEnduroStyleLabel(enduroStyle: EnduroStyle) = when (enduroStyle) {
            EnduroStyle.CROSS_COUNTRY -> binding.root.context.getString(R.string.suspension_enduro_style_cross_country)
            EnduroStyle.CLASSIC -> binding.root.context.getString(R.string.suspension_enduro_style_classic)
            EnduroStyle.HARD_ENDURO -> binding.root.context.getString(R.string.suspension_enduro_style_hard_enduro)
            else -> ""
        }
    }

    companion object {
        /**
         * A fixed, untranslated text shown for track types other than MX or ENDURO.
         */
        const val TRACK_TYPE_UNDEFINED_NAME = "<UNDEFINED>"
    }
}
