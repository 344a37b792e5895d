/*
 * Contract: title and dismiss-label resource ids, an action trigger, and LiveData for results.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.LiveData

interface DialogSpec {
    val titleResId: Int

    val dismissButtonLabelResId: Int

    fun triggerAction()

    val resultLiveData: LiveData<Any>
}
