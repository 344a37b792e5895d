/*
 * The view model of a dialog card (layout dialog_card): the layouts of its body and extra buttons,
 * its title, body and dismiss-button label as string resource ids, its confirm and dismiss events
 * and the visibility of its image. The dialog view models give these in two forms (title/body/
 * dismissButtonLabel/dismissEvent, or titleLiveData/bodyLiveData/dismissLiveData/confirmEvent);
 * each form reads through to the other, and the card's binding reads them through
 * titleResourceId, dismissButtonLabelResourceId, unitResourceId, imageVisibility and
 * onDismissClicked.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

interface DialogCardViewModel {
    @get:LayoutRes
    val bodyLayoutId: Int

    @get:LayoutRes
    val extraButtonsLayoutId: Int

    val stableMarker: Int get() = 0

    val title: LiveData<Int>? get() = null
    val body: LiveData<Int>? get() = null
    val dismissButtonLabel: LiveData<Int>? get() = null
    val dismissEvent: SingleLiveEvent<Void>? get() = null

    val titleLiveData: LiveData<Int>? get() = title
    val bodyLiveData: LiveData<Int>? get() = body
    val dismissLiveData: LiveData<Int>? get() = dismissButtonLabel
    val confirmEvent: SingleLiveEvent<Void>? get() = null

    val iconVisibility: Int get() = View.GONE

    /** Read by the card's binding; 0 (or no value) means no title. */
    val titleResourceId: LiveData<Int>? get() = titleLiveData
    val dismissButtonLabelResourceId: LiveData<Int>? get() = dismissLiveData

    /** The unit formatted into the title; none for the dialogs here. */
    val unitResourceId: LiveData<Int>? get() = null
    val imageVisibility: Int get() = iconVisibility

    fun triggerDismiss() {
        dismissEvent?.call()
    }

    fun confirm() {
        confirmEvent?.call()
    }

    fun onDismissClicked() {
        triggerDismiss()
    }
}
