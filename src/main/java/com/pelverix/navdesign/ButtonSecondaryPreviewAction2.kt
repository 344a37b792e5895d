/*
 * A singleton () -> Unit; invoking it touches no state.
 */
package com.pelverix.navdesign

internal data object ButtonSecondaryPreviewAction2 : () -> Unit {
  override fun invoke() {}
}
