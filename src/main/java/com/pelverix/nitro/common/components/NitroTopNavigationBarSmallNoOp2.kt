/*
 * Singleton callback taking no arguments; calling invoke has no effect.
 */
package com.pelverix.nitro.common.components

/**
 * Default no-op callback of the small top navigation bar.
 */
private object NitroTopNavigationBarSmallNoOp2 : () -> Unit {
  override fun invoke() {
  }
}
