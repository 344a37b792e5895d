/*
 * Converts a measure into another unit of the same kind.
 */
package app.units

interface MeasureConverter<T : Unit2> {
    fun convert(measure: Measure<T>, newUnit: T): Measure<T>
}
