/*
 * DialogViewModel preset with a header and body telling the user a feature is not yet implemented.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import com.veldanix.R

class NotYetImplementedDialog : DialogViewModel(
    titleStringResourceId = R.string.not_yet_implemented_header,
    bodyStringResourceId = R.string.not_yet_implemented
)
