/*
 * A singleton function object whose invoke performs no work.
 */
package com.pelverix.navdesign

internal data object ButtonIconPreviewDarkAction3 : () -> Unit {
  override fun invoke() {}
}
