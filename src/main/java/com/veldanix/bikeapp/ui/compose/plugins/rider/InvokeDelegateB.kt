/*
 * Calling it runs the wrapped callback once, with no extra behaviour.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

// Forwards the call to the wrapped callback.
internal class InvokeDelegateB(
    private val delegate: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        delegate.invoke()
    }
}
