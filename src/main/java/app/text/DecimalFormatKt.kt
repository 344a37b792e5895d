/*
 * Parses trimmed text, giving null instead of throwing when it cannot be parsed.
 */
package app.text

import java.text.DecimalFormat
import java.text.ParseException

fun DecimalFormat.parseDoubleOrNull(text: String): Double? =
        try {
            parse(text.trim())
        } catch (e: ParseException) {
            null
        }?.toDouble()
