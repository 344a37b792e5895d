/*
 * View model of the module's alert dialogs: the title, message and button texts (string resource
 * ids; a third button name of 0 hides that button) and the button and cancel callbacks, which do
 * nothing unless a dialog's view model overrides them.
 */
package com.brilabex.navi.alertdialog

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel

abstract class BaseAlertDialogViewModel : ViewModel() {

    @get:StringRes
    abstract val title: Int

    @get:StringRes
    open val message: Int = 0

    @get:StringRes
    open val positiveButtonName: Int = android.R.string.ok

    @get:StringRes
    open val negativeButtonName: Int = android.R.string.cancel

    @get:StringRes
    open val thirdButtonName: Int = 0

    open fun onPositiveButtonClick() {}

    open fun onNegativeButtonClick() {}

    open fun onThirdButtonClick() {}

    open fun onDialogCanceled() {}
}
