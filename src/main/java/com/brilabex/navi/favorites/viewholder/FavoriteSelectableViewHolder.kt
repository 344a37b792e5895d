/*
 * Base holder for reorderable favorite rows. The drag handle is wired to the ItemTouchHelper once,
 * at construction. Each update asks the subclass for a new item view model and rebinds it together
 * with the shared list controls view model.
 */
package com.brilabex.navi.favorites.viewholder

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.ItemFavoriteBinding
import com.brilabex.navi.favorites.viewmodel.FavoriteSelectableItemViewModel
import com.brilabex.navi.utils.results.DragHandleTouchListener
import com.brilabex.navi.utils.results.ListControlsViewModel

abstract class FavoriteSelectableViewHolder<T>(
    private val itemBinding: ItemFavoriteBinding,
    itemTouchHelper: ItemTouchHelper,
    private val controlsViewModel: ListControlsViewModel
) : RecyclerView.ViewHolder(itemBinding.root) {

    init {
        itemBinding.dragHandleTouchListener = DragHandleTouchListener(this, itemTouchHelper)
    }

    protected abstract fun createViewModel(favorite: T, dashboardVisible: Boolean): FavoriteSelectableItemViewModel<T>

    fun update(favorite: T, dashboardVisible: Boolean) {
        // A fresh view model per update means nothing from the row's previous item carries over
        // when the holder is recycled.
        itemBinding.favoriteViewModel = createViewModel(favorite, dashboardVisible)
        itemBinding.controlsViewModel = controlsViewModel
    }
}
