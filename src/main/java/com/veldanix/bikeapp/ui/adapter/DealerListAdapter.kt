/*
 * Lists dealers as "name, town" rows and keeps one tapped row highlighted. A tap stores its
 * position in selectedPosition, reports the dealer through onDealerSelected and rebinds all rows.
 * The rebind clears the old highlight and paints the new one. Background colours are only applied
 * once the owner has assigned context.
 */
package com.veldanix.bikeapp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldanix.R
import com.veldanix.bikeapp.model.dealerservice.Dealer

class DealerListAdapter: RecyclerView.Adapter<DealerListAdapter.DealerViewHolder>() {

    var dealers: List<Dealer> = listOf()
    var context: Context? = null
    public var onDealerSelected: ((Dealer) -> Unit)? = null

    /**
     * -1 means no selection, since no position matches it and every row gets the normal
     * background.
     */
    var selectedPosition = -1

    override fun onBindViewHolder(holder: DealerViewHolder, position: Int) {
        val item = dealers[position]
        holder.itemView.setOnClickListener {
            selectedPosition = position
            onDealerSelected?.invoke(item)
            notifyDataSetChanged() // Notify the adapter about the data change
        }
        // Both branches set a colour, so a recycled view never keeps another row's highlight. When
        // context is null, neither branch applies.
        if (position == selectedPosition) {
            context?.run {
                resources?.getColor(R.color.primaryTintColor)?.let { holder.itemView.setBackgroundColor(it) }
            }
        } else {
            context?.run {
                resources?.getColor(R.color.fragmentBackground)?.let { holder.itemView.setBackgroundColor(it) }
            }
        }
        val name = item.name + ", " + item.town
        holder.nameText.text = name
    }

    class DealerViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.requireViewById<TextView>(R.id.textView)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DealerViewHolder {
        return DealerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_simple, parent, false))
    }

    override fun getItemCount() = dealers.size

}
