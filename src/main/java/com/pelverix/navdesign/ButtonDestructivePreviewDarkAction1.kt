/*
 * A singleton () -> Unit; calling it has no effect and returns Unit.
 */
package com.pelverix.navdesign

internal data object ButtonDestructivePreviewDarkAction1 : () -> Unit {
  override fun invoke() {}
}
