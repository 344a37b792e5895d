/*
 * Drops points that sit too close to the most recently kept point, measuring squared distance
 * between transformed coordinates. The public inline filter walks the list once and calls the
 * squared-distance helper against the last kept point, not the immediate neighbour.
 */
package dev.brarovik.simplifyk.simplifications

/**
 * Performs a squared distance calculation.
 *
 * @param p1 First point
 * @param p2 Second point
 */
@PublishedApi
internal fun <T> getSquareDistance(
    p1: T,
    p2: T,
    xExtractor: (T) -> Double,
    yExtractor: (T) -> Double,
    xTransformer: (Double) -> Double,
    yTransformer: (Double) -> Double
): Double {
    // Each coordinate is transformed before subtracting, so the distance is measured in
    // transformed space.
    val dx = xTransformer(xExtractor(p1)) - xTransformer(xExtractor(p2))
    val dy = yTransformer(yExtractor(p1)) - yTransformer(yExtractor(p2))
    return (dx * dx + dy * dy)
}

/**
 * Simplifies the list using radial distance.
 *
 * @param tolerance Allows you to loosen the filter.
 * @param xExtractor Extractor to get the x coordinate from the entry.
 * @param yExtractor Extractor to get the y coordinate from the entry.
 * @param xTransformer Transformer applied to the extracted x coordinate.
 * @param yTransformer Transformer applied to the extracted y coordinate.
 *
 * @return Simplified list
 */
public inline fun <T> List<T>.radialDistance(
    tolerance: Double,
    noinline xExtractor: (T) -> Double,
    noinline yExtractor: (T) -> Double,
    noinline xTransformer: (Double) -> Double = { it },
    noinline yTransformer: (Double) -> Double = { it }
): List<T> {
    // Lists of two or fewer entries come back as the same instance.
    if (size <= 2) return this

    val filteredPoints = mutableListOf<T>()
    var previousPoint = first()
    filteredPoints.add(previousPoint)
    for (i in 1 until size) {
        val point = this[i]
        // The tolerance is compared with a squared distance: with tolerance 4.0, a point is kept
        // only when more than 2 units away, and a point exactly 2 units away is dropped.
        if (getSquareDistance(point, previousPoint, xExtractor, yExtractor, xTransformer, yTransformer) > tolerance) {
            filteredPoints.add(point)
            previousPoint = point
        }
    }
    // This uses equals, so a final entry equal to the last kept point is not added a second time.
    if (previousPoint != last()) {
        filteredPoints.add(last())
    }

    return filteredPoints.toList()
}
