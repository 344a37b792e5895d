/*
 * What the dealer screens hand a tapped dealer to (DealerCallback), the action of a dealer's
 * button (Action, e.g. removing the favourite), and the dealer search, which searches near the
 * location the screen hands it (handed on to onLocation).
 */
package com.veldanix.bikeapp.actions

import android.location.Location
import com.veldanix.bikeapp.model.dealerservice.Dealer

fun interface DealerCallback {
    fun execute(dealer: Dealer)
}

fun interface Action {
    fun execute()
}

class DealerSearchAction(private val onLocation: (Location?) -> Unit = {}) {
    /** The rider's last known location, or null without location permission. */
    var location: Location? = null
        private set

    fun setLocation(location: Location?) {
        this.location = location
        onLocation(location)
    }
}
