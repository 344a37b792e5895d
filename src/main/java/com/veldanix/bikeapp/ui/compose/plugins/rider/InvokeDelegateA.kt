/*
 * Each call runs the delegate exactly once and adds nothing of its own.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

// Forwards the call to the wrapped callback.
internal class InvokeDelegateA(
    private val delegate: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        delegate.invoke()
    }
}
