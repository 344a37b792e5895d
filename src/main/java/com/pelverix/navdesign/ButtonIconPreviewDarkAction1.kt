/*
 * A singleton callback with an empty invoke that returns Unit.
 */
package com.pelverix.navdesign

internal data object ButtonIconPreviewDarkAction1 : () -> Unit {
  override fun invoke() {}
}
