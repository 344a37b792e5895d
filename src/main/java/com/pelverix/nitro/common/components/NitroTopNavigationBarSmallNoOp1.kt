/*
 * A stateless function object whose invoke returns immediately, doing nothing.
 */
package com.pelverix.nitro.common.components

/**
 * Default no-op callback of the small top navigation bar.
 */
private object NitroTopNavigationBarSmallNoOp1 : () -> Unit {
  override fun invoke() {
  }
}
