/*
 * Quick menu entry that reflects the sound mode held by the sounds manager and opens a submenu of
 * three mode choices, each built with this item as its parent. When a sub item is clicked, the
 * view model applies it and then calls updateStateAndItems. That method rereads the state,
 * refreshes this item's icon and title, and moves the selection to the matching sub item.
 */
package com.brilabex.navi.quickmenu.items.sounds

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.brilabex.navi.R
import com.brilabex.navi.managers.sounds.SoundsManager
import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel

class SoundsQuickMenuItem(private val soundsManager: SoundsManager) : QuickMenuItem() {

    private val subItems: List<SoundsSubQuickMenuItem> = listOf(
        SoundsOnSubQuickMenuItem(this),
        AlertsOnlySubQuickMenuItem(this),
        SoundsOffSubQuickMenuItem(this)
    )

    @get:StringRes
    override var titleResId = getSoundsStateText(getCurrentSoundsState())
    @get:DrawableRes
    override var iconResId = getSoundsStateIcon(getCurrentSoundsState())

    override val clickState = 2

    override fun onAction(viewModel: QuickMenuViewModel) {
        // Clicking does not change the mode; it only passes the fixed list of sub items to the
        // view model.
        viewModel.addSubMenuItems(subItems)
    }

    fun getCurrentSoundsState() = soundsManager.soundState

    @DrawableRes
    fun getSoundsStateIcon(soundsState: Int) =
        when (soundsState) {
            0 -> R.drawable.ic_sounds_on
            1 -> R.drawable.ic_sounds_alerts
            2 -> R.drawable.ic_sounds_off
            else -> R.drawable.ic_sounds_on
        }

    @StringRes
    fun getSoundsStateText(soundsState: Int) =
        when (soundsState) {
            0 -> R.string.voice_instructions
            1 -> R.string.alerts_only
            2 -> R.string.sounds_off
            else -> R.string.voice_instructions
        }

    fun updateStateAndItems() {
        // populate fields according to new state
        val currentSoundsState = getCurrentSoundsState()
        iconResId = getSoundsStateIcon(currentSoundsState)
        titleResId = getSoundsStateText(currentSoundsState)

        // mark only the sub item matching the current state as selected
        subItems.forEach {
            it.isSelected = it.soundsStateType() == currentSoundsState
        }
    }
}
