/*
 * Parameterless callback object with an empty body; each call is ignored.
 */
package com.veldanix.bikeapp.ui.compose.global

internal object UnitNoOpD : () -> Unit {
    override fun invoke() {}
}
