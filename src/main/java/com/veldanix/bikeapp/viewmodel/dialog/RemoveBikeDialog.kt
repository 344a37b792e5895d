/*
 * SimpleDialogViewModel2 preset asking the user to confirm removing a bike from settings.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import com.veldanix.R

class RemoveBikeDialog : SimpleDialogViewModel2(
    titleStringResId = R.string.settings_remove_bike,
    bodyStringResId = R.string.settings_remove_bike_confirmation_text_ust
)
