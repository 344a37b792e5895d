/*
 * State bound to an ItemSpinnerLayout: a() the values to show, b() the chosen index the spinner
 * follows, c() the index the spinner writes when the rider picks another value.
 */
package com.veldanix.bikeapp.ui.customviews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface ItemSpinnerState {
    fun a(): LiveData<List<String>>
    fun b(): LiveData<Int>
    fun c(): MutableLiveData<Int>
}
