/*
 * Holds the state of a simple dialog card as LiveData of string resource ids, plus layout ids for
 * the body and extra buttons. The view binds to title, body and dismissButtonLabel. Only the
 * dismiss label gets a starting value, taken from the constructor. triggerDismiss is the only
 * action and fires dismissEvent.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldanix.R
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

/**
 * [ViewModel] for a simple dialog.
 */
open class SimpleDialogViewModel constructor(
    @StringRes dismissButtonLabelResourceId : Int = R.string.button_close,
    @LayoutRes override val bodyLayoutId : Int = R.layout.element_simple_dialog_body,
    @LayoutRes override val extraButtonsLayoutId : Int = R.layout.placeholder_view
) : ViewModel(), DialogCardViewModel {

    override val stableMarker = 8

    /** [MutableLiveData] for [title] */
    override val titleLiveData = MutableLiveData<Int>()
    /** [MutableLiveData] for [body] */
    override val bodyLiveData = MutableLiveData<Int>()


    /**
     * Exposed as the MutableLiveData itself rather than narrowed to LiveData, so anyone holding
     * the reference can set the title resource id.
     */
    override val title = titleLiveData

    override val body = bodyLiveData

    /** [LiveData] for [dismissButtonLabel] */
    private val dismissButtonLabelLiveData = MutableLiveData(dismissButtonLabelResourceId)

    /**
     * Starts at the constructor's label id, which defaults to the close label.
     */
    override val dismissButtonLabel: LiveData<Int> = dismissButtonLabelLiveData

    override val dismissEvent = SingleLiveEvent<Void>()

    /**
     * Fires dismissEvent with a Void payload, so the event carries only the fact that dismissal
     * was requested.
     */
    override fun triggerDismiss() {
        dismissEvent.call()
    }
}
