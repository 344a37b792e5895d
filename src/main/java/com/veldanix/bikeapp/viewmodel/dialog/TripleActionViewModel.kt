/*
 * Turns the three dialog buttons into separate one-shot events. Each fire method calls its
 * matching SingleLiveEvent with no payload, so observers tell the actions apart only by which
 * event fired. No state is kept between calls.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

/**
 * [ViewModel] for a dialog with three actions: reset, save and dismiss
 */
class TripleActionViewModel : ViewModel() {

    /** [SingleLiveEvent] emitted when the dialog should be dismissed */
    val dismissEvent = SingleLiveEvent<Void>()
    /** [SingleLiveEvent] emitted by [fireSave] */
    val saveEvent = SingleLiveEvent<Void>()
    /** [SingleLiveEvent] emitted by [fireReset] */
    val resetEvent = SingleLiveEvent<Void>()

    fun fireReset() { resetEvent.call() }

    /**
     * Unlike the other two events, dismissEvent has no other sender in this class.
     */
    fun fireDismiss() { dismissEvent.call() }

    fun fireSave() { saveEvent.call() }

}
