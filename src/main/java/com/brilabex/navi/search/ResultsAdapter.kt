/*
 * Shows place results in a RecyclerView, optionally preceded by a handle row at position 0, and
 * reports the height needed to show the first result and half of the next. While the handle is
 * shown, every result position is shifted by one. getItem, getItemCount, getItemViewType and the
 * diff Callback all apply that same offset. Binding measures the first rows into a shared subject,
 * and itemsPeekHeight turns a full set of heights into one value and then resets the set.
 */
package com.brilabex.navi.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.collection.SparseArrayCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.ItemListHandleBinding
import com.brilabex.navi.databinding.ItemSearchResultBinding
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.search.holders.PlaceResultsViewHolder
import com.brilabex.navi.search.holders.ResultViewHolder
import com.brilabex.navi.utils.results.OnClickListener
import com.brilabex.navi.utils.results.viewmodel.ResultItemViewModelFactory
import com.brilabex.sdk.position.GeoCoordinates

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import kotlin.math.roundToInt

class ResultsAdapter(
    private val resultItemFactory: ResultItemViewModelFactory<PoiDataInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val results = ArrayList<PoiDataInfo>()
    /**
     * Heights keyed by adapter position. The same instance is mutated and re-emitted until
     * itemsPeekHeight replaces it with an empty one.
     */
    private val itemHeightsSignal = BehaviorSubject.createDefault(SparseArrayCompat<Int>())

    private val itemsToMeasureCount: Int
        get() = if (showHandle) 3 else 2

    /**
     * Emits only once every needed row has a height. For example, a handle of 20, a first row of
     * 100 and a second row of 90 give 20 + 100 + 45 = 165. Pushing an empty array lets a later
     * bind cycle measure again, and get(i, 0) counts a missing height as 0.
     */
    val itemsPeekHeight: Observable<Int> = itemHeightsSignal
        .filter { it.size() == itemsToMeasureCount }
        .map { itemHeights ->
            itemHeightsSignal.onNext(SparseArrayCompat())
            if (showHandle) {
                // Handle, first item and half of the second item.
                (itemHeights.get(0, 0) + itemHeights.get(1, 0) + itemHeights.get(2, 0).toFloat() / 2.0f).roundToInt()
            } else {
                // First item and half of the second item.
                (itemHeights.get(0, 0) + itemHeights.get(1, 0).toFloat() / 2.0f).roundToInt()
            }
        }
        .distinctUntilChanged()

    var showHandle: Boolean = true
        set(value) {
            // Diffs the list against itself with the old and new flags, so only the handle row is
            // inserted or removed. The field changes after the diff is computed but before
            // dispatch, so the view sees the new item count.
            if (value != field) {
                DiffUtil.calculateDiff(Callback(results, results, field, value)).also {
                        field = value
                }.dispatchUpdatesTo(this)
            }
        }

    var clickListener: OnClickListener<PoiDataInfo>? = null

    var position: GeoCoordinates? = null

    /**
     * Skips the handle row, so position 0 must not be passed while the handle is shown.
     */
    fun getItem(position: Int): PoiDataInfo =
        if (showHandle) results[position - 1]
        else results[position]


    /**
     * Type 1 is the handle row and type 0 is a result row, matching onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0 && showHandle) {
        1
    } else {
        0
    }

    private class ListHandleViewHolder(viewDataBinding: ViewDataBinding) :
        RecyclerView.ViewHolder(viewDataBinding.root)

    override fun getItemCount(): Int =
        if (showHandle) results.size + 1
        else results.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? PlaceResultsViewHolder)?.update(getItem(position))

        // Each of the first rows is measured once per cycle. measure(0, 0) uses unspecified specs,
        // so the view reports its wrapped height.
        if (position < itemsToMeasureCount &&
            itemHeightsSignal.value!!.containsKey(position).not()
        ) {
            itemHeightsSignal.value!!.also {
                holder.itemView.measure(0, 0)
                it.put(position, holder.itemView.measuredHeight)
                itemHeightsSignal.onNext(it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                ItemSearchResultBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).let {
                    // clickListener and position are captured at creation, so later changes reach
                    // only newly created holders.
                    PlaceResultsViewHolder(
                        it, clickListener, position, resultItemFactory
                    )
                }
            }
            1 -> {
                ItemListHandleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).let(ResultsAdapter::ListHandleViewHolder)
            }
            else -> {
                throw IllegalStateException("Unexpected viewType $viewType")
            }
        }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ResultViewHolder<*>)?.clear()
    }

    /**
     * Returns the backing list itself, so it reflects later setResults calls.
     */
    val items: List<PoiDataInfo>
        get() = results

    fun setResults(
        list: List<PoiDataInfo>
    ) {
        // The diff runs before the contents are replaced. The handle flag is the same on both
        // sides, so only results change.
        DiffUtil.calculateDiff(Callback(results, list, showHandle, showHandle)).also {
            results.clear()
            results.addAll(list)
        }.dispatchUpdatesTo(this)
    }

    /**
     * A null entry stands for the handle, so diff positions match adapter positions.
     */
    private inner class Callback(
        oldList: List<PoiDataInfo>,
        newList: List<PoiDataInfo>,
        oldShowHandle: Boolean,
        newShowHandle: Boolean
    ) : DiffUtil.Callback() {

        val internalOld: List<PoiDataInfo?> =
            if (oldShowHandle) listOf(null) + oldList
            else oldList

        val internalNew: List<PoiDataInfo?> =
            if (newShowHandle) listOf(null) + newList
            else newList


        /**
         * Identity is the coordinates, title and poiName of poiData. Two handle entries match
         * because every field resolves to null.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return internalOld[oldItemPosition]?.poiData?.coordinates ==
                    internalNew[newItemPosition]?.poiData?.coordinates &&
                    internalOld[oldItemPosition]?.poiData?.title ==
                    internalNew[newItemPosition]?.poiData?.title &&
                    internalOld[oldItemPosition]?.poiData?.poiName ==
                    internalNew[newItemPosition]?.poiData?.poiName
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            internalOld[oldItemPosition] == internalNew[newItemPosition]


        override fun getNewListSize(): Int {
            return internalNew.size
        }

        override fun getOldListSize(): Int {
            return internalOld.size
        }
    }
}
