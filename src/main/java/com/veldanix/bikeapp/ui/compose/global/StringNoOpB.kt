/*
 * Another String callback object that discards its argument without any effect.
 */
package com.veldanix.bikeapp.ui.compose.global

internal object StringNoOpB : (String) -> Unit {
    override fun invoke(value: String) {}
}
