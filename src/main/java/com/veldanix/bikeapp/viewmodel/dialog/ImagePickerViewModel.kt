/*
 * Relays one-shot image picker events: a picked image arrives as either a Uri or a Bitmap, and
 * clear and confirm are sent without a payload. The selection itself is not stored.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class ImagePickerViewModel : ViewModel() {
    val imageUriEvent: SingleLiveEvent<Uri> = SingleLiveEvent()
    val bitmapEvent: SingleLiveEvent<Bitmap> = SingleLiveEvent()
    val clearEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val confirmEvent: SingleLiveEvent<Void> = SingleLiveEvent()

}
