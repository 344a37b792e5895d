/*
 * Sounds sub-item of the quick menu: alerts only (sound state 1).
 */
package com.brilabex.navi.quickmenu.items.sounds

import com.brilabex.navi.R

class AlertsOnlySubQuickMenuItem(parent: SoundsQuickMenuItem) : SoundsSubQuickMenuItem(parent) {
    override var iconResId: Int = R.drawable.ic_sounds_alerts
    override val titleResId: Int = R.string.alerts_only

    override fun soundsStateType(): Int = 1
}
