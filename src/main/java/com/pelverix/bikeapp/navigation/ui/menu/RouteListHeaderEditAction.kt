/*
 * Callable wrapper that forwards every invocation to the stored edit function unchanged.
 */
package com.pelverix.bikeapp.navigation.ui.menu

private class RouteListHeaderEditAction(
    private val edit: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        edit.invoke()
    }
}
