/*
 * Draws the static layer behind each planner row: a pin label derived from the row index and a
 * delete button. Setting items always triggers a full refresh. This matters because the visibility
 * of the delete button depends on the list size, so every row has to be rebound whenever the count
 * changes.
 */
package com.brilabex.navi.routescreen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.R
import com.brilabex.navi.routescreen.data.RoutePlannerItem
import com.brilabex.navi.routescreen.model.RoutePlannerModel
import com.brilabex.navi.utils.TextUtils
import com.brilabex.navi.views.PinImageView

class RoutePlannerBackgroundAdapter(private val routePlannerModel: RoutePlannerModel)
    : RecyclerView.Adapter<RoutePlannerBackgroundAdapter.ViewHolder>() {

    var items: List<RoutePlannerItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The label depends only on the index, not on the item's content.
        holder.label.setText(TextUtils.routePointLabel(position))
        // The delete button is hidden while there are fewer than 3 items. With 2 waypoints neither
        // row can be deleted, and with 3 every row can.
        holder.delete.visibility = if (items.size < 3) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.route_planner_item_background, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label = itemView.findViewById<PinImageView>(R.id.waypointLabel)!!
        val delete = itemView.findViewById<ImageView>(R.id.delete)!!

        init {
            // The position is read when the click happens, so it reflects any reordering since the
            // row was bound.
            delete.setOnClickListener { routePlannerModel.delete(adapterPosition) }
        }
    }
}
