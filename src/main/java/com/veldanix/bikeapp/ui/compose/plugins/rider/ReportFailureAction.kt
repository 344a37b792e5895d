/*
 * Callback that clears the held flag, then reports a result of false for the bike to the intro
 * flow when one is given.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import androidx.compose.runtime.MutableState
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.actions.IntroFlow

class ReportFailureAction(
    private val intro: IntroFlow?,
    private val bike: Bike,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setFlagState(state, false)
        intro?.reportResult(bike, false)
    }
}
