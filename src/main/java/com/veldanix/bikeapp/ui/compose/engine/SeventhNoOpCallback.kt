/*
 * Holds one shared zero-argument callback that does nothing, private to this file.
 */
package com.veldanix.bikeapp.ui.compose.engine

private class SeventhNoOpCallback : Function0<Unit> {override fun invoke() {}
    companion object {
        val INSTANCE = SeventhNoOpCallback()
    }}
