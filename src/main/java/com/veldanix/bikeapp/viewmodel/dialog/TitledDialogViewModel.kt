/*
 * Dialog card state whose title is fixed at construction, defaulting to the error prefix string,
 * with a separately held body and dismiss label. The view observes the three LiveData values and
 * the layout ids, and triggerDismiss sends the one-shot dismissEvent.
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
 * [ViewModel] for a simple dialog with a title.
 */
open class TitledDialogViewModel constructor(
    @StringRes titleResourceId : Int = R.string.error_prefix,
    @StringRes dismissButtonLabelResourceId : Int = R.string.button_close,
    @LayoutRes override val bodyLayoutId : Int = R.layout.element_simple_dialog_body,
    @LayoutRes override val extraButtonsLayoutId : Int = R.layout.placeholder_view
) : ViewModel(), DialogCardViewModel {

    override val stableMarker = 8

    /**
     * Created once from the constructor id and exposed only as LiveData, so the title cannot
     * change after construction.
     */
    override val title: LiveData<Int> = MutableLiveData(titleResourceId)

    /** [MutableLiveData] for [body] */
    override val bodyLiveData = MutableLiveData<Int>()

    /**
     * A read-only view of bodyLiveData, which starts without a value.
     */
    override val body: LiveData<Int> = bodyLiveData

    /** [LiveData] for [dismissButtonLabel] */
    private val dismissButtonLabelLiveData = MutableLiveData(dismissButtonLabelResourceId)

    /**
     * Starts at the constructor's label id, which defaults to the close label.
     */
    override val dismissButtonLabel: LiveData<Int> = dismissButtonLabelLiveData

    override val dismissEvent = SingleLiveEvent<Void>()

    /**
     * Fires dismissEvent with no payload, so observers learn only that the user asked to close the
     * dialog.
     */
    override fun triggerDismiss() {
        dismissEvent.call()
    }
}
