/*
 * A singleton () -> Unit that returns immediately without side effects.
 */
package com.pelverix.navdesign

internal data object ButtonIconPreviewAction3 : () -> Unit {
  override fun invoke() {}
}
