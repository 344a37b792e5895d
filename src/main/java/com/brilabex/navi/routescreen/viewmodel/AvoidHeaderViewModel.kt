/*
 * Backs a data-bound header row for one country on a route and lets the user toggle whether that
 * country is avoided. The button colour and text are computed from the avoided flag on every read.
 * So onClick flips the flag, reports it to the listener and then notifies the three bindings that
 * depend on it. Start and destination countries cannot be toggled.
 */
package com.brilabex.navi.routescreen.viewmodel

import android.view.View
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.generateFlagName

class AvoidHeaderViewModel(private val onClickListener: OnClickListener,
                           @get:Bindable val title: String,
                           private val countryCode: String,
                           avoided: Boolean,
                           private val isStart: Boolean,
                           private val isDestination: Boolean,
                           private val withBorders: Boolean) : BaseObservable() {

    /**
     * The setter sends no notification, and only onClick refreshes the dependent bindings, so a
     * value assigned from elsewhere is not shown until the next notification.
     */
    @get:Bindable
    var avoided: Boolean = avoided

    @get:Bindable
    val isStartOrDestination = isStart || isDestination

    @get:Bindable
    val flagName: String = generateFlagName(countryCode)

    @get:Bindable
    val avoidCountryButtonColor: ColorInfo
        get() = if (avoided) ColorInfo.SECONDARY else ColorInfo.fromAttr(R.attr.primaryNaviColor)

    @get:Bindable
    val avoidCountryButtonText: Int
        get() = if (avoided) R.string.include_country else R.string.avoid_country

    @get:Bindable
    @get:StringRes
    val subtitle: Int
        get() {
            // Start is checked before destination, so a country flagged as both shows the start
            // text.
            return if (isStart) {
                R.string.avoids_start
            } else if (isDestination) {
                R.string.avoids_end
            } else {
                R.string.avoids_via
            }
        }

    @get:Bindable
    val subtitleVisibility: Int
        get() = if (withBorders) View.VISIBLE else View.GONE

    fun onClick() {
        if (!isStartOrDestination) {
            avoided = !avoided
            onClickListener.onAvoidCountryClick(countryCode, avoided)
            notifyPropertyChanged(BR.avoided)
            notifyPropertyChanged(BR.avoidCountryButtonText)
            notifyPropertyChanged(BR.avoidCountryButtonColor)
        }
    }

    interface OnClickListener {

        fun onAvoidCountryClick(countryCode: String, avoid: Boolean)
    }
}
