/*
 * SimpleDialogViewModel2 preset with the title and text warning that the suspension settings were
 * not saved.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import com.veldanix.R

class SuspensionNotSavedDialog : SimpleDialogViewModel2(
    titleStringResId = R.string.suspension_not_saved_dialog_title,
    bodyStringResId = R.string.suspension_not_saved_dialog_text
)
