/*
 * Base for dialogs described by DialogSpec: subclasses supply resource ids, and triggerAction
 * fires resultLiveData once for its observers.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

abstract class CallableDialogViewModel() : ViewModel(), DialogSpec {

    override fun triggerAction() {
        resultLiveData.call()
    }

    override val resultLiveData = SingleLiveEvent<Any>()
}
