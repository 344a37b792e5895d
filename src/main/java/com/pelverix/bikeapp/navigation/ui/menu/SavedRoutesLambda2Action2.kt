/*
 * Second callback that does nothing, handed to SavedRoutesContainer by SavedRoutesLambda2.
 */
package com.pelverix.bikeapp.navigation.ui.menu

internal object SavedRoutesLambda2Action2 : () -> Unit {
  override fun invoke(): Unit {
  }
}
