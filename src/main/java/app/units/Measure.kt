/*
 * Pairs a numeric value with its unit, typed by unit kind.
 */
package app.units

data class Measure<T : Unit2>(val magnitude: Double, val unitType: T)
