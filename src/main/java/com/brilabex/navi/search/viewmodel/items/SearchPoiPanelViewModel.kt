/*
 * The POI panel row of the search list: category group buttons, "more" and favourites, each
 * passed on to the panel's listener (none, nothing happens).
 */
package com.brilabex.navi.search.viewmodel.items

import com.brilabex.navi.search.holders.PoiPanelViewHolder

class SearchPoiPanelViewModel(private val listener: PoiPanelViewHolder.OnClickListener?) {

    fun onCategoryGroupClick(poiGroup: String) {
        listener?.onPoiPanelCategoryGroupClicked(poiGroup)
    }

    fun onMoreClick() {
        listener?.onPoiPanelMoreClicked()
    }

    fun onFavoritesClick() {
        listener?.onFavoritesClicked()
    }
}
