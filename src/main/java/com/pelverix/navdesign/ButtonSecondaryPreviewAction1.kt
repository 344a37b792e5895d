/*
 * A singleton callback that performs no action on invoke.
 */
package com.pelverix.navdesign

internal data object ButtonSecondaryPreviewAction1 : () -> Unit {
  override fun invoke() {}
}
