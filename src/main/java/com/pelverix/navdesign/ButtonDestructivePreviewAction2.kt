/*
 * A singleton function object that ignores every call to invoke.
 */
package com.pelverix.navdesign

internal data object ButtonDestructivePreviewAction2 : () -> Unit {
  override fun invoke() {}
}
