/*
 * A TextWatcher for the text input dialogs that checks the text after each change and publishes
 * the result through isValid; the dialog enables its positive button from that stream.
 */
package com.brilabex.navi.alertdialog.validation

import android.text.Editable
import android.text.TextWatcher
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

abstract class InputValidatingTextWatcher : TextWatcher {

    private val validSubject = BehaviorSubject.create<Boolean>()

    abstract fun isInputValid(text: CharSequence): Boolean

    fun isValid(): Observable<Boolean>? = validSubject

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        validSubject.onNext(isInputValid(s ?: ""))
    }
}
