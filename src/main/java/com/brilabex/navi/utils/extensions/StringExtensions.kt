/*
 * String helpers for formatting that keeps the spans of CharSequence arguments, locale-aware float
 * parsing, locale codes and web addresses. They share no state, and the float parser reads the
 * device's default locale on every call.
 */
package com.brilabex.navi.utils.extensions

import android.text.SpannableString
import android.text.SpannableStringBuilder

import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParsePosition
import java.util.Locale


fun String.Companion.formatSpanned(text: String, vararg formatArguments: Any): CharSequence {
    // An empty template becomes "%s", so the result is just the first argument's text.
    val builder = SpannableStringBuilder(String.format(if (text.isEmpty()) "%s" else text, *formatArguments))
    var index = 0
    formatArguments.forEach {
        val string = it.toString()
        // Searching from the end of the previous match keeps the arguments in order, so two equal
        // arguments each replace their own copy.
        index = builder.indexOf(string, index)
        if (index != -1) {
            if (it is CharSequence) {
                // Putting the argument itself in place of its plain text carries its spans into
                // the result.
                builder.replace(index, index + string.length, it)
            }
            index += string.length
        }
    }
    return SpannableString.valueOf(builder)
}

fun String.toFloatOrNullLocaleAware(): Float? =
        DecimalFormatSymbols.getInstance().decimalSeparator.let {
            // Both '.' and ',' become the local separator, so with ',' as the separator "2.5"
            // becomes "2,5" and parses to 2.5.
            replace(".", it.toString()).replace(",", it.toString())
        }.let { normalized ->
            val pos = ParsePosition(0)
            // A value counts only if the whole string was consumed, so "2.5km" gives null.
            NumberFormat.getInstance().parse(normalized, pos)?.toFloat()?.takeIf { pos.index == normalized.length }
                    ?: run {
                        val fallbackPos = ParsePosition(0)
                        NumberFormat.getInstance(Locale.US).parse(normalized, fallbackPos)?.toFloat()?.takeIf { fallbackPos.index == normalized.length }
                    }
        }

fun String.toLocale(): Locale {
    val split = split('_')
    // Only the first two parts are used: "de_AT" gives language de and country AT.
    return if (split.size > 1) Locale(split[0], split[1]) else Locale(split[0])
}

fun String?.toLocaleWithDefault(defaultLocale: Locale = Locale.getDefault()) =
    if (!isNullOrEmpty()) toLocale() else defaultLocale

fun String.toWebUrl(): String {
    if (!startsWith("http://") && !startsWith("https://")) {
        return "https://$this"
    }
    return this
}
