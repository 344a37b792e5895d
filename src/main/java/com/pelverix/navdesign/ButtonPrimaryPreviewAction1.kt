/*
 * A singleton () -> Unit callback that ignores every invocation.
 */
package com.pelverix.navdesign

internal data object ButtonPrimaryPreviewAction1 : () -> Unit {
  override fun invoke() {}
}
