/*
 * RecyclerView adapter base that gathers the header height each page reports and publishes them as
 * a map from position to height. Binding asks the holder to update and hands it a height callback.
 */
package com.brilabex.navi.views

import android.view.View

import androidx.annotation.CallSuper
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

abstract class BottomSheetPager2Adapter<VH : BottomSheetPager2Adapter.ViewHolder> :
    RecyclerView.Adapter<VH>() {

    /**
     * Starts with an empty map, so value is never null, which the !! below relies on.
     */
    private val pageHeaderHeightsSignal = BehaviorSubject.createDefault(
        SparseArrayCompat<Int>()
    )

    val pageHeaderHeights: Observable<SparseArrayCompat<Int>> = pageHeaderHeightsSignal

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.update(position) {
            pageHeaderHeightsSignal.apply {
                // The same map is changed and emitted again, so subscribers all receive one shared
                // instance with the latest height per position.
                val heights = value!!
                heights.put(position, it)
                onNext(heights)
            }
        }
    }

    @CallSuper
    override fun onViewRecycled(holder: VH) {
        holder.recycle()
    }

    abstract class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        protected val disposables = CompositeDisposable()

        abstract fun update(
            position: Int,
            heightCallback: (height: Int) -> Unit
        )

        fun recycle() {
            disposables.clear()
        }
    }
}
