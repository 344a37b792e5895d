/*
 * Binds the given MyPositionViewModel to the typed my-position item layout once, at creation. The
 * nested listener receives the current position already wrapped as PoiData.
 */
package com.brilabex.navi.search.holders

import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.ItemSearchMyPositionBinding
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.search.viewmodel.items.MyPositionViewModel

class MyPositionViewHolder(myPositionBinding: ItemSearchMyPositionBinding,
                           myPositionViewModel: MyPositionViewModel)
    : RecyclerView.ViewHolder(myPositionBinding.root) {

    init {
        myPositionBinding.viewModel = myPositionViewModel
    }

    interface OnClickListener {
        fun onMyPositionClick(poiData: PoiData)
    }
}
