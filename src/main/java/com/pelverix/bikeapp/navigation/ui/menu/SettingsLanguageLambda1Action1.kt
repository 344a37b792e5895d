/*
 * A callback that does nothing, which SettingsLanguageLambda1 passes to SettingsLanguage.
 */
package com.pelverix.bikeapp.navigation.ui.menu

internal object SettingsLanguageLambda1Action1 : () -> Unit {
  override fun invoke(): Unit {
  }
}
