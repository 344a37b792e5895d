/*
 * Shows a list of continents in a RecyclerView, one ItemContinentBinding row per entry, each
 * ContinentViewHolder receiving the shared click listener. clickListener must be assigned before
 * rows are created, and data arrives only through setItems, which replaces the whole list and
 * redraws every row.
 */
package com.brilabex.navi.managemaps.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brilabex.navi.databinding.ItemContinentBinding
import com.brilabex.navi.managemaps.Continent
import com.brilabex.navi.managemaps.viewmodel.continent.ContinentEntryViewModel

import javax.inject.Inject

class ContinentsAdapter @Inject constructor() : RecyclerView.Adapter<ContinentViewHolder>() {

    private val continents = mutableListOf<Continent>()
    lateinit var clickListener: ContinentEntryViewModel.OnClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContinentViewHolder {
        return ContinentViewHolder(ItemContinentBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickListener)
    }

    override fun onBindViewHolder(holder: ContinentViewHolder, position: Int) {
        holder.update(continents[position])
    }

    override fun getItemCount(): Int = continents.size

    fun setItems(continents: List<Continent>) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // don't reach the adapter.
        this.continents.clear()
        this.continents.addAll(continents)
        notifyDataSetChanged()
    }

}
