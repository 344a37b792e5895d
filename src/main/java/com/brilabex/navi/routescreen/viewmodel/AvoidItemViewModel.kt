/*
 * Backs one data-bound avoid option within a country. A country-level flag drives the text colour,
 * and a per-option avoided flag is toggled by clicks.
 */
package com.brilabex.navi.routescreen.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.brilabex.navi.BR
import com.brilabex.navi.routescreen.data.CountryAvoid
import com.brilabex.navi.utils.ColorInfo

open class AvoidItemViewModel(private val onClickListener: OnClickListener,
                              val countryCode: String,
                              countryAvoided: Boolean,
                              val avoid: CountryAvoid) : BaseObservable() {

    val title = avoid.title

    @get:Bindable
    var countryAvoided = countryAvoided
        set(value) {
            field = value
            notifyPropertyChanged(BR.countryAvoided)
            notifyPropertyChanged(BR.iconColor)
            notifyPropertyChanged(BR.textColor)
        }

    @get:Bindable
    var avoided = avoid.avoidedInCountry

    @get:Bindable
    open val textColor: ColorInfo
        get() = if (countryAvoided) ColorInfo.TEXT_SECONDARY else ColorInfo.TEXT_PRIMARY

    /**
     * Flips the local flag and refreshes its binding, then writes the value into the CountryAvoid
     * before telling the listener, so the listener sees the updated option.
     */
    fun onClick() {
        avoided = !avoided
        notifyPropertyChanged(BR.avoided)
        avoid.newValue = avoided
        onClickListener.onAvoidClick(avoid, countryCode)
    }

    interface OnClickListener {
        fun onAvoidClick(avoid: CountryAvoid, countryCode: String)
    }
}
