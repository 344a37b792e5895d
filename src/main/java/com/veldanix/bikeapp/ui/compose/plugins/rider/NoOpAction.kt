/*
 * Callback that does nothing, for slots that need a () -> Unit.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

internal object NoOpAction : () -> Unit {
  override fun invoke() = Unit
}
