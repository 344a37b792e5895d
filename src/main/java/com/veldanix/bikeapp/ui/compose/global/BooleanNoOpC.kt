/*
 * Boolean callback object whose invoke body is empty, so nothing happens.
 */
package com.veldanix.bikeapp.ui.compose.global

internal object BooleanNoOpC : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
