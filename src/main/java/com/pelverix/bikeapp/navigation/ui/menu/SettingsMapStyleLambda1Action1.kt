/*
 * A callback that takes no arguments, does nothing and returns Unit.
 */
package com.pelverix.bikeapp.navigation.ui.menu

internal object SettingsMapStyleLambda1Action1 : () -> Unit {
  override fun invoke(): Unit {
  }
}
