/*
 * Callable dialog showing the upload-successful title and a close button label; its action fires
 * the inherited result event.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.annotation.StringRes
import com.veldanix.R

class UploadSuccessDialogViewModel : CallableDialogViewModel() {

    @StringRes
    override val titleResId: Int = R.string.upload_successful

    @StringRes
    override val dismissButtonLabelResId: Int = R.string.button_close
}
