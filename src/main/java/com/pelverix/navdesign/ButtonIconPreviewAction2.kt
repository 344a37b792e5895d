/*
 * A singleton function object; invoking it changes no state whatsoever.
 */
package com.pelverix.navdesign

internal data object ButtonIconPreviewAction2 : () -> Unit {
  override fun invoke() {}
}
