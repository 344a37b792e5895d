/*
 * Formats a quantity string resource for a count when resolved against a Context, and compares
 * instances by resource id and count.
 */
package com.brilabex.navi.utils

import android.content.Context
import androidx.annotation.PluralsRes

class PluralFormattedString private constructor(@PluralsRes private val pluralStringResource: Int = 0,
                                                private val pluralValue: Int
) : FormattedString() {

    override fun getFormattedString(context: Context): CharSequence {
        return if (pluralStringResource != 0) {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument. For example, in English 3 selects the other form and is also substituted
            // into it.
            context.resources.getQuantityString(pluralStringResource, pluralValue, pluralValue)
        } else {
            // A resource id of 0 means none was set, so formatting is left to the superclass.
            return super.getFormattedString(context)
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + pluralStringResource
        result = 31 * result + pluralValue
        return result
    }

    override fun toString(): String {
        return "PluralFormattedString(pluralStringResource=$pluralStringResource, pluralValue=$pluralValue)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PluralFormattedString

        if (pluralStringResource != other.pluralStringResource) return false
        if (pluralValue != other.pluralValue) return false

        return true
    }

    companion object {
        fun from(@PluralsRes pluralStringResource: Int, pluralValue: Int) = PluralFormattedString(pluralStringResource, pluralValue)
    }
}
