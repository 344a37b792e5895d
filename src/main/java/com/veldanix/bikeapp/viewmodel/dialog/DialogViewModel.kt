/*
 * Dialog card state built from a title and a body string resource id, with a dismiss label and
 * layout ids that have defaults. The title, body and dismiss label are seeded into LiveData at
 * construction, and triggerDismiss sends the one-shot dismissEvent that observers use to close
 * the card.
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
 * [ViewModel] for a simple dialog with a title and a body text.
 */
open class DialogViewModel constructor(
    @StringRes val titleStringResourceId : Int = 0,
    @StringRes var bodyStringResourceId: Int,
    @StringRes dismissButtonLabelResourceId : Int = R.string.button_close,
    @LayoutRes override val bodyLayoutId : Int = R.layout.element_simple_dialog_body,
    @LayoutRes override val extraButtonsLayoutId : Int = R.layout.placeholder_view
) : ViewModel(), DialogCardViewModel {

    override val stableMarker = 8

    /** [MutableLiveData] for [body] */
    override val bodyLiveData = MutableLiveData<Int>(bodyStringResourceId)

    /**
     * Seeded from the constructor, so a subclass passing only a body, such as NoInternetDialog,
     * publishes the default title id 0.
     */
    override val titleLiveData = MutableLiveData(titleStringResourceId)

    /**
     * Both are exposed narrowed to LiveData, so the view can observe them but cannot write to
     * them.
     */
    override val body: LiveData<Int> = bodyLiveData
    override val title: LiveData<Int> = titleLiveData

    /** [LiveData] for [dismissButtonLabel] */
    private val dismissButtonLabelLiveData = MutableLiveData(dismissButtonLabelResourceId)

    /**
     * Starts at the constructor's label id, which defaults to the close label.
     */
    override val dismissButtonLabel: LiveData<Int> = dismissButtonLabelLiveData

    override val dismissEvent = SingleLiveEvent<Void>()

    /**
     * Fires dismissEvent with no payload.
     */
    override fun triggerDismiss() {
        dismissEvent.call()
    }
}
