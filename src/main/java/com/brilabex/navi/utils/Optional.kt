/*
 * A value that may be absent, for Rx streams that cannot carry null.
 */
package com.brilabex.navi.utils

data class Optional<T>(val value: T?) {
    val isPresent: Boolean
        get() = value != null

    fun isEmpty(): Boolean = value == null
}
