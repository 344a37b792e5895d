/*
 * Android text input filters that can be parcelled. getNewValue rebuilds the field text as it
 * would read after the pending edit. The numeric filters parse that candidate and return source to
 * accept the edit or an empty string to discard it. AllCapsInputFilter replaces each insertion
 * with its upper-cased form.
 */
package com.brilabex.navi.utils

import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned

import com.brilabex.navi.utils.extensions.toFloatOrNullLocaleAware

import java.util.Locale

import kotlinx.android.parcel.Parcelize

sealed class InputFilter : android.text.InputFilter, Parcelable {

    protected fun getNewValue(source: CharSequence,
                              start: Int,
                              end: Int,
                              dest: Spanned,
                              dstart: Int,
                              dend: Int): String {
        val input = source.subSequence(start, end).toString()
        // dest "12", dstart = dend = 1, source "5" gives "152"; a selection dstart..dend is
        // replaced by the input.
        return "${dest.subSequence(0, dstart)}$input${dest.subSequence(dend, dest.length)}"
    }

    /**
     * -Float.MAX_VALUE is the lowest finite float, whereas Float.MIN_VALUE is the smallest
     * positive one.
     */
    @Parcelize
    class FloatInputFilter(private val rangeFrom: Float = -Float.MAX_VALUE,
                           private val rangeTo: Float = Float.MAX_VALUE) : InputFilter() {

        override fun filter(source: CharSequence,
                            start: Int,
                            end: Int,
                            dest: Spanned,
                            dstart: Int,
                            dend: Int): CharSequence {
            val newValue = getNewValue(source, start, end, dest, dstart, dend)
            // A lone sign passes so that a signed number can be typed.
            if ((newValue != "-") && (newValue != "+")) {
                val input = newValue.toFloatOrNullLocaleAware()
                val isInRange = input?.let { it in rangeFrom..rangeTo } ?: false
                // Rejection returns ""; a deletion still succeeds because its source is already
                // empty.
                if (!isInRange) return ""
            }
            return source
        }
    }

    @Parcelize
    class IntInputFilter(private val rangeFrom: Int = Int.MIN_VALUE,
                         private val rangeTo: Int = Int.MAX_VALUE) : InputFilter() {

        override fun filter(source: CharSequence,
                            start: Int,
                            end: Int,
                            dest: Spanned,
                            dstart: Int,
                            dend: Int): CharSequence {
            val newValue = getNewValue(source, start, end, dest, dstart, dend)
            if ((newValue != "-") && (newValue != "+")) {
                val input = newValue.toIntOrNull()
                // Values beyond Int fail toIntOrNull; with 0..100, typing 5 after "10" gives 105
                // and is dropped.
                val isInRange = input?.let { it in rangeFrom..rangeTo } ?: false
                if (!isInRange) return ""
            }
            return source
        }
    }

    @Parcelize
    class AllCapsInputFilter : InputFilter() {

        override fun filter(source: CharSequence,
                            start: Int,
                            end: Int,
                            dest: Spanned,
                            dstart: Int,
                            dend: Int): CharSequence {
            // Uses default-locale case rules.
            return source.subSequence(start, end).toString().uppercase(Locale.getDefault())
        }
    }
}
