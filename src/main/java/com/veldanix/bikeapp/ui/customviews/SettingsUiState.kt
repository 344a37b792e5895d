/*
 * The settings screen's unit-system spinner: the option names, the unit system stored in the
 * rider's profile, and the selection the rider makes.
 */
package com.veldanix.bikeapp.ui.customviews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

interface SettingsUiState : ItemSpinnerState {
    val optionLists: MutableLiveData<List<String>>
    val unitSystemLiveData: MutableLiveData<Int>
    val unitSelection: MutableLiveData<Int>

    override fun values(): LiveData<List<String>> = optionLists
    override fun chosenIndex(): LiveData<Int> = unitSystemLiveData
    override fun pickedIndex(): MutableLiveData<Int> = unitSelection
}
