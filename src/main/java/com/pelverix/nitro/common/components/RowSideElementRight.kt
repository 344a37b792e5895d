/*
 * Five right-side choices; declaration order fixes ordinals and entries order.
 */
package com.pelverix.nitro.common.components

/**
 * Varianten fuer rechte Seitenelement in ComplexRow/NestedRow
 */
enum class RowSideElementRight {
  Detail,
  Toggle,
  Icon,
  Label,
  Custom
}
