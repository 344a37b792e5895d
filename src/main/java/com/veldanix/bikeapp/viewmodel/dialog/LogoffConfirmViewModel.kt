/*
 * The log-off confirmation dialog: the question, a confirm button (element_one_button_dialog_body)
 * and the close button.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import com.veldanix.R

class LogoffConfirmViewModel : DialogViewModel(
    titleStringResourceId = R.string.screens_profile_logoff,
    bodyStringResourceId = R.string.gscreens_logoff_confirm_body,
    extraButtonsLayoutId = R.layout.element_one_button_dialog_body
)
