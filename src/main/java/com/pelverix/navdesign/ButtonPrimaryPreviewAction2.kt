/*
 * A singleton callback; invoke has an empty body and returns Unit.
 */
package com.pelverix.navdesign

internal data object ButtonPrimaryPreviewAction2 : () -> Unit {
  override fun invoke() {}
}
