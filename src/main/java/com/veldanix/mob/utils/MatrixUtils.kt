/*
 * Transposes a 2D array, assuming every row is as long as the first.
 */
package com.veldanix.mob.utils

inline fun <reified T : Any> Array<Array<T>>.transpose(): Array<Array<T>> {
    val rows: Int = this.size
    val cols: Int = if (getOrNull(0) == null) 0 else this[0].size

    val transposed = Array(cols) {
        Array(rows) {
            // This is a placeholder that the loop overwrites; it runs only when both sizes are
            // nonzero.
            this[0][0]
        }
    }

    for (r in 0 until rows) {
        for (c in 0 until cols) {
            transposed[c][r] = this[r][c]
        }
    }
    return transposed
}
