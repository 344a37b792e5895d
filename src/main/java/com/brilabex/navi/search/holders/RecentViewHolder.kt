/*
 * Shows a Recent entry in the shared search-result layout. It uses a RecentSearchItemViewModel
 * built from the country formatter and an optional listener. That listener type adds a long-click
 * callback on top of the normal result click.
 */
package com.brilabex.navi.search.holders

import android.view.View

import com.brilabex.navi.databinding.ItemSearchResultBinding
import com.brilabex.navi.persistence.model.Recent
import com.brilabex.navi.search.viewmodel.items.RecentSearchItemViewModel
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.results.OnClickListener

class RecentViewHolder(itemViewBinding: ItemSearchResultBinding,
                       countryNameFormatter: CountryNameFormatter,
                       listener: OnRecentClickListener?)
    : ResultViewHolder<Recent>(itemViewBinding, RecentSearchItemViewModel(countryNameFormatter, listener)) {

    /**
     * Receives the clicked Recent and its view, so the handler can anchor UI to the row.
     */
    interface OnRecentClickListener: OnClickListener<Recent> {
        fun onRecentLongClick(result: Recent, view: View)
    }
}
