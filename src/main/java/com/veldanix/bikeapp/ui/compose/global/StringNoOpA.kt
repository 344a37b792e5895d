/*
 * Callback object that accepts a String and discards it without effect.
 */
package com.veldanix.bikeapp.ui.compose.global

internal object StringNoOpA : (String) -> Unit {
    override fun invoke(value: String) {}
}
