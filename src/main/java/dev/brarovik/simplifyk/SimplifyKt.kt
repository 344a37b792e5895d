/*
 * Simplifies a polyline, given as a list of points, by dropping points that lie within a distance
 * tolerance of the shape the kept points trace. There are two overloads: a generic one that reads
 * coordinates through extractor and transformer lambdas, and one for `Pair<Double, Double>`. By
 * default it runs a radial-distance pass and then a Douglas-Peucker pass; with `highestQuality` it
 * runs Douglas-Peucker alone. The recursive Douglas-Peucker step is a `DeepRecursiveFunction`, so
 * long inputs do not overflow the call stack. Every recursive call appends to one shared mutable
 * list, and the result keeps the original elements in their input order.
 */
package dev.brarovik.simplifyk

import dev.brarovik.simplifyk.simplifications.DpStepParams

/**
 * Distances are measured after applying each transformer to the extracted coordinate, but the
 * returned list holds the original `T` elements. Lists of two or fewer points come back unchanged.
 */
fun <T> List<T>.simplify(
    tolerance: Double = 1.0,
    highestQuality: Boolean = false,
    xExtractor: (T) -> Double,
    yExtractor: (T) -> Double,
    xTransformer: (Double) -> Double = { it },
    yTransformer: (Double) -> Double = { it }
): List<T> {
    var points = this
    // All comparisons use squared distances, so no square root is taken. A negative tolerance
    // squares to the same value as its absolute value, so -2 acts like 2.
    val sqTolerance = tolerance * tolerance

    fun squareDistance(p1: T, p2: T): Double {
        val x1 = xTransformer(xExtractor(p1))
        val y1 = yTransformer(yExtractor(p1))
        val x2 = xTransformer(xExtractor(p2))
        val y2 = yTransformer(yExtractor(p2))
        val dx = x1 - x2
        val dy = y1 - y2
        return dx * dx + dy * dy
    }

    // Ramer-Douglas-Peucker step: keeps the point farthest from the segment and recurses on both halves
    fun getSimplifyDpStep(): DeepRecursiveFunction<DpStepParams<T>, Unit> {
        return DeepRecursiveFunction<DpStepParams<T>, Unit> { params ->
            val points = params.points
            val firstPoint = params.firstIndex
            val lastPoint = params.lastIndex
            val simplified = params.simplified
            // Starting at `sqTolerance` means a point is chosen only if it lies strictly beyond
            // the tolerance. If none does, `index` stays 0 and the check below fails, so no points
            // between the ends are kept.
            var maxSqDist = sqTolerance
            var index = 0
            // This visits only the points strictly between the two ends, so adjacent ends give no
            // iterations.
            for (i in (firstPoint + 1) until lastPoint) {
                var point1 = points[i]
                var point2 = points[firstPoint]
                var point3 = points[lastPoint]
                val x1 = xTransformer(xExtractor(point1))
                val y1 = yTransformer(yExtractor(point1))
                val x2 = xTransformer(xExtractor(point2))
                val y2 = yTransformer(yExtractor(point2))
                val x3 = xTransformer(xExtractor(point3))
                val y3 = yTransformer(yExtractor(point3))

                var x = x2
                var y = y2
                var dx = x3 - x
                var dy = y3 - y

                // If both ends coincide, the segment is a single point, so the distance is
                // measured to that point instead of dividing by zero.
                if (dx != 0.0 || dy != 0.0) {
                    // `t` is the projection of the point onto the segment as a fraction of its
                    // length. For ends (0,0) and (10,0) and point (4,3): t = 40/100 = 0.4, the
                    // nearest spot is (4,0), and sqDist = 9. When t > 1 the nearest spot is
                    // clamped to the far end; when t <= 0 it stays at the first end.
                    var t = ((x1 - x) * dx + (y1 - y) * dy) / (dx * dx + dy * dy)
                    if (t > 1) {
                        x = x3;
                        y = y3
                    } else if (t > 0) {
                        x += dx * t
                        y += dy * t
                    }
                }

                dx = x1 - x
                dy = y1 - y

                val sqDist = dx * dx + dy * dy

                if (sqDist > maxSqDist) {
                    index = i;
                    maxSqDist = sqDist
                }
            }
            // The left half is recursed first, then the farthest point is added, then the right
            // half is recursed. This in-order visit keeps `simplified` sorted by input index.
            if (maxSqDist > sqTolerance) {
                // Recursion happens only when at least one point lies between the two ends of that
                // half.
                if (index - firstPoint > 1) {
                    callRecursive(
                        DpStepParams(
                            points,
                            firstPoint,
                            index,
                            sqTolerance,
                            simplified
                        )
                    )
                }
                simplified.add(points[index])
                if (lastPoint - index > 1) {
                    callRecursive(
                        DpStepParams(
                            points,
                            index,
                            lastPoint,
                            sqTolerance,
                            simplified
                        )
                    )
                }
            }
        }
    }

    // In this mode the radial pass is skipped, so every point between the ends is tested against
    // segments.
    if (highestQuality) {
        if (points.size > 2) {
            // The first point is added here and the last one after recursion, because the
            // recursive step only ever adds points between the ends.
            val simplified = mutableListOf(points.first())

            getSimplifyDpStep()(
                DpStepParams(
                    points,
                    0,
                    points.lastIndex,
                    sqTolerance,
                    simplified
                )
            )

            simplified.add(points.last())
            // `toList` copies the buffer into a new read-only list.
            points = simplified.toList()
        }
    } else {
        // radial distance pass first, then Douglas-Peucker on the reduced points
        if (points.size > 2) {
            var prevPoint = points[0]
            val newPoints = mutableListOf(prevPoint)
            for (pointIndex in 1 until points.size) {
                val point = points[pointIndex]
                // Distance is measured to the last kept point, not the previous input point. With
                // tolerance 1 and x = 0, 0.6, 1.2: 0.36 <= 1 drops 0.6, and 1.44 > 1 keeps 1.2.
                val dist = squareDistance(point, prevPoint)
                if (dist > sqTolerance) {
                    newPoints.add(point)
                    prevPoint = point
                }
            }
            // The final point is always kept as an end of the shape. This check uses `equals`, so
            // if the last kept point equals the last element by value, that element is not added
            // again.
            if (prevPoint != points.last()) {
                newPoints.add(points.last())
            }
            points = newPoints.toList()
        }
        // The check is repeated because the radial pass may have shrunk the list to two points,
        // leaving nothing for Douglas-Peucker to test.
        if (points.size > 2) {
            val simplified = mutableListOf(points.first())

            getSimplifyDpStep()(
                DpStepParams(
                    points,
                    0,
                    points.lastIndex,
                    sqTolerance,
                    simplified
                )
            )

            simplified.add(points.last())
            points = simplified.toList()
        }
    }
    return points
}

