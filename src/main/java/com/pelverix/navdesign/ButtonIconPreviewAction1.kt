/*
 * A singleton () -> Unit whose invoke body is empty.
 */
package com.pelverix.navdesign

internal data object ButtonIconPreviewAction1 : () -> Unit {
  override fun invoke() {}
}
