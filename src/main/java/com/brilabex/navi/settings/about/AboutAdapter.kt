/*
 * Keeps an ordered list of about entries and shows each one as a preference-style row with a title
 * and a value. The rows pass taps and long presses to the single clickListener, along with the
 * entry at the tapped position. setItems replaces the whole list and redraws every row.
 */
package com.brilabex.navi.settings.about

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.databinding.LayoutCustomPreferenceItemBinding
import com.brilabex.navi.settings.CustomPreferenceViewHolder
import com.brilabex.navi.utils.FormattedString
import javax.inject.Inject

class AboutAdapter @Inject constructor() : RecyclerView.Adapter<AboutAdapter.AboutEntryViewHolder>() {

    /**
     * The adapter owns this list and only setItems changes it, so row positions always index
     * straight into it.
     */
    private val entities = ArrayList<AboutFragmentViewModel.AboutEntry>()

    interface AboutItemClickListener {
        fun onAboutItemClick(aboutEntry: AboutFragmentViewModel.AboutEntry)
        fun onAboutItemLongClick(aboutEntry: AboutFragmentViewModel.AboutEntry): Boolean
    }

    /**
     * When this is null, taps do nothing and long presses report that they were not handled.
     */
    var clickListener: AboutItemClickListener? = null

    override fun onBindViewHolder(holder: AboutEntryViewHolder, position: Int) {
        val item = entities[position]
        // The title is a string resource id and the value is ready-made text, so both are wrapped
        // into FormattedString for the shared row holder.
        holder.update(FormattedString.from(item.title), FormattedString.from(item.value), 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutEntryViewHolder {
        val binding = LayoutCustomPreferenceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AboutEntryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    /**
     * The entries are copied in, so later changes to the caller's list do not show until setItems
     * runs again.
     */
    fun setItems(entities: List<AboutFragmentViewModel.AboutEntry>) {
        this.entities.clear()
        this.entities.addAll(entities)
        notifyDataSetChanged()
    }

    /**
     * The class is inner so it can read entities and clickListener. The listeners are set once per
     * holder and look up the entry by its bound position at click time, so a recycled holder
     * reports its current entry.
     */
    inner class AboutEntryViewHolder(itemBinding: LayoutCustomPreferenceItemBinding) :
            CustomPreferenceViewHolder(itemBinding) {
        init {
            itemBinding.root.setOnClickListener {
                entities.getOrNull(bindingAdapterPosition)?.let { clickListener?.onAboutItemClick(it) }
            }
            itemBinding.root.setOnLongClickListener {
                entities.getOrNull(bindingAdapterPosition)?.let { clickListener?.onAboutItemLongClick(it) } ?: false
            }
        }
    }

}
