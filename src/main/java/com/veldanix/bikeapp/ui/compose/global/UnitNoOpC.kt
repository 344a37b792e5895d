/*
 * Parameterless callback object; invoking it performs no work and returns Unit.
 */
package com.veldanix.bikeapp.ui.compose.global

internal object UnitNoOpC : () -> Unit {
    override fun invoke() {}
}
