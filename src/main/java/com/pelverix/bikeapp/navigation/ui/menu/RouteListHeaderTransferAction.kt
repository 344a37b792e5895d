/*
 * Wraps a no-argument function so each invocation first sets the shared visibility state to false
 * and then runs the transfer.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.MutableState

private class RouteListHeaderTransferAction(
    private val transferRoute: () -> Unit,
    private val visible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visible.value = false
        transferRoute.invoke()
    }
}
