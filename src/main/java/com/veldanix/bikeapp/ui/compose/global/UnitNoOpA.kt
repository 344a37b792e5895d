/*
 * Parameterless callback object whose invocation does nothing and returns Unit.
 */
package com.veldanix.bikeapp.ui.compose.global

internal object UnitNoOpA : () -> Unit {
    override fun invoke() {}
}
