/*
 * State bound to an ItemSpinnerLayout: values() the values to show, chosenIndex() the chosen index
 * the spinner follows, pickedIndex() the index the spinner writes when the rider picks another value.
 */
package com.veldanix.bikeapp.ui.customviews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface ItemSpinnerState {
    fun values(): LiveData<List<String>>
    fun chosenIndex(): LiveData<Int>
    fun pickedIndex(): MutableLiveData<Int>
}
