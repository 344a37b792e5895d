/*
 * Calls the block with the receiver cast to R; a null receiver does nothing.
 */
package com.veldanix.bikeapp.model.impl

inline fun <T, reified R> T?.letAs(block: (R) -> Unit) {
    if (this != null) {
        // Reified R makes this cast checked, so a mismatch throws ClassCastException.
        block(this as R)
    }
}
