/*
 * Builds a string from pieces joined by a separator and skips null or empty pieces. Every call
 * returns the joiner, so calls can be chained.
 */
package com.brilabex.navi.utils

class BrilabexStringJoiner(private val separator: String) {

    private val stringBuilder = StringBuilder()
    /**
     * The last non-empty append sets this flag. When it is false, the next append adds no
     * separator before its text.
     */
    private var allowAppendSeparator = true

    fun append(text: String?, allowPrependSeparator: Boolean = true, allowAppendSeparator: Boolean = true, customSeparator: String? = separator): BrilabexStringJoiner {
        if (!text.isNullOrEmpty()) {
            // With separator ", ", append("a"), then append("b", allowAppendSeparator = false),
            // then append("c") yields "a, bc".
            if (stringBuilder.isNotEmpty() && allowPrependSeparator && this.allowAppendSeparator) {
                stringBuilder.append(customSeparator)
            }
            this.allowAppendSeparator = allowAppendSeparator
            stringBuilder.append(text)
        }
        return this
    }

    fun prepend(text: String?): BrilabexStringJoiner {
        if (!text.isNullOrEmpty()) {
            // Inserts at the front with no separator and leaves the separator flag unchanged.
            stringBuilder.insert(0, text)
        }
        return this
    }

    override fun toString(): String {
        return stringBuilder.toString()
    }
}
