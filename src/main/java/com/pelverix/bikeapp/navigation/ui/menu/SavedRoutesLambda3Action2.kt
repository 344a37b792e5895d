/*
 * Second callback that does nothing, handed to SavedRoutesContainer by SavedRoutesLambda3.
 */
package com.pelverix.bikeapp.navigation.ui.menu

internal object SavedRoutesLambda3Action2 : () -> Unit {
  override fun invoke(): Unit {
  }
}
