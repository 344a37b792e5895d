/*
 * Another parameterless callback object; calling it has no effect at all.
 */
package com.veldanix.bikeapp.ui.compose.global

internal object UnitNoOpB : () -> Unit {
    override fun invoke() {}
}
