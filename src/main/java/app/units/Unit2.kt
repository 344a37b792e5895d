/*
 * Describes a unit by display symbol and decimal places shown.
 */
package app.units

interface Unit2 {
    val symbol: String
    val decimalPlaces: Int
}
