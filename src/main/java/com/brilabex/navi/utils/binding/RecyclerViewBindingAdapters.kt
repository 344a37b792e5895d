/*
 * Binds a load-more callback to a RecyclerView so endless scrolling requests further pages with
 * the current item count.
 */
package com.brilabex.navi.utils.binding

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.utils.EndlessRecyclerOnScrollListener
import com.brilabex.navi.utils.OnLoadMoreCallback

@BindingAdapter("loadListener")
fun setLoadListener(recyclerView: RecyclerView, listener: OnLoadMoreCallback) {
    // init runs before scrolling can request pages.
    listener.init()
    recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
        override fun onLoadMore(currentItemsCount: Int) {
            listener.loadNextPage(currentItemsCount)
        }
    })
}
