/*
 * Callable dialog showing the request-sent title and a close button label.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.annotation.StringRes
import com.veldanix.R

class RequestSentDialogViewModel : CallableDialogViewModel() {

    @StringRes
    override val titleResId: Int = R.string.request_sent

    @StringRes
    override val dismissButtonLabelResId: Int = R.string.button_close
}
