/*
 * A singleton callback; its invoke does nothing when called.
 */
package com.pelverix.navdesign

internal data object LabelButtonPreviewDarkAction1 : () -> Unit {
  override fun invoke() {}
}
