/*
 * The state a SagSpinnerLayout binds to (SagAssistantViewModel.SagSpinnerHolderImpl): the options
 * listed, the value shown (input), the value the rider committed (selected), and a shared reset
 * event that collapses every open spinner; reset() fires it.
 */
package com.veldanix.bikeapp.ui.customviews

import androidx.lifecycle.MutableLiveData

interface SagSpinnerHolder {
    fun input(): MutableLiveData<String>

    fun reset()

    fun selected(): MutableLiveData<String>

    fun options(): MutableLiveData<List<String>>

    fun resetEvent(): MutableLiveData<Void>
}
