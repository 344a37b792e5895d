/*
 * A singleton () -> Unit; each call does nothing and returns.
 */
package com.pelverix.navdesign

internal data object ButtonIconPreviewDarkAction2 : () -> Unit {
  override fun invoke() {}
}
