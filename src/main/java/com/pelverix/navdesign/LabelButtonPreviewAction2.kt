/*
 * A singleton function object that ignores calls and returns Unit.
 */
package com.pelverix.navdesign

internal data object LabelButtonPreviewAction2 : () -> Unit {
  override fun invoke() {}
}
