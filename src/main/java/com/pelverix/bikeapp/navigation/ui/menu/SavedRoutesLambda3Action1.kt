/*
 * A callback that does nothing, passed to SavedRoutesContainer by SavedRoutesLambda3.
 */
package com.pelverix.bikeapp.navigation.ui.menu

internal object SavedRoutesLambda3Action1 : () -> Unit {
  override fun invoke(): Unit {
  }
}
