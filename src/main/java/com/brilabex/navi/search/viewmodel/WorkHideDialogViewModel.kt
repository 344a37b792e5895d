/*
 * The dialog offered when the user cancels the work item at the top of the search list: confirming
 * hides that item (the search list reads isWorkRecentListItemEnabled).
 */
package com.brilabex.navi.search.viewmodel

import com.brilabex.navi.R
import com.brilabex.navi.alertdialog.BaseAlertDialogViewModel
import com.brilabex.navi.managers.settings.SettingsManager
import javax.inject.Inject

class WorkHideDialogViewModel @Inject constructor(
    private val settingsManager: SettingsManager
) : BaseAlertDialogViewModel() {

    override val title: Int = R.string.work

    override val message: Int = R.string.hide_work_message

    override val positiveButtonName: Int = R.string.hide

    override fun onPositiveButtonClick() {
        settingsManager.isWorkRecentListItemEnabled = false
    }
}
