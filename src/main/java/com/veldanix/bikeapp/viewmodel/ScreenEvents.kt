/*
 * Holds process-wide, one-shot events for screen actions such as load, save, retry and close; only
 * progress carries a payload, an Int, while the rest are typed Nothing and carry no value.
 */
package com.veldanix.bikeapp.viewmodel

import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent

object ScreenEvents {

    /**
     * These are private backing fields, but the public getters expose the same instances with
     * their full SingleLiveEvent type rather than a read-only LiveData.
     */
    private val _loadEvent = SingleLiveEvent<Nothing>()
    private val _saveEvent = SingleLiveEvent<Nothing>()
    private val _refreshEvent = SingleLiveEvent<Nothing>()
    private val _deleteEvent = SingleLiveEvent<Nothing>()
    private val _progressEvent = SingleLiveEvent<Int>()
    private val _retryEvent = SingleLiveEvent<Nothing>()
    private val _errorEvent = SingleLiveEvent<Nothing>()
    private val _closeEvent = SingleLiveEvent<Nothing>()
    private val _resetEvent = SingleLiveEvent<Nothing>()
    private val _permissionEvent = SingleLiveEvent<Nothing>()

    val progressEvent: SingleLiveEvent<Int>
        get() = _progressEvent
    val refreshEvent: SingleLiveEvent<Nothing>
        get() = _refreshEvent
    val closeEvent: SingleLiveEvent<Nothing>
        get() = _closeEvent
    val loadEvent: SingleLiveEvent<Nothing>
        get() = _loadEvent
    val saveEvent: SingleLiveEvent<Nothing>
        get() = _saveEvent
    val retryEvent: SingleLiveEvent<Nothing>
        get() = _retryEvent
    val errorEvent: SingleLiveEvent<Nothing>
        get() = _errorEvent
    val resetEvent: SingleLiveEvent<Nothing>
        get() = _resetEvent
    val deleteEvent: SingleLiveEvent<Nothing>
        get() = _deleteEvent
    /** The garage's location permission request (starts the ride service once granted). */
    val permissionEvent: SingleLiveEvent<Nothing>
        get() = _permissionEvent

}
