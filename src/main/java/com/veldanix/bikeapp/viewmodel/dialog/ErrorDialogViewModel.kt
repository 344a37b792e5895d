/*
 * State of the error dialog (layout dialog_error_msg) that BaseErrorDialogFragment binds: its
 * header, message and optional additional button as LiveData, and the events of its primary
 * and secondary (additional) buttons.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

class ErrorDialogViewModel : ViewModel() {
    private val errorHeader = MutableLiveData<String>()
    private val errorMessage = MutableLiveData<String>()
    private val additionalButtonText = MutableLiveData<String>()
    private val additionalButtonVisible = MutableLiveData(false)
    private val additionalButtonEnabled = MutableLiveData(false)
    private val primaryActionEvent = SingleLiveEvent<Void>()
    private val secondaryActionEvent = SingleLiveEvent<Void>()

    fun errorHeader(): MutableLiveData<String> = errorHeader
    fun errorMessage(): MutableLiveData<String> = errorMessage
    fun additionalButtonText(): MutableLiveData<String> = additionalButtonText
    fun additionalButtonVisible(): MutableLiveData<Boolean> = additionalButtonVisible
    fun additionalButtonEnabled(): MutableLiveData<Boolean> = additionalButtonEnabled
    fun primaryActionEvent(): SingleLiveEvent<Void> = primaryActionEvent
    fun secondaryActionEvent(): SingleLiveEvent<Void> = secondaryActionEvent

    /** The primary (OK) button. */
    fun onPrimaryAction() = primaryActionEvent.call()

    /** The additional button. */
    fun onSecondaryAction() = secondaryActionEvent.call()
}
