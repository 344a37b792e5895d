/*
 * Only Icon and Radio exist; declaration order fixes their ordinals.
 */
package com.pelverix.nitro.common.components

/**
 * Varianten fuer linke Seitenelement in ComplexRow/NestedRow
 */
enum class RowSideElementLeft {
  Icon,
  Radio
}
