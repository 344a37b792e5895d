/*
 * Logs, then forwards a stop request directly to the injected stopNavigation callback.
 */
package com.pelverix.navigation.state.navi

import timber.log.Timber

class StopNavigationAction(
    private val stopNavigation: () -> Unit,
) {
    fun dispatch() {
        Timber.d("dispatch")
        stopNavigation()
    }
}
