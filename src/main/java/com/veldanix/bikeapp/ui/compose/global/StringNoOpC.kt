/*
 * String callback object whose invoke body is empty, so nothing happens.
 */
package com.veldanix.bikeapp.ui.compose.global

internal object StringNoOpC : (String) -> Unit {
    override fun invoke(value: String) {}
}
