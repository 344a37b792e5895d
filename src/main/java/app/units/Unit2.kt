/*
 * Describes a unit by display symbol and decimal places shown.
 */
package app.units

interface Unit {
    val symbol: String
    val decimalPlaces: Int
}
