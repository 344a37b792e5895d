/*
 * Holds one shared zero-argument callback whose invocation has no effect.
 */
package com.veldanix.bikeapp.ui.compose.engine

private class EighthNoOpCallback : Function0<Unit> {override fun invoke() {}
    companion object {
        val INSTANCE = EighthNoOpCallback()
    }}
