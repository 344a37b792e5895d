/*
 * Resumes a coroutine continuation from a callback only while it is still waiting, so a callback
 * that fires after cancellation or a second time does not throw.
 */
package com.veldanix.bikeapp.util

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

object ContinuationUtils {

    fun <T> resumeSafely(continuation: CancellableContinuation<T>, value: T) {
        if (continuation.isActive) {
            continuation.resume(value)
        }
    }
}
