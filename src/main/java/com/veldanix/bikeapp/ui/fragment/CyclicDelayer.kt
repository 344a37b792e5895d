/*
 * Runs the given action over a list again and again, without end, pausing between items.
 */
package com.veldanix.bikeapp.ui.fragment

import kotlinx.coroutines.delay

private const val TAG = "NavChooseAPlanFragment"

// Passes the values to action one after another, waiting millis after each, and starts over at the end; never returns.
suspend fun <T> cycleValues(
    millis: Long,
    values: List<T>,
    action: (T) -> Unit
) {
    // An empty list makes values[0] throw at once.
    var i = 0
    while (true)  {
        action(values[i])
        // Cancelling the calling coroutine makes delay throw, which is the only way the loop
        // stops.
        delay(millis)
        // With three values the indexes run 0, 1, 2, 0.
        i = (i + 1) % values.size
    }
}
