/*
 * Cancellation handler that cancels the held style pack operation and ignores the cause passed in.
 */
package com.pelverix.navigation.mapbox.offline

import com.mapbox.common.Cancelable

internal class CancelStylePackOnCancellation(
    private val cancelable: Cancelable,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        cancelable.cancel()
    }
}
