@file:JvmName("UtilsKt")

package dev.brarovik.simplifyk.simplifications.util

/**
 * Extracts a coordinate from the receiver and applies the given transformation to it.
 */
@PublishedApi
internal fun <T> T.coord(
    xExtractor: T.() -> Double,
    xTransformer: Double.() -> Double
) = xExtractor().let { xTransformer(it) }
