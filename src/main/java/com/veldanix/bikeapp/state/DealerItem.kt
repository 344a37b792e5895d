/*
 * A value a screen loads (a list of manuals, a service record, the remote riding coach sessions)
 * together with the state of its loading: whether it loads, and why it failed. The failure is
 * kept in an ErrorReporter, so the screen's error dialogs show it.
 */
package com.veldanix.bikeapp.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.veldanix.bikeapp.errors.AppErrors

class DealerItem<T>(value: T? = null) {
    var value: T? by mutableStateOf(value)

    /** The value, as the dealer and service booklet screens name it. */
    var data: T?
        get() = value
        set(data) {
            value = data
        }

    /** The loading's failure, as the error dialogs read it. */
    val error: ErrorReporter = ErrorReporter()

    /** The state of the loading. */
    val loadState: LoadState = LoadState(error)

    val status: LoadState
        get() = loadState

    class LoadState(private val reporter: ErrorReporter) {
        fun isLoading(): Boolean = reporter.isLoading

        fun setLoading() = reporter.startLoading()

        fun startLoading() = reporter.startLoading()

        fun setLoaded() = reporter.finishLoading()

        fun stopLoading() = reporter.finishLoading()

        fun report(code: AppErrors) = reporter.setError(code)
    }
}
