/*
 * Combines several FormattedString parts into one text, optionally joined by a separator, and
 * resolves them against a Context only when getFormattedString is called. Each part is resolved
 * and wrapped for bidirectional text in order. If any part carries spans, the result is built as a
 * SpannableString; otherwise it is a plain String. The nested builder collects parts in append
 * order and hands them to the companion factory.
 */
package com.brilabex.navi.utils

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.annotation.StringRes
import androidx.core.text.BidiFormatter

class MultiFormattedString private constructor(val separator: String,
                                               vararg val preFormattedData: FormattedString
) : FormattedString() {

    override fun getFormattedString(context: Context): CharSequence {
        val resultString = if (hasSpannable()) SpannableStringBuilder() else StringBuilder()
        // The separator goes only between parts, so a single part or an empty separator gives just
        // the parts joined directly.
        val useSeparator = preFormattedData.size > 1 && separator.isNotEmpty()

        preFormattedData.forEachIndexed { index, singleFormattedString ->
            if (useSeparator && index > 0) {
                resultString.append(separator)
            }
            // Bidi wrapping keeps a part written in the opposite direction from reordering its
            // neighbours and the separators.
            resultString.append(BidiFormatter.getInstance().unicodeWrap(singleFormattedString.getFormattedString(context)))
        }

        return if (hasSpannable()) SpannableString.valueOf(resultString) else resultString.toString()
    }

    override fun hasSpannable() = preFormattedData.any { it.hasSpannable() }

    override fun hasStringData() = preFormattedData.any { it.hasStringData() }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Parts are compared by content, so two instances with equal parts in the same order and
        // the same separator get the same hash.
        result = 31 * result + preFormattedData.contentHashCode()
        result = 31 * result + separator.hashCode()
        return result
    }

    override fun toString(): String {
        return "MultiFormattedString(preFormattedData=${preFormattedData.contentToString()}, separator='$separator')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MultiFormattedString

        if (!preFormattedData.contentEquals(other.preFormattedData)) return false
        if (separator != other.separator) return false

        return true
    }

    companion object {
        /**
         * Without a separator, the parts are joined directly.
         */
        fun from(vararg data: FormattedString) = MultiFormattedString(String(), *data)
        fun from(separator: String, vararg data: FormattedString) = MultiFormattedString(separator, *data)
    }

    class MultiFormattedStringBuilder(private val separator: String = String()) {

        private val strings = mutableListOf<FormattedString>()

        fun append(text: CharSequence) = apply {
            strings.add(FormattedString.from(text))
        }

        fun append(@StringRes resId: Int) = apply {
            strings.add(FormattedString.from(resId))
        }

        fun append(text: FormattedString) = apply {
            strings.add(text)
        }

        fun build(): MultiFormattedString {
            return MultiFormattedString.from(this.separator, *strings.toTypedArray())
        }
    }
}
