/*
 * Row model for one continent in a bound list: update swaps the continent and refreshes all
 * bindings, and title shows its name or empty text.
 */
package com.brilabex.navi.managemaps.viewmodel.continent

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.brilabex.navi.managemaps.Continent

class ContinentEntryViewModel(private val onClickListener: OnClickListener) : BaseObservable() {

    private var continent: Continent? = null

    @get:Bindable
    val title: String
        get() = continent?.name ?: ""

    fun onItemClick() {
        // Does nothing until a non-null continent has been set.
        continent?.let(onClickListener::onItemClick)
    }

    fun update(continent: Continent?) {
        this.continent = continent

        notifyChange()
    }

    interface OnClickListener {
        fun onItemClick(continent: Continent)
    }
}
