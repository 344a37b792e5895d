/*
 * Shows saved favorite routes with a single row type and no header rows, so each adapter position
 * is used directly as an index into the item list. Every row is a
 * FavoriteRouteItemSelectableViewHolder. Its view model is rebuilt on bind from the route, the
 * current listener and whether the route is in the current selection. List changes are diffed by
 * route id for identity and by equality for contents.
 */
package com.brilabex.navi.favorites.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.ItemFavoriteBinding
import com.brilabex.navi.favorites.listener.FavoriteSelectableOnClickListener
import com.brilabex.navi.favorites.viewholder.FavoriteSelectableViewHolder
import com.brilabex.navi.favorites.viewmodel.FavoriteRouteItemViewModel
import com.brilabex.navi.favorites.viewmodel.FavoriteSelectableItemViewModel
import com.brilabex.navi.persistence.model.FavoriteRoute
import com.brilabex.navi.utils.results.TbtAwareAdapter

import javax.inject.Inject

open class RoutesAdapter @Inject constructor() : TbtAwareAdapter<FavoriteRoute>() {

    // no-op until a real listener is set
    override var listener: FavoriteSelectableOnClickListener<FavoriteRoute> = object : FavoriteSelectableOnClickListener<FavoriteRoute> {}

    /**
     * The anonymous callback captures both lists; rows match when their ids are equal and are
     * redrawn when the routes themselves differ.
     */
    override fun createDiffCallback(newList: List<FavoriteRoute>, oldList: List<FavoriteRoute>): DiffUtil.Callback = object : DiffUtil.Callback() {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].id == newList[newItemPosition].id

        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selectableHolder = holder as? FavoriteRouteItemSelectableViewHolder
        // With no offset, position 0 is the first route. The dashboard shows on rows below
        // getItemsVisibleDashboardCount(); for example, a count of 3 marks positions 0 to 2.
        selectableHolder?.update(items[position], position < itemsVisibleDashboardCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because every row uses the same layout.
        val viewBinding = ItemFavoriteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavoriteRouteItemSelectableViewHolder(viewBinding)
    }

    inner class FavoriteRouteItemSelectableViewHolder(
        itemBinding: ItemFavoriteBinding
    ) : FavoriteSelectableViewHolder<FavoriteRoute>(itemBinding, itemTouchHelper, controlsViewModel) {
        /**
         * The listener and selection are read when the view model is built, so later changes reach
         * only rows bound afterwards.
         */
        override fun createViewModel(favorite: FavoriteRoute, dashboardVisible: Boolean): FavoriteSelectableItemViewModel<FavoriteRoute> {
            return FavoriteRouteItemViewModel(favorite, listener, selection.contains(favorite), dashboardVisible)
        }
    }
}
