/*
 * Quick menu entry that offers the other transport mode. In pedestrian mode it shows a motorcycle
 * icon and riding text, and in any other mode a pedestrian icon and walking text. Both resources
 * come from the current mode at construction and change only through update, and a click asks the
 * view model to switch modes.
 */
package com.brilabex.navi.quickmenu.items.switchto

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brilabex.navi.R
import com.brilabex.navi.managers.transport.TransportModeManager
import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel

class SwitchToQuickMenuItem(transportModeManager: TransportModeManager) : QuickMenuItem() {

    @get:StringRes
    override var titleResId: Int =
        getSwitchToText(transportModeManager.observeTransportMode.value!!)

    @get:DrawableRes
    override var iconResId: Int =
        getSwitchToIcon(transportModeManager.observeTransportMode.value!!)

    override fun onAction(viewModel: QuickMenuViewModel) {
        viewModel.switchTransportMode()
    }

    @DrawableRes
    fun getSwitchToIcon(transportMode: TransportModeManager.Mode) =
        when (transportMode) {
            TransportModeManager.Mode.PEDESTRIAN -> R.drawable.ic_motorcycle
            else -> R.drawable.ic_pedestrian
        }

    @StringRes
    fun getSwitchToText(transportMode: TransportModeManager.Mode) =
        when (transportMode) {
            TransportModeManager.Mode.PEDESTRIAN -> R.string.switch_to_riding
            else -> R.string.switch_to_walking
        }

    fun update(transportMode: TransportModeManager.Mode) {
        titleResId = getSwitchToText(transportMode)
        iconResId = getSwitchToIcon(transportMode)
    }
}
