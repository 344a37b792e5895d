/*
 * Shows favorite places below two fixed header rows, Home at position 0 and Work at position 1,
 * built on the shared TbtAwareAdapter item list. Later positions map to favorites by subtracting
 * HEADER_ITEMS_COUNT. When there are no favorites, a single empty-state row sits at position 2
 * instead. The view type from getItemViewType decides which holder onCreateViewHolder inflates.
 * Only favorite rows are rebound on bind, since the header and empty holders get their content
 * when created.
 */
package com.brilabex.navi.favorites.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.R
import com.brilabex.navi.databinding.ItemFavoriteBinding
import com.brilabex.navi.databinding.ItemFavoriteHomeWorkBinding
import com.brilabex.navi.databinding.LayoutFavoritesEmptyStateBinding
import com.brilabex.navi.favorites.data.FavoriteEmptyStateViewComponent
import com.brilabex.navi.favorites.listener.FavoriteSelectableOnClickListener
import com.brilabex.navi.favorites.viewholder.FavoriteSelectableViewHolder
import com.brilabex.navi.favorites.viewmodel.FavoriteItemViewModel
import com.brilabex.navi.favorites.viewmodel.FavoriteSelectableItemViewModel
import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.search.holders.HomeWorkViewHolder
import com.brilabex.navi.search.viewmodel.HomeViewModel
import com.brilabex.navi.search.viewmodel.WorkViewModel
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.results.TbtAwareAdapter

import kotlin.annotation.AnnotationRetention

open class PlacesAdapter(
    protected val homeViewModel: HomeViewModel,
    protected val workViewModel: WorkViewModel,
    protected val countryNameFormatter: CountryNameFormatter
) : TbtAwareAdapter<Favorite>() {

    // no-op until a real listener is set
    override var listener: FavoriteSelectableOnClickListener<Favorite> = object : FavoriteSelectableOnClickListener<Favorite> {}

    /**
     * The lists come new first, then old, the same order as FavoriteDiffCallback's constructor;
     * swapping only one side would diff the lists backwards.
     */
    override fun createDiffCallback(newList: List<Favorite>, oldList: List<Favorite>): DiffUtil.Callback {
        return FavoriteDiffCallback(newList, oldList)
    }

    override fun getItemCount(): Int {
        // An empty list still adds its empty-state row, so no favorites gives 3 rows and four
        // favorites give 6.
        return itemsStartOffset + if (items.isEmpty()) 1 else items.size // always showing empty data hint
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> HOME
            1 -> WORK
            else -> if (items.isEmpty()) EMPTY_VIEW else FAVORITE
        }
    }

    override val itemsStartOffset: Int
        get() {
        return HEADER_ITEMS_COUNT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val selectableHolder = holder as? FavoriteItemSelectableViewHolder
        // The safe cast skips header and empty holders, so the index never goes below zero for
        // positions 0 and 1. Position 2 maps to item 0, and a row gets dashboardVisible while its
        // item index is below getItemsVisibleDashboardCount(); for example, a count of 3 marks
        // positions 2 to 4.
        selectableHolder?.update(items[position - itemsStartOffset], position < itemsVisibleDashboardCount + itemsStartOffset)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the four constants throws IllegalStateException.
        return when (viewType) {
            // Home and Work share one layout and holder type and differ only in the view model
            // passed in.
            HOME -> HomeWorkViewHolder(ItemFavoriteHomeWorkBinding.inflate(inflater, parent, false), homeViewModel)
            WORK -> HomeWorkViewHolder(ItemFavoriteHomeWorkBinding.inflate(inflater, parent, false), workViewModel)
            EMPTY_VIEW -> {
                // The empty state's image and text never change, so they are set once here rather
                // than on bind.
                val viewBinding = LayoutFavoritesEmptyStateBinding.inflate(inflater, parent, false).apply {
                    component = FavoriteEmptyStateViewComponent(
                        R.drawable.favorite_places_empty,
                        FormattedString.from(R.string.your_favorite_places_will_live_here)
                    )
                }
                SimpleViewHolder(viewBinding)
            }
            FAVORITE -> {
                val viewBinding = ItemFavoriteBinding.inflate(inflater, parent, false)
                FavoriteItemSelectableViewHolder(viewBinding)
            }
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    private inner class FavoriteDiffCallback(
        private val newList: List<Favorite>,
        private val oldList: List<Favorite>
    ) : DiffUtil.Callback() {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        /**
         * Identity is the id, so an edited favorite keeps its row and is redrawn in place when
         * areContentsTheSame finds the values unequal.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].id == newList[newItemPosition].id

        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
    }

    private inner class FavoriteItemSelectableViewHolder(
        itemBinding: ItemFavoriteBinding
    ) : FavoriteSelectableViewHolder<Favorite>(itemBinding, itemTouchHelper, controlsViewModel) {
        /**
         * As an inner class, it reads the adapter's current listener and selection each time a
         * view model is built. Selection is tested with contains, which compares by equality.
         */
        override fun createViewModel(favorite: Favorite, dashboardVisible: Boolean): FavoriteSelectableItemViewModel<Favorite> {
            return FavoriteItemViewModel(favorite, listener, countryNameFormatter, selection.contains(favorite), dashboardVisible)
        }
    }

    protected class SimpleViewHolder(viewBinding: ViewDataBinding) : RecyclerView.ViewHolder(viewBinding.root)

    protected companion object {

        /**
         * This is the number of rows before the first favorite, and the position arithmetic in
         * bind and getItemViewType depends on it.
         */
        const val HEADER_ITEMS_COUNT = 2

        const val HOME = 0
        const val WORK = 1
        const val EMPTY_VIEW = 2
        const val FAVORITE = 3

        @Retention(AnnotationRetention.SOURCE)
        annotation class ItemViewType

    }

}
