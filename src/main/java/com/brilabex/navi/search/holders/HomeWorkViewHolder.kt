/*
 * Attaches a home/work view model to a generic data binding by setting its viewModel variable
 * once, when the holder is created. The listener callbacks carry a nullable Place with an integer
 * placeType, so one handler can serve several place slots.
 */
package com.brilabex.navi.search.holders

import android.content.Context
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.BR
import com.brilabex.navi.persistence.model.Place
import com.brilabex.navi.search.viewmodel.BaseHomeWorkViewModel

class HomeWorkViewHolder(dataBinding: ViewDataBinding,
                         viewModel: BaseHomeWorkViewModel) : RecyclerView.ViewHolder(dataBinding.root) {

    init {
        dataBinding.setVariable(BR.viewModel, viewModel)
    }

    /**
     * Long click returns a Boolean, which tells the caller whether the click was consumed.
     */
    interface OnClickListener {
        fun onPlaceClick(place: Place?, placeType: Int, context: Context)
        fun onPlaceLongClick(place: Place?, placeType: Int, view: View): Boolean
        fun onCloseClick(placeType: Int)
    }
}
