/*
 * Sums a Long selector over any Iterable, starting from DEFAULT_SIZE (0L), so an empty iterable
 * returns 0.
 */
package com.brilabex.navi.managemaps.viewmodel

fun <T> Iterable<T>.sumByLong(selector: (T) -> Long): Long {
    var sum: Long = DEFAULT_SIZE
    for (element in this) {
        sum += selector(element)
    }
    return sum
}

private const val DEFAULT_COUNT = 0
private const val TOTAL_PROGRESS = 100
private const val START_PROGRESS = 0
private const val DEFAULT_SIZE = 0L
