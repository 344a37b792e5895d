/*
 * A singleton callback that returns Unit and does nothing else.
 */
package com.pelverix.navdesign

internal data object ButtonSecondaryPreviewDarkAction2 : () -> Unit {
  override fun invoke() {}
}
