/*
 * SimpleDialogViewModel2 preset with the title and text warning that UST settings were not saved.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import com.veldanix.R

class UstNotSavedDialog : SimpleDialogViewModel2(
    titleStringResId = R.string.ust_not_saved_dialog_title,
    bodyStringResId = R.string.ust_not_saved_dialog_text
)
