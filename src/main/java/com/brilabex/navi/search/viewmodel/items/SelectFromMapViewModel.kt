/*
 * The "select from map" row of the search list: a click on the row is passed to the listener set
 * through setOnClickListener (none, nothing happens).
 */
package com.brilabex.navi.search.viewmodel.items

import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.search.holders.SelectFromMapViewHolder

class SelectFromMapViewModel : BindableViewModel() {

    private var onClickListener: SelectFromMapViewHolder.OnClickListener? = null

    fun onItemClick() {
        onClickListener?.onSelectFromMapClick()
    }

    fun setOnClickListener(onClickListener: SelectFromMapViewHolder.OnClickListener) {
        this.onClickListener = onClickListener
    }
}
