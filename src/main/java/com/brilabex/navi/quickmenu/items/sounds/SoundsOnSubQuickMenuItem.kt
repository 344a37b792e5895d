/*
 * Sounds sub-item of the quick menu: voice instructions with alerts (sound state 0).
 */
package com.brilabex.navi.quickmenu.items.sounds

import com.brilabex.navi.R

class SoundsOnSubQuickMenuItem(parent: SoundsQuickMenuItem) : SoundsSubQuickMenuItem(parent) {
    override var iconResId: Int = R.drawable.ic_sounds_on
    override val titleResId: Int = R.string.voice_instructions

    override fun soundsStateType(): Int = 0
}
