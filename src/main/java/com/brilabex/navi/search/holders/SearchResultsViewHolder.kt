/*
 * Holds one autocomplete result row of the search list, bound to a SearchResultItemViewModel.
 */
package com.brilabex.navi.search.holders

import com.brilabex.navi.databinding.ItemSearchResultBinding
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.search.results.SearchResultItem
import com.brilabex.navi.search.viewmodel.items.SearchResultItemViewModel
import com.brilabex.navi.utils.results.CompletingOnClickListener

/**
 * Each holder creates its own SearchResultItemViewModel from the listener and settingsManager and
 * hands it, with the binding, to ResultViewHolder. A null listener is passed on to the view model
 * as it is.
 */
class SearchResultsViewHolder(itemViewBinding: ItemSearchResultBinding,
                              listener: CompletingOnClickListener<SearchResultItem>?,
                              settingsManager: SettingsManager)
    : ResultViewHolder<SearchResultItem>(itemViewBinding, SearchResultItemViewModel(listener, settingsManager))
