/*
 * An empty composable content slot that emits no UI when invoked.
 */
package com.pelverix.bikeapp.navigation.ui.menu

import androidx.compose.runtime.Composable

internal val savedRoutesComponentsLambda1: @Composable() () -> Unit = @Composable {
}