/**
 * This is the same algorithm with `first` as x and `second` as y, without transformers.
 */
fun List<Pair<Double, Double>>.simplify(
    tolerance: Double = 1.0,
    highestQuality: Boolean = false,
): List<Pair<Double, Double>> {
    var points = this
    val sqTolerance = tolerance * tolerance

    fun squareDistance(p1: Pair<Double, Double>, p2: Pair<Double, Double>): Double {
        val dx = p1.first - p2.first
        val dy = p1.second - p2.second
        return dx * dx + dy * dy
    }

    // Ramer-Douglas-Peucker step: keeps the point farthest from the segment and recurses on both halves
    fun getSimplifyDpStep(): DeepRecursiveFunction<DpStepParams<Pair<Double, Double>>, Unit> {
        return DeepRecursiveFunction<DpStepParams<Pair<Double, Double>>, Unit> { params ->
            val points = params.points
            val firstPoint = params.firstIndex
            val lastPoint = params.lastIndex
            val simplified = params.simplified
            // As above, only a squared distance strictly greater than `sqTolerance` can select a
            // point to keep.
            var maxSqDist = sqTolerance
            var index = 0
            for (i in (firstPoint + 1) until lastPoint) {
                var point1 = points[i]
                var point2 = points[firstPoint]
                var point3 = points[lastPoint]
                val x1 = point1.first
                val y1 = point1.second
                val x2 = point2.first
                val y2 = point2.second
                val x3 = point3.first
                val y3 = point3.second
                var x = x2
                var y = y2
                var dx = x3 - x
                var dy = y3 - y
                if (dx != 0.0 || dy != 0.0) {
                    // This is the same clamped projection as in the generic overload. A point
                    // "behind" the first end (t <= 0) is measured to the first end itself.
                    var t = ((x1 - x) * dx + (y1 - y) * dy) / (dx * dx + dy * dy)
                    if (t > 1) {
                        x = x3;
                        y = y3
                    } else if (t > 0) {
                        x += dx * t
                        y += dy * t
                    }
                }
                dx = x1 - x
                dy = y1 - y
                val sqDist = dx * dx + dy * dy

                if (sqDist > maxSqDist) {
                    index = i;
                    maxSqDist = sqDist
                }
            }
            // Neither half is recursed when nothing exceeds tolerance, so that whole span
            // collapses to its two ends.
            if (maxSqDist > sqTolerance) {
                if (index - firstPoint > 1) {
                    callRecursive(
                        DpStepParams(
                            points,
                            firstPoint,
                            index,
                            sqTolerance,
                            simplified
                        )
                    )
                }
                simplified.add(points[index])
                if (lastPoint - index > 1) {
                    callRecursive(
                        DpStepParams(
                            points,
                            index,
                            lastPoint,
                            sqTolerance,
                            simplified
                        )
                    )
                }
            }
        }
    }

    // This is the Douglas-Peucker-only path; input of two or fewer points is returned as is.
    if (highestQuality) {
        if (points.size > 2) {
            val simplified = mutableListOf(points.first())

            getSimplifyDpStep()(
                DpStepParams(
                    points,
                    0,
                    points.lastIndex,
                    sqTolerance,
                    simplified
                )
            )

            simplified.add(points.last())
            points = simplified.toList()
        }
    } else {
        // radial distance pass first, then Douglas-Peucker on the reduced points
        if (points.size > 2) {
            var prevPoint = points[0]
            val newPoints = mutableListOf(prevPoint)
            for (pointIndex in 1 until points.size) {
                val point = points[pointIndex]
                // Comparing against `prevPoint` lets a run of small steps add up until the total
                // move from the last kept point exceeds tolerance.
                val dist = squareDistance(point, prevPoint)
                if (dist > sqTolerance) {
                    newPoints.add(point)
                    prevPoint = point
                }
            }
            // `Pair` compares by value, so a kept point with the same coordinates as the final
            // point stops the final point from being added again.
            if (prevPoint != points.last()) {
                newPoints.add(points.last())
            }
            points = newPoints.toList()
        }
        // This runs on the radially reduced list, so Douglas-Peucker sees fewer points than in
        // highest-quality mode.
        if (points.size > 2) {
            val simplified = mutableListOf(points.first())

            getSimplifyDpStep()(
                DpStepParams(
                    points,
                    0,
                    points.lastIndex,
                    sqTolerance,
                    simplified
                )
            )

            simplified.add(points.last())
            points = simplified.toList()
        }
    }
    // The result is either the receiver itself (two or fewer points) or a new list.
    return points
}
