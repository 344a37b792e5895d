/*
 * A holder of a connection state: the string resource of the state to show, or null when there
 * is none.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import androidx.lifecycle.LiveData

interface ConnectingSource {
    val stateLiveData: LiveData<Int?>
}
