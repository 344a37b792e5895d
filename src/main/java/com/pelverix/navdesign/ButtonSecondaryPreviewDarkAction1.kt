/*
 * A singleton function object with an empty invoke body.
 */
package com.pelverix.navdesign

internal data object ButtonSecondaryPreviewDarkAction1 : () -> Unit {
  override fun invoke() {}
}
