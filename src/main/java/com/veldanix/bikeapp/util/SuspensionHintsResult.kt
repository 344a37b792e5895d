/*
 * Holds the suspension settings a SuspensionRecommender returns, each wrapped in CalculatedValue,
 * with fork and shock adjusters kept as separate fields.
 */
package com.veldanix.bikeapp.util

/**
 * Every field defaults to a CalculatedValue wrapping zero, so a call with no arguments yields
 * all-zero hints.
 */
data class SuspensionHintsResult(
        val forkCompressionClicks: CalculatedValue<Int> = CalculatedValue(0),
        val forkReboundClicks: CalculatedValue<Int> = CalculatedValue(0),
        val forkPressure: CalculatedValue<Double> = CalculatedValue(0.0),
        val forkHeightRings: CalculatedValue<Int> = CalculatedValue(0),
        val forkPreload: CalculatedValue<Double> = CalculatedValue(0.0),
        val shockCompressionClicks: CalculatedValue<Int> = CalculatedValue(0),
        val shockCompressionHsTurns: CalculatedValue<Double> = CalculatedValue(0.0),
        val shockReboundClicks: CalculatedValue<Int> = CalculatedValue(0)
)
