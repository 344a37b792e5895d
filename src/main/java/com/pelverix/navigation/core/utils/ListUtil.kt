/*
 * Keeps the elements through index after and removes the next drop elements; e.g.
 * [0,1,2,3,4].dropAfter(1, 2) gives [0,1,4].
 */
package com.pelverix.navigation.core.utils

internal fun <T> List<T>.dropAfter(
    after: Int,
    drop: Int,
): List<T> =
    if (after < 0 || after >= size) {
        this
    } else {
        val ceil = (drop + after + 1).coerceAtMost(this.size)
        this.take(after + 1) + this.drop(ceil)
    }
