/*
 * Another Boolean callback object that ignores its argument and does nothing.
 */
package com.veldanix.bikeapp.ui.compose.global

internal object BooleanNoOpB : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
