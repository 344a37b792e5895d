/*
 * Renders a mixed list of voice group headers and voice entries in a RecyclerView, picking each
 * row's layout from the item's listItemType. setItems replaces the whole backing list and rebinds
 * everything. onCreateViewHolder builds a holder with its own view model, and onBindViewHolder
 * pushes the item at the position into that view model. Clicks on entry rows go to the optional
 * clickListener as an adapter position, so the caller maps that position back to its own data.
 */
package com.brilabex.navi.settings.voice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.LayoutDescriptionPreferenceItemBinding
import com.brilabex.navi.databinding.LayoutVoiceEntryItemBinding
import com.brilabex.navi.settings.viewmodel.DescriptionPreferenceViewModel
import com.brilabex.navi.settings.voice.viewmodel.VoiceEntryViewModel

import javax.inject.Inject

/**
 * A RecyclerView adapter class used to display voices list.
 */
class VoicesManagementAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Interface used to notify listeners about item click events.
     */
    interface VoiceClickListener {

        /**
         * Called when item on [position] in adapter was clicked.
         *
         * @param position of item clicked in adapter
         */
        fun onVoiceClick(position: Int)

    }

    /**
     * Owned by the adapter and changed only by setItems, so a clicked position indexes into the
     * list last passed there.
     */
    private val items = ArrayList<VoiceListItem>()
    /**
     * [VoiceClickListener] used to notify listeners about item click events.
     */
    var clickListener: VoiceClickListener? = null

    /**
     * The item's listItemType is passed straight through; onCreateViewHolder treats 0 as an entry
     * and any other value as a group header.
     */
    override fun getItemViewType(position: Int): Int = items[position].listItemType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type decides the cast, so an item whose listItemType disagrees with its
        // class, e.g. a VoiceGroupListItem reporting 0, throws ClassCastException here.
        when (holder) {
            is VoiceGroupViewHolder -> holder.update(items[position] as VoiceGroupListItem)
            is VoiceEntryViewHolder -> holder.update(items[position] as VoiceEntryListItem)
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // view type 0 is a voice entry, anything else a voice group header
        return if (viewType == 0) {
            val binding = LayoutVoiceEntryItemBinding.inflate(inflater, parent, false)
            VoiceEntryViewHolder(binding)
        } else {
            val binding = LayoutDescriptionPreferenceItemBinding.inflate(inflater, parent, false)
            VoiceGroupViewHolder(binding)
        }
    }

    /**
     * Replaces items stored in adapter.
     *
     * @param items new adapter items
     */
    fun setItems(items: List<VoiceListItem>) {
        this.items.clear()
        // Only the references are copied, so later add or remove calls on the caller's list do not
        // reach the adapter until setItems is called again.
        this.items.addAll(items)
        // No diffing is done, so every visible row is rebound.
        notifyDataSetChanged()
    }

    private inner class VoiceGroupViewHolder(private val itemBinding: LayoutDescriptionPreferenceItemBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            // One view model per holder, created once and then mutated by update on every bind.
            itemBinding.viewModel = DescriptionPreferenceViewModel()
        }

        /**
         * Updates the view model linked to this view holder with data from provided [voiceGroupEntry].
         */
        fun update(voiceGroupEntry: VoiceGroupListItem) {
            itemBinding.viewModel?.update(voiceGroupEntry.title, voiceGroupEntry.description)
        }
    }

    private inner class VoiceEntryViewHolder(private val itemBinding: LayoutVoiceEntryItemBinding)
        : RecyclerView.ViewHolder(itemBinding.root) {

        init {
            itemBinding.voiceEntryViewModel = VoiceEntryViewModel()
            // The position is read at click time rather than captured at bind time; between a data
            // change and the next layout it can be RecyclerView.NO_POSITION (-1), which is passed
            // on unchanged.
            itemView.setOnClickListener { clickListener?.onVoiceClick(adapterPosition) }
        }

        /**
         * Updates the view model linked to this view holder with data from provided [voiceEntry].
         */
        fun update(voiceEntry: VoiceEntryListItem) {
            itemBinding.voiceEntryViewModel?.updateVoiceEntry(voiceEntry)
        }
    }

}
