/*
 * Backs the tracking dialog with three outcomes. The typed name is passed to stopTracking, the
 * negative button calls cancelTracking, and the third button leaves tracking running. Every
 * outcome emits on dismissDialogSignal, which the hosting fragment observes to close the dialog.
 * The title resource and saved state come through the assisted factory, while TrackingManager is
 * injected.
 */
package com.brilabex.navi.managers.tracking.dialog

import android.os.Bundle
import androidx.annotation.StringRes
import com.brilabex.navi.R
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel
import com.brilabex.navi.managers.tracking.TrackingManager
import com.brilabex.navi.utils.rx.RxUtils
import com.brilabex.navi.utils.rx.SignalingObservable
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class TrackingCreateDialogViewModel @AssistedInject constructor(
    @Assisted @StringRes private val dialogTitle: Int,
    @Assisted savedInstanceState: Bundle?,
    private val trackingManager: TrackingManager
) : BaseTextInputAlertDialogViewModel("", savedInstanceState, true) {

    private val dismissDialogSignal = SignalingObservable<RxUtils.Notification>()
    val dismissDialog: SignalingObservable<RxUtils.Notification> = dismissDialogSignal

    override val title: Int = dialogTitle
    override val hint: Int = R.string.tracking_save_dialog_edit_hint
    override val positiveButtonName: Int = R.string.save
    override val negativeButtonName: Int = R.string.tracking_stop
    override val thirdButtonName: Int = R.string.tracking_continue
    override val maxLines: Int = 1

    /**
     * The entered text goes to stopTracking before dismissal is signalled, so the manager receives
     * the name first.
     */
    override fun onTextConfirmed(text: String) {
        trackingManager.stopTracking(text)
        dismissDialogSignal.onNext(RxUtils.Notification)
    }

    /**
     * The negative button, labelled stop, calls cancelTracking instead of stopTracking, so no name
     * is passed on.
     */
    override fun onNegativeButtonClick() {
        trackingManager.cancelTracking()
        dismissDialogSignal.onNext(RxUtils.Notification)
    }

    /**
     * The continue button only dismisses, and the tracking state is left untouched.
     */
    override fun onThirdButtonClick() {
        dismissDialogSignal.onNext(RxUtils.Notification)
    }

    @AssistedFactory
    interface Factory {
        fun create(@StringRes dialogTitle: Int, savedInstanceState: Bundle?): TrackingCreateDialogViewModel
    }
}
