/*
 * Stand-in for RecyclerSwipeAdapter of com.daimajia.swipe:library (not served by a registry here):
 * a RecyclerView adapter whose rows hold a SwipeLayout (getSwipeLayoutResourceId). Its item manager
 * remembers which positions are open, restores that when a recycled row is bound, and in Single
 * mode closes the other rows when one opens.
 */
package com.daimajia.swipe.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.util.Attributes

abstract class RecyclerSwipeAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var mode: Attributes.Mode = Attributes.Mode.Multiple

    protected val mItemManger = ItemManager()

    abstract fun getSwipeLayoutResourceId(position: Int): Int

    inner class ItemManager {
        private val openPositions = mutableSetOf<Int>()
        private val shownLayouts = mutableMapOf<SwipeLayout, Int>()

        fun bindView(view: View, position: Int) {
            val layout = view.findViewById<SwipeLayout>(getSwipeLayoutResourceId(position)) ?: return
            shownLayouts[layout] = position
            layout.onStatusChanged = null
            if (position in openPositions) layout.open(false) else layout.close(false)
            layout.onStatusChanged = { changed, status ->
                val at = shownLayouts[changed]
                if (at != null) {
                    if (status == SwipeLayout.Status.Open) {
                        if (mode == Attributes.Mode.Single) {
                            openPositions.clear()
                            shownLayouts.keys.filter { it !== changed }.forEach { it.close() }
                        }
                        openPositions += at
                    } else {
                        openPositions -= at
                    }
                }
            }
        }
    }
}
