/*
 * A singleton () -> Unit whose invoke returns without any effect.
 */
package com.pelverix.navdesign

internal data object ButtonPrimaryPreviewDarkAction2 : () -> Unit {
  override fun invoke() {}
}
