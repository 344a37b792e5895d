/*
 * Factory helpers that wrap a nullable value, or null, in Optional.
 */
package com.brilabex.navi.utils

fun <T> emptyOptional(): Optional<T> {
    return Optional(null)
}

fun <T> optionalOf(data: T?): Optional<T> {
    return Optional(data)
}
