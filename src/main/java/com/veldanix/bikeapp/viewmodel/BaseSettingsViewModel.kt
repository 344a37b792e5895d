/*
 * Declares the settings screen contract. It holds one-shot event holders that the view observes
 * for navigation targets, abstract click handlers that a subclass implements to fire them, and two
 * Boolean LiveData flags for the customer service entry and a dialog. Both flags start as false.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.LocationStatusLiveData
import com.veldanix.bikeapp.ui.customviews.SettingsUiState

abstract class BaseSettingsViewModel : ViewModel() {
    val imprintEvent = LocationStatusLiveData<Void>()
    val legalEvent = LocationStatusLiveData<Void>()
    val faqEvent = LocationStatusLiveData<Void>()
    val customerServiceEvent = LocationStatusLiveData<Void>()
    val developerOptionsEvent = LocationStatusLiveData<Unit>()
    abstract val uiState: SettingsUiState
    abstract val optionLists: MutableLiveData<List<String>>
    abstract val appVersion: String
    abstract fun onDeveloperOptionsClicked()
    abstract fun onCustomerServiceClicked()
    abstract fun onFaqClicked()
    abstract fun onVersionClicked()
    abstract fun onImprintClicked()
    abstract fun onLegalClicked()
    abstract fun onNavSettingsClicked()
    var customerServiceVisible :MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Implementations are expected to publish their result to customerServiceVisible.
     * SettingsViewModel posts its result there.
     */
    abstract fun computeCustomerServiceVisibility()

    var dialogVisible :MutableLiveData<Boolean> = MutableLiveData(false)
    abstract fun hideDialog()
}
