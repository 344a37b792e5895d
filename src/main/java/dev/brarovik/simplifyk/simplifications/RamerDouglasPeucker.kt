/*
 * Simplifies a polyline of any point type with Ramer-Douglas-Peucker. ramerDouglasPeucker seeds
 * one shared result list with the first point, runs the deep-recursive step over the whole index
 * range, then appends the last point. Each step finds the interior point farthest from the chord
 * between its endpoints. It recurses on the left span, adds that point, then recurses on the right
 * span, so kept points land in their original order. Coordinates are extracted and transformed
 * before use, and epsilon is compared against squared distances.
 */
package dev.brarovik.simplifyk.simplifications

@PublishedApi
internal fun <T> getSimplifyDpStep(
    epsilon: Double,
    xExtractor: (T) -> Double,
    yExtractor: (T) -> Double,
    xTransformer: (Double) -> Double,
    yTransformer: (Double) -> Double,
) = DeepRecursiveFunction<DpStepParams<T>, Unit> { params ->

    var maxSqDist = epsilon
    // Starting maxSqDist at epsilon records only points strictly beyond the threshold; if none
    // are, the check below skips all work.
    var indexFarthest = 0

    for (index in params.firstIndex + 1 until params.lastIndex) {
        val sqDist =
            getSquareSegDistance(
                params.points[index],
                params.points[params.firstIndex],
                params.points[params.lastIndex],
                xExtractor,
                yExtractor,
                xTransformer,
                yTransformer,
            )

        if (sqDist > maxSqDist) {
            indexFarthest = index
            maxSqDist = sqDist
        }
    }

    if (maxSqDist > epsilon) {
        // Adjacent indices have no interior point to test, so recursion needs a gap of at least
        // two.
        if (indexFarthest - params.firstIndex > 1) {
            callRecursive(
                DpStepParams(
                    params.points,
                    params.firstIndex,
                    indexFarthest,
                    epsilon,
                    params.simplified,
                ),
            )
        }
        // The left span is fully processed before this add, which keeps the output ordered.
        params.simplified.add(params.points[indexFarthest])
        if (params.lastIndex - indexFarthest > 1) {
            callRecursive(
                DpStepParams(
                    params.points,
                    indexFarthest,
                    params.lastIndex,
                    epsilon,
                    params.simplified,
                ),
            )
        }
    }
}

// Squared distance from p to the segment between p1 and p2.
@PublishedApi
internal fun <T> getSquareSegDistance(
    p: T,
    p1: T,
    p2: T,
    xExtractor: (T) -> Double,
    yExtractor: (T) -> Double,
    xTransformer: (Double) -> Double,
    yTransformer: (Double) -> Double,
): Double {
    var x = xTransformer(xExtractor(p1))
    var y = yTransformer(yExtractor(p1))
    var dx = xTransformer(xExtractor(p2)) - x
    var dy = yTransformer(yExtractor(p2)) - y

    // When p1 equals p2, the distance is measured to p1 itself.
    if (dx != 0.0 || dy != 0.0) {
        // t is p's projection along the segment. For p1=(0,0), p2=(2,0), p=(1,1): t=0.5, nearest
        // point (1,0), squared distance 1.
        val t = ((xTransformer(xExtractor(p)) - x) * dx + (yTransformer(yExtractor(p)) - y) * dy) / (dx * dx + dy * dy)

        if (t > 1) {
            x = xTransformer(xExtractor(p2))
            y = yTransformer(yExtractor(p2))
        } else if (t > 0) {
            x += dx * t
            y += dy * t
        }
    }

    dx = xTransformer(xExtractor(p)) - x
    dy = yTransformer(yExtractor(p)) - y

    return dx * dx + dy * dy
}

fun <T> List<T>.ramerDouglasPeucker(
    epsilon: Double,
    xExtractor: (T) -> Double,
    yExtractor: (T) -> Double,
    xTransformer: (Double) -> Double = { it },
    yTransformer: (Double) -> Double = { it },
): List<T> {
    // Two or fewer points have nothing to drop, so the same list instance is returned.
    if (size <= 2) return this

    val simplified = mutableListOf(first())
    getSimplifyDpStep(epsilon, xExtractor, yExtractor, xTransformer, yTransformer)(
        DpStepParams(
            this,
            0,
            lastIndex,
            epsilon,
            simplified,
        ),
    )
    simplified.add(last())

    return simplified.toList()
}
