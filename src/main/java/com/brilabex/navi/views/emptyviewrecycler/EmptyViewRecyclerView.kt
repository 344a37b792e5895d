/*
 * The RecyclerView of the search results list layout: its no-results view is the sibling with the id emptyView,
 * shown instead of the list while the list's adapter has no items.
 */
package com.brilabex.navi.views.emptyviewrecycler

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.R

open class EmptyViewRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val itemsObserver = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(itemsObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(itemsObserver)
        updateEmptyView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateEmptyView()
    }

    private fun updateEmptyView() {
        val emptyView = (parent as? View)?.findViewById<View>(R.id.emptyView) ?: return
        emptyView.visibility = if ((adapter?.itemCount ?: 0) == 0) View.VISIBLE else View.GONE
    }
}
