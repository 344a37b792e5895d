/*
 * Holds the fixed resources of a generic dialog card: title, body and button labels, plus the body
 * and extra-button layouts, with the icon always hidden. The view reads these through the
 * DialogCardViewModel members and calls confirm, which fires confirmEvent once for whoever
 * observes it.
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

open class SimpleDialogViewModel2(
    @StringRes titleStringResId: Int,
    @StringRes bodyStringResId: Int,
    @StringRes confirmButtonLabelResId: Int = R.string.button_ok,
    @StringRes dismissButtonLabelResId: Int = R.string.button_close,
    @LayoutRes bodyLayoutId: Int = R.layout.element_simple_dialog_body,
    @LayoutRes extraButtonsLayoutId: Int = R.layout.element_one_button_dialog_body,
) : ViewModel(), DialogCardViewModel {

    override val titleLiveData: LiveData<Int> = MutableLiveData(titleStringResId)

    @get:StringRes
    val titleRes: Int = titleStringResId

    /**
     * Starts with no value; the body id from the constructor is kept only in bodyRes, which
     * callers may reassign.
     */
    override val bodyLiveData: LiveData<Int> = MutableLiveData()

    @get:StringRes
    var bodyRes: Int = bodyStringResId

    override val confirmEvent = SingleLiveEvent<Void>()

    @get:StringRes
    val confirmButtonLabelRes: Int = confirmButtonLabelResId

    override val dismissLiveData: LiveData<Int> = MutableLiveData(dismissButtonLabelResId)
    override val bodyLayoutId: Int = bodyLayoutId
    override val extraButtonsLayoutId: Int = extraButtonsLayoutId
    override val iconVisibility: Int = View.GONE

    override fun confirm() {
        confirmEvent.call()
    }
}
