/*
 * Holds a form's result, loading flag, visibility and error state as Compose state; reassigning a
 * property recomposes its readers, and the form starts visible and not loading.
 */
package com.veldanix.bikeapp

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.veldanix.bikeapp.state.AppErrorState
import com.veldanix.bikeapp.state.EntryState

class FormStateHolder {
    var resultState: EntryState<String> by mutableStateOf(EntryState<String>())

    var loading: Boolean by mutableStateOf(false)

    var visible: Boolean by mutableStateOf(true)

    var formState: AppErrorState by mutableStateOf(AppErrorState())

    /** The consent text of the form and the state of its request. */
    fun consent(): EntryState<String> = resultState

    /** Whether the rider accepted the consent: the actions keep it in loading after a successful update. */
    fun isAccepted(): Boolean = loading

    fun setAccepted(accepted: Boolean) {
        loading = accepted
    }
}
