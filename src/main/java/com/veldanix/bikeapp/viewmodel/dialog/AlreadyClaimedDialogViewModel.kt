/*
 * Dialog card for a bike that is already claimed: the title and close label are fixed at
 * construction, the body comes from a dedicated layout rather than a string, and the extra-button
 * slot defaults to a placeholder layout. The icon is always hidden, and confirm fires confirmEvent
 * once for observers.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldanix.R
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class AlreadyClaimedDialogViewModel(
    @StringRes titleStringResId: Int = R.string.already_claimed_title,
    @LayoutRes bodyLayoutId: Int = R.layout.already_claimed_bike_dialog_body,
    @StringRes dismissButtonLabelResId: Int = R.string.button_close,
    @LayoutRes extraButtonsLayoutId: Int = R.layout.placeholder_view,
) : ViewModel(), DialogCardViewModel {

    override val titleLiveData: LiveData<Int> = MutableLiveData(titleStringResId)

    @get:StringRes
    val titleRes: Int = titleStringResId

    /**
     * Never given a value here; any body content comes from the layout in bodyLayoutId.
     */
    override val bodyLiveData: LiveData<Int> =
        MutableLiveData()

    override val confirmEvent = SingleLiveEvent<Void>()

    override val dismissLiveData: LiveData<Int> = MutableLiveData(dismissButtonLabelResId)

    override val bodyLayoutId: Int = bodyLayoutId

    override val extraButtonsLayoutId: Int = extraButtonsLayoutId

    override val iconVisibility: Int = View.GONE

    override fun confirm() {
        confirmEvent.call()
    }
}
