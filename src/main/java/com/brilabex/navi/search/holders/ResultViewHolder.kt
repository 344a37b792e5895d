/*
 * Base holder that binds a result view model to the layout's resultViewModel variable once.
 * Rebinding a recycled row then goes through update, which swaps the shown item inside the same
 * view model. clear is passed to the view model to reset it.
 */
package com.brilabex.navi.search.holders

import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding

import com.brilabex.navi.BR
import com.brilabex.navi.utils.results.BaseResultsAdapter
import com.brilabex.navi.utils.results.viewmodel.BaseResultItemViewModel

abstract class ResultViewHolder<T>(itemViewBinding: ViewDataBinding,
                                   private val itemViewModel: BaseResultItemViewModel<T>)
    : BaseResultsAdapter.ViewHolder<T>(itemViewBinding) {

    /**
     * Done once here, so update only has to change the view model's data, never the binding
     * variable itself.
     */
    init {
        itemViewBinding.setVariable(BR.resultViewModel, itemViewModel)
    }

    @CallSuper
    fun clear() {
        itemViewModel.clear()
    }

    override fun update(result: T) {
        itemViewModel.updateResult(result)
    }
}
