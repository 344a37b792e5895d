/*
 * Sounds sub-item of the quick menu: no sounds (sound state 2).
 */
package com.brilabex.navi.quickmenu.items.sounds

import com.brilabex.navi.R

class SoundsOffSubQuickMenuItem(parent: SoundsQuickMenuItem) : SoundsSubQuickMenuItem(parent) {
    override var iconResId: Int = R.drawable.ic_sounds_off
    override val titleResId: Int = R.string.sounds_off

    override fun soundsStateType(): Int = 2
}
