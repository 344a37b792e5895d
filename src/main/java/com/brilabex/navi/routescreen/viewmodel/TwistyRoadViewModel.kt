/*
 * Backs a data-bound toggle: each click flips the bindable enabled flag, signals the change to
 * bindings and passes the new value to the listener.
 */
package com.brilabex.navi.routescreen.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.brilabex.navi.BR
import com.brilabex.sdk.route.RoutingOptions

class TwistyRoadViewModel(
    private val onClickListener: OnClickListener,
    @RoutingOptions.TransportMode private val navigationMode: Int
) : BaseObservable() {

	// Enabled by default only for transport mode 8
	@get:Bindable
    var enabled: Boolean = navigationMode == 8

	/**
	 * Each call inverts the flag, so two clicks restore its starting value.
	 */
	fun onClick() {
		enabled = !enabled
		notifyPropertyChanged(BR.enabled)
		onClickListener.onTwistyRoadEnabled(enabled)
	}

	interface OnClickListener {
		fun onTwistyRoadEnabled(enabled: Boolean)
	}
}
