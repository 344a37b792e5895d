/*
 * Shows a list of texts in turn: hands each value to the callback, waits the interval, and starts
 * again with the first after the last, until the calling coroutine is cancelled.
 */
package com.veldanix.bikeapp.ui.fragment

import kotlinx.coroutines.delay

object TextCycler {
    suspend fun cycleValues(intervalMillis: Long, values: List<String>, onValue: (String) -> Unit) {
        if (values.isEmpty()) return
        while (true) {
            values.forEach { value ->
                onValue(value)
                delay(intervalMillis)
            }
        }
    }
}
