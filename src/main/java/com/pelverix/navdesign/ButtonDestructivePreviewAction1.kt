/*
 * A singleton () -> Unit callback whose invoke does nothing at all.
 */
package com.pelverix.navdesign

internal data object ButtonDestructivePreviewAction1 : () -> Unit {
  override fun invoke() {}
}
