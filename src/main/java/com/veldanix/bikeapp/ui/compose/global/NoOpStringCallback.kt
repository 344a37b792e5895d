/*
 * Shared callback that accepts a string and ignores it.
 */
package com.veldanix.bikeapp.ui.compose.global

internal val NoOpStringCallback: (String) -> Unit = {}
