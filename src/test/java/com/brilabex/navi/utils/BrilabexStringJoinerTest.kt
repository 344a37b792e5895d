/*
 * Checks one chain of appends on the joiner. Null and empty pieces add nothing,
 * allowAppendSeparator false drops the separator after its piece, and customSeparator replaces the
 * separator before its piece.
 */
package com.brilabex.navi.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class BrilabexStringJoinerTest {

    @Test
    fun skipsEmptyPiecesAndHonoursTheSeparatorFlags() {
        val joined = BrilabexStringJoiner(", ")
            .append("Main Street")
            .append(null)
            .append("")
            .append("12", allowAppendSeparator = false)
            .append("b")
            .append("Springfield", customSeparator = " - ")
            .prepend("> ")

        assertEquals("> Main Street, 12b - Springfield", joined.toString())
    }
}
