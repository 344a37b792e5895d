/*
 * Supplies fixed string resources for a dialog reporting a successful UST reset, closed with one
 * button.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import com.veldanix.R

class UstResetSuccessfulDialog : CallableDialogViewModel() {
    override val titleResId: Int = R.string.ust_reset_successful
    override val dismissButtonLabelResId: Int = R.string.button_close
}
