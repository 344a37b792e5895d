/*
 * Runs the stored delete function and only then sets the shared visibility state to false, so an
 * exception from delete leaves visibility unchanged.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.MutableState

private class RouteListHeaderDeleteAction(
    private val delete: () -> Unit,
    private val visible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        delete.invoke()
        visible.value = false
    }
}
