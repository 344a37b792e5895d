/*
 * Callback object that accepts a Boolean and ignores it, doing nothing.
 */
package com.veldanix.bikeapp.ui.compose.global

internal object BooleanNoOpA : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
