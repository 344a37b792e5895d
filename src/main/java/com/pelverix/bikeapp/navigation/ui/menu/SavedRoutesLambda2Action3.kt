/*
 * Third callback that does nothing, handed to SavedRoutesContainer by SavedRoutesLambda2.
 */
package com.pelverix.bikeapp.navigation.ui.menu

internal object SavedRoutesLambda2Action3 : () -> Unit {
  override fun invoke(): Unit {
  }
}
