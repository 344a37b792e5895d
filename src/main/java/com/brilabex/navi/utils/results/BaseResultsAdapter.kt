/*
 * Base RecyclerView adapter that holds a flat list of items and binds each one to a binding-backed
 * ViewHolder through its update method. Replacing or clearing the list always triggers a full
 * notifyDataSetChanged, so there are no per-item animations.
 */
package com.brilabex.navi.utils.results

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

abstract class BaseResultsAdapter<T> : RecyclerView.Adapter<BaseResultsAdapter.ViewHolder<out T>?>() {

    private val results = mutableListOf<T>()

    override fun onBindViewHolder(holder: ViewHolder<out T>, position: Int) {
        // Skips stale positions; getItemAt also returns null when out of range, and then nothing
        // is updated.
        if (RecyclerView.NO_POSITION != position && position < itemCount) {
            // We know for sure that position is valid
            @Suppress("UNCHECKED_CAST")
            (holder as ViewHolder<T>).update(getItemAt(position) ?: return)
        }
    }

    fun clear() {
        results.clear()
        notifyDataSetChanged()
    }

    protected fun getItemAt(index: Int): T? {
        return if (index in results.indices) results[index] else null
    }

    /**
     * The getter returns a read-only view over the live list, so later setter calls show through
     * it.
     */
    var items: List<T>
        get() = Collections.unmodifiableList(results)
        set(value) {
            results.clear()
            results.addAll(value)
            notifyDataSetChanged()
        }

    override fun getItemCount() = results.size

    abstract class ViewHolder<T>(itemViewBinding: ViewDataBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {
        abstract fun update(result: T)
    }
}
