/*
 * Null-safe emptiness checks for plain, highlighted and formatted text, plus helpers that turn
 * numbers into characters and strip diacritics.
 */
package com.brilabex.navi.utils

import java.text.Normalizer

import kotlin.jvm.JvmStatic

object TextUtils {
    const val ASCII_CHAR_A = 65

    @JvmStatic
    fun isEmpty(str: CharSequence?): Boolean {
        return str.isNullOrEmpty()
    }

    fun isEmpty(str: HighlightedText?): Boolean {
        return str == null || isEmpty(str.text)
    }

    @JvmStatic
    fun isEmpty(str: FormattedString?): Boolean {
        // Empty only when there is no string resource id and no string data.
        return str == null || str.stringResource == 0 && !str.hasStringData()
    }

    fun routePointLabel(offset: Int): Char {
        // Offset 0 gives 'A' and offset 2 gives 'C'. Offsets past 25 go beyond 'Z'.
        return (ASCII_CHAR_A + offset).toChar()
    }

    fun stringFromIntAscii(value: Int): String {
        return value.toChar().toString()
    }

    fun stripAccents(str: String?): String {
        // NFD splits accented letters into a base letter plus combining marks, which the regex
        // then removes, so "é" becomes "e".
        val string = Normalizer.normalize(str ?: "", Normalizer.Form.NFD)
        val pattern = "[\\p{InCombiningDiacriticalMarks}]".toRegex()
        return string.replace(pattern, "")
    }
}
