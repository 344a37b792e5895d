/*
 * Builds search result rows on top of BaseResultsAdapter, which holds and binds the items. This
 * class only creates SearchResultsViewHolder instances, each given the current click listener and
 * the settings manager.
 */
package com.brilabex.navi.search.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.brilabex.navi.databinding.ItemSearchResultBinding
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.search.holders.SearchResultsViewHolder
import com.brilabex.navi.search.results.SearchResultItem
import com.brilabex.navi.utils.results.BaseResultsAdapter
import com.brilabex.navi.utils.results.CompletingOnClickListener

import javax.inject.Inject

class SearchResultsAdapter @Inject constructor(private val settingsManager: SettingsManager) :
    BaseResultsAdapter<SearchResultItem>() {

    /**
     * Handed to each holder in onCreateViewHolder, so a listener set later reaches only holders
     * built after that.
     */
    private var listener: CompletingOnClickListener<SearchResultItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<out SearchResultItem> {
        val holder = SearchResultsViewHolder(
            ItemSearchResultBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener,
            settingsManager
        )
        return holder
    }

    /**
     * Set this before the list is first laid out if every row must respond to clicks.
     */
    fun setClickListener(listener: CompletingOnClickListener<SearchResultItem>) {
        this.listener = listener
    }
}
