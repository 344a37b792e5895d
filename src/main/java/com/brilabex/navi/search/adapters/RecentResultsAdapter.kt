/*
 * Feeds a RecyclerView with a fixed set of action rows followed by a growing list of Recent
 * entries. Adapter positions are split at additionalItems.size. Positions below it map one-to-one
 * onto additionalItems and use that entry's ItemType as the view type. Higher positions map to
 * recents at position minus that size. Each mutator changes its backing list first and then sends
 * the notify call with a position computed from this split. Click listeners are read only when
 * holders are created, so they reach only holders built after they are set.
 */
package com.brilabex.navi.search.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.ItemSearchHomeWorkBinding
import com.brilabex.navi.databinding.ItemSearchMyPositionBinding
import com.brilabex.navi.databinding.ItemSearchPoiPanelBinding
import com.brilabex.navi.databinding.ItemSearchResultBinding
import com.brilabex.navi.databinding.ItemSearchSelectFromMapBinding
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.persistence.model.Recent
import com.brilabex.navi.search.holders.HomeWorkViewHolder
import com.brilabex.navi.search.holders.MyPositionViewHolder
import com.brilabex.navi.search.holders.PoiPanelViewHolder
import com.brilabex.navi.search.holders.RecentViewHolder
import com.brilabex.navi.search.holders.SelectFromMapViewHolder
import com.brilabex.navi.search.viewmodel.HomeViewModel
import com.brilabex.navi.search.viewmodel.WorkViewModel
import com.brilabex.navi.search.viewmodel.items.MyPositionViewModel
import com.brilabex.navi.search.viewmodel.items.SelectFromMapViewModel
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.results.BaseResultsAdapter

import kotlin.annotation.AnnotationRetention

class RecentResultsAdapter(
    private val settingsManager: SettingsManager,
    private val countryNameFormatter: CountryNameFormatter,
    private val homeViewModel: HomeViewModel,
    private val workViewModel: WorkViewModel,
    private val myPositionViewModel: MyPositionViewModel,
    private val selectFromMapViewModel: SelectFromMapViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * SOURCE retention means this only lets lint check that Int parameters hold one of these
     * constants; it has no effect at run time.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        ItemType.POI_PANEL,
        ItemType.HOME,
        ItemType.WORK,
        ItemType.SEARCH_RECENT,
        ItemType.SELECT_FROM_MAP,
        ItemType.MY_POSITION
    )
    annotation class ItemType {
        companion object {
            const val POI_PANEL = 0
            const val HOME = 1
            const val WORK = 2
            const val SEARCH_RECENT = 3
            const val SELECT_FROM_MAP = 4
            const val MY_POSITION = 5
        }
    }

    // Fixed rows shown above the list of recents
    private val additionalItems = mutableListOf(
        ItemType.POI_PANEL,
        ItemType.SELECT_FROM_MAP,
        ItemType.MY_POSITION,
        ItemType.HOME,
        ItemType.WORK
    )

    /**
     * Filled only through addItems and emptied by clear or recentRemoved; order here is the
     * display order below the fixed rows.
     */
    private val recents = mutableListOf<Recent>()

    /**
     * Appends after everything already shown, so the insert starts at the full old itemCount,
     * fixed rows included: with 5 fixed rows and 3 recents, 2 new recents are inserted at
     * positions 8 and 9.
     */
    fun addItems(recents: List<Recent>) {
        val oldSize = itemCount
        this.recents += recents
        notifyItemRangeInserted(oldSize, recents.size)
    }

    /**
     * Only recents are emptied; the fixed rows stay, and a full refresh redraws them too.
     */
    fun clear() {
        recents.clear()
        notifyDataSetChanged()
    }

    /**
     * Fixed rows come first, so a count of 5 means no recents are loaded yet when all five fixed
     * rows remain.
     */
    override fun getItemCount(): Int = recents.size + additionalItems.size

    /**
     * With 5 fixed rows, position 6 is a recent and binds recents[1].
     */
    override fun getItemViewType(position: Int): Int =
        if (position < additionalItems.size) additionalItems[position] else ItemType.SEARCH_RECENT

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (RecyclerView.NO_POSITION == position || position < 0 || position >= itemCount) return

        // Only recent rows take per-position data; the other holders get their content from the
        // view models passed in at creation. The cast assumes recent rows are built as
        // BaseResultsAdapter.ViewHolder<Recent>.
        if (getItemViewType(position) == ItemType.SEARCH_RECENT) {
            (holder as BaseResultsAdapter.ViewHolder<Recent>).update(recents[position - additionalItems.size])
        }
    }

    /**
     * HOME and WORK share one holder class and layout and differ only in the view model passed in.
     * Any other view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ItemType.POI_PANEL ->
                PoiPanelViewHolder(
                    ItemSearchPoiPanelBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    poiPanelCallback
                )
            ItemType.HOME ->
                HomeWorkViewHolder(
                    ItemSearchHomeWorkBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    homeViewModel
                )
            ItemType.WORK ->
                HomeWorkViewHolder(
                    ItemSearchHomeWorkBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    workViewModel
                )
            ItemType.SEARCH_RECENT ->
                RecentViewHolder(
                    ItemSearchResultBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    countryNameFormatter,
                    recentCallback
                )
            ItemType.SELECT_FROM_MAP ->
                SelectFromMapViewHolder(
                    ItemSearchSelectFromMapBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    selectFromMapViewModel
                )
            ItemType.MY_POSITION ->
                MyPositionViewHolder(
                    ItemSearchMyPositionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    myPositionViewModel
                )
            else -> throw IllegalStateException("Unsupported view type $viewType")
        }


    /**
     * Read in onCreateViewHolder, so a holder keeps the value held at the moment it was built.
     */
    private var recentCallback: RecentViewHolder.OnRecentClickListener? = null

    fun setRecentClickListener(recentCallback: RecentViewHolder.OnRecentClickListener?) {
        this.recentCallback = recentCallback
    }

    /**
     * Passed to the POI panel holder at creation, like recentCallback.
     */
    private var poiPanelCallback: PoiPanelViewHolder.OnClickListener? = null

    fun setPoiPanelClickListener(poiPanelCallback: PoiPanelViewHolder.OnClickListener?) {
        this.poiPanelCallback = poiPanelCallback
    }

    /**
     * indexOf matches by equals and takes the first match only; a result not in the list changes
     * nothing. The removed adapter position is offset by the fixed rows, for example index 2 with
     * 5 fixed rows removes position 7.
     */
    fun recentRemoved(result: Recent) {
        val index = recents.indexOf(result)
        if (index != -1) {
            recents.removeAt(index)
            notifyItemRemoved(additionalItems.size + index)
        }
    }

    /**
     * Fixed rows sit at the top, so the list index is also the adapter position. Removing HOME at
     * index 3 removes position 3, and every recent moves up by one. A type that is not present, or
     * was already removed, is ignored.
     */
    fun removeAdditionalItem(@ItemType itemType: Int) {
        val index = additionalItems.indexOf(itemType)
        if (index == -1) return

        additionalItems.removeAt(index)
        notifyItemRemoved(index)
    }
}
