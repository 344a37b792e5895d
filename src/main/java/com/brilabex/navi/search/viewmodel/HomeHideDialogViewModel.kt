/*
 * The dialog offered when the user cancels the home item at the top of the search list: confirming
 * hides that item (the search list reads isHomeRecentListItemEnabled).
 */
package com.brilabex.navi.search.viewmodel

import com.brilabex.navi.R
import com.brilabex.navi.alertdialog.BaseAlertDialogViewModel
import com.brilabex.navi.managers.settings.SettingsManager
import javax.inject.Inject

class HomeHideDialogViewModel @Inject constructor(
    private val settingsManager: SettingsManager
) : BaseAlertDialogViewModel() {

    override val title: Int = R.string.home

    override val message: Int = R.string.hide_home_message

    override val positiveButtonName: Int = R.string.hide

    override fun onPositiveButtonClick() {
        settingsManager.isHomeRecentListItemEnabled = false
    }
}
