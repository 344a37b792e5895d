/*
 * The dialog asking the rider to turn on the device's location, with a button to its settings
 * (element_one_button_dialog_body).
 */
package com.veldanix.bikeapp.viewmodel.dialog

import com.veldanix.R

class LocationInfoViewModel : DialogViewModel(
    titleStringResourceId = R.string.location_permission_needed,
    bodyStringResourceId = R.string.permission_screen_location_info,
    extraButtonsLayoutId = R.layout.element_one_button_dialog_body
)
