/*
 * Holds the dialog's typed text, restores it from saved state, and publishes whether the positive
 * button should be enabled. That decision comes from whether the text is blank, or from an
 * optional validating watcher that is subscribed during the owner's onCreate.
 */
package com.brilabex.navi.alertdialog

import android.os.Bundle
import android.text.InputType
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brilabex.navi.alertdialog.validation.InputValidatingTextWatcher
import com.brilabex.navi.utils.InputFilter
import com.brilabex.navi.utils.rx.SignalingObservable
import com.brilabex.navi.viewmodel.StatefulViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

abstract class BaseTextInputAlertDialogViewModel(
    defaultText: String,
    savedInstanceState: Bundle?,
    val verticalButtons: Boolean = false
) : BaseAlertDialogViewModel(), StatefulViewModel, DefaultLifecycleObserver {

    protected val positiveButtonEnabledSignal = SignalingObservable<Boolean>()

    val positiveButtonEnabled: Observable<Boolean> = positiveButtonEnabledSignal

    /**
     * Saved text takes precedence over defaultText, so a recreated dialog keeps what the user
     * typed.
     */
    var text: String = savedInstanceState?.getString(SAVED_STATE_TEXT) ?: defaultText

    private var disposable: Disposable? = null

    init {
        // Seeds the enablement stream: for example, defaultText "  " emits false and "Home" emits
        // true.
        positiveButtonEnabledSignal.onNext(text.isNotBlank())
    }

    open fun inputValidatingTextWatcher(): InputValidatingTextWatcher? = null

    override fun onCreate(owner: LifecycleOwner) {
        // When a watcher exists, its isValid stream also feeds the signal. A null watcher or a
        // null stream leaves disposable null.
        disposable = inputValidatingTextWatcher()?.let { textWatcher ->
            textWatcher.isValid()?.subscribe { positiveButtonEnabledSignal.onNext(it) }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposable?.dispose()
    }

    @CallSuper
    open fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        this.text = text.toString()
        // Every edit emits enablement again based on blankness alone, separately from any
        // watcher's isValid stream.
        positiveButtonEnabledSignal.onNext(this.text.isNotBlank())
    }

    final override fun onPositiveButtonClick() {
        // Confirms the latest text, which onTextChanged keeps up to date.
        onTextConfirmed(text)
    }

    protected abstract fun onTextConfirmed(text: String)

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(SAVED_STATE_TEXT, text)
    }

    open fun inputFilters(): List<InputFilter> {
        return emptyList()
    }

    abstract val maxLines: Int

    @StringRes
    override val message = 0

    @StringRes
    open val hint = 0

    open fun inputType(): Int {
        return InputType.TYPE_CLASS_TEXT
    }

    companion object {
        private const val SAVED_STATE_TEXT = "SAVED_STATE_TEXT"
    }
}
