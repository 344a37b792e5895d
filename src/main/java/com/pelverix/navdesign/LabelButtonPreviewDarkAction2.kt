/*
 * A singleton () -> Unit with an empty invoke and no side effects.
 */
package com.pelverix.navdesign

internal data object LabelButtonPreviewDarkAction2 : () -> Unit {
  override fun invoke() {}
}
