package com.brilabex.navi.search.holders

import com.brilabex.navi.databinding.ItemSearchPoiPanelBinding
import com.brilabex.navi.persistence.data.entities.RecentEntity
import com.brilabex.navi.search.viewmodel.items.SearchPoiPanelViewModel
import com.brilabex.navi.utils.results.BaseResultsAdapter

/**
 * The listener may be null; it is passed straight to the panel view model.
 */
class PoiPanelViewHolder(itemViewBinding: ItemSearchPoiPanelBinding, listener: OnClickListener?)
    : BaseResultsAdapter.ViewHolder<RecentEntity>(itemViewBinding) {

    init {
        // The panel's view model is created once per holder and does not depend on any row data.
        itemViewBinding.poiPanelViewModel = SearchPoiPanelViewModel(listener)
    }

    /**
     * Empty on purpose, since the panel shows the same content whatever RecentEntity the adapter
     * supplies.
     */
    override fun update(result: RecentEntity) { }

    interface OnClickListener {
        fun onPoiPanelCategoryGroupClicked(poiGroup: String)
        fun onPoiPanelMoreClicked()
        fun onFavoritesClicked()
    }
}
