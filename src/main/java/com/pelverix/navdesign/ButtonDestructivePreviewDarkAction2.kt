/*
 * A singleton callback that does nothing and returns Unit when invoked.
 */
package com.pelverix.navdesign

internal data object ButtonDestructivePreviewDarkAction2 : () -> Unit {
  override fun invoke() {}
}
