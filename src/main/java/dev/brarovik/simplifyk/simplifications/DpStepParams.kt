/*
 * Holds the points, index bounds, epsilon and simplified list for one step.
 */
package dev.brarovik.simplifyk.simplifications

@PublishedApi
internal data class DpStepParams<T>(
    val points: List<T>,
    val firstIndex: Int,
    val lastIndex: Int,
    val epsilon: Double,
    val simplified: MutableList<T>
)
