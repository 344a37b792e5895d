/*
 * One value a screen loads or edits (a consent text, a ride log, a list of bike models), together
 * with the AppErrorState of the request that fills it. The value is Compose snapshot state, so a
 * screen that reads it recomposes when an action sets it.
 */
package com.veldanix.bikeapp.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class EntryState<T>(initial: T? = null) {
    var value: T? by mutableStateOf(initial)

    val errorState: AppErrorState = AppErrorState()

    /** The value, for the callers that read it as data or call it. */
    val data: T?
        get() = value

    fun value(): T? = value

    fun get(): T? = value

    fun set(value: T?) {
        this.value = value
    }

    /** The value, as the service booklet actions name it: the entry being edited. */
    val entry: T?
        get() = value

    /** The value as the list states name it: the items loaded so far. */
    var items: T?
        get() = value
        set(items) {
            value = items
        }

    /** Starts a fresh request: the request state is reset and returned; the value stays until the caller replaces it. */
    fun resetState(): AppErrorState {
        errorState.reset()
        return errorState
    }

    /** Starts a request that adds to the value (the next page): the request state is returned as it is. */
    fun appendState(): AppErrorState = errorState

    /** The error state of this entry's request. */
    val status: AppErrorState
        get() = errorState

    fun state(): AppErrorState = errorState

    /** Drops the value; the request state stays as it is. */
    fun clear() {
        value = null
    }

    /** Drops the value and the request state. */
    fun reset() {
        value = null
        errorState.reset()
    }
}

/** Sets the text of a text entry (a consent text, a title). */
fun EntryState<String>.setText(text: String) {
    value = text
}
