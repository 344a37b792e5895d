/*
 * Shows a mixed list of label, selected-voice and language rows in a RecyclerView. setItems
 * replaces the contents, and getItemViewType reports each item's listItemViewType.
 * onCreateViewHolder maps that type to a holder, and onBindViewHolder hands the matching item to
 * that holder's update. Clicks go to clickListener, which may be set at any time because it is
 * read only when a click happens.
 */
package com.brilabex.navi.settings.voice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.ItemLanguageBinding
import com.brilabex.navi.databinding.LayoutCustomPreferenceItemBinding
import com.brilabex.navi.databinding.LayoutPreferenceCategoryItemBinding
import com.brilabex.navi.settings.viewmodel.CustomPreferenceItemViewModel
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.binding.setStringFormatted

import javax.inject.Inject

class VoiceLanguagesAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<BaseListItem>()

    /**
     * Read at click time, so while it is null, clicks are simply dropped.
     */
    var clickListener: OnVoiceLanguageClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].listItemViewType
    }

    /**
     * Copies the given list into items, so later changes to the caller's list are not seen; every
     * row is then rebound.
     */
    fun setItems(languageListItems: List<BaseListItem>) {
        this.items.apply {
            clear()
            addAll(languageListItems)
        }
        notifyDataSetChanged()
    }

    /**
     * The casts rely on onCreateViewHolder having built each holder from this position's view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectedLanguageViewHolder) {
            holder.update(items[position] as SelectedVoiceListItem)
        } else if (holder is LabelViewHolder) {
            holder.update(items[position] as LabelListItem)
        } else if (holder is LanguageViewHolder) {
            holder.update(items[position] as LanguageListItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // LANGUAGE_ITEM_TYPE and any unknown type fall into the else branch and get a language
        // row.
        return when (viewType) {
            BaseListItem.LABEL_ITEM_TYPE -> LabelViewHolder(LayoutPreferenceCategoryItemBinding.inflate(inflater))
            BaseListItem.SELECTED_VOICE_ITEM_TYPE -> SelectedLanguageViewHolder(LayoutCustomPreferenceItemBinding.inflate(inflater))
            else -> LanguageViewHolder(ItemLanguageBinding.inflate(inflater, parent, false))
        }
    }

    inner class LabelViewHolder(val binding: LayoutPreferenceCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun update(labelListItem: LabelListItem) {
            // Resolves the resource id with the row view's own resources.
            binding.preferenceCategoryItemTitle = itemView.resources.getString(labelListItem.stringRes)
        }
    }

    inner class SelectedLanguageViewHolder(val binding: LayoutCustomPreferenceItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // One view model per holder, created once and then refilled on every bind.
            binding.viewModel = CustomPreferenceItemViewModel()
            binding.root.setOnClickListener { clickListener?.onSelectedVoiceClicked() }
        }

        fun update(item: SelectedVoiceListItem) {
            (binding.viewModel)?.let {
                it.title = item.title
                it.subtitle = FormattedString.from(item.subtitle)
            }
        }
    }

    inner class LanguageViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // Looks up the item by the holder's position at click time, not the item it was
                // bound with.
                if (adapterPosition != RecyclerView.NO_POSITION) clickListener?.onLanguageClick(items[adapterPosition] as LanguageListItem)
            }
        }

        fun update(languageListItem: LanguageListItem) {
            setStringFormatted(binding.title, languageListItem.displayName)
        }
    }

    interface OnVoiceLanguageClickListener {

        fun onSelectedVoiceClicked()

        fun onLanguageClick(languageListItem: LanguageListItem)
    }
}
