/*
 * Base for a sound-mode choice in the submenu, which starts selected when its state matches the
 * parent's.
 */
package com.brilabex.navi.quickmenu.items.sounds

import androidx.annotation.CallSuper
import com.brilabex.navi.quickmenu.items.QuickMenuItem
import com.brilabex.navi.quickmenu.viewmodel.QuickMenuViewModel

abstract class SoundsSubQuickMenuItem(private val parent: SoundsQuickMenuItem) :
    QuickMenuItem() {

    init {
        isSelected = soundsStateType() == parent.getCurrentSoundsState()
    }

    abstract fun soundsStateType(): Int

    @CallSuper
    override fun onAction(viewModel: QuickMenuViewModel) {
        viewModel.onSoundsSubQuickMenuItemClick(this)
        // Runs after the view model has handled the click, so the parent rereads the state that
        // the click may have changed.
        parent.updateStateAndItems()
    }
}
