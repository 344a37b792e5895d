/*
 * Mutable Double x/y pair whose toString prints "(x: 1.5, y: 2.5)".
 */
package com.zenribex.litpromx.modules.lpmain.models

data class XYCoordDouble(
    var x: Double,
    var y: Double,
) {
    override fun toString(): String {
        return "(x: $x, y: $y)"
    }
}
