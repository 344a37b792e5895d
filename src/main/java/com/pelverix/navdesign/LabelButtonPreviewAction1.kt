/*
 * A singleton () -> Unit whose invoke call has no effect.
 */
package com.pelverix.navdesign

internal data object LabelButtonPreviewAction1 : () -> Unit {
  override fun invoke() {}
}
