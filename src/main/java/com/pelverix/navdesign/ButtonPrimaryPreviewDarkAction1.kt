/*
 * A singleton function object that does nothing when called.
 */
package com.pelverix.navdesign

internal data object ButtonPrimaryPreviewDarkAction1 : () -> Unit {
  override fun invoke() {}
}
