/*
 * A callback that does nothing, passed to SavedRoutesContainer by SavedRoutesLambda2.
 */
package com.pelverix.bikeapp.navigation.ui.menu

internal object SavedRoutesLambda2Action1 : () -> Unit {
  override fun invoke(): Unit {
  }
}
