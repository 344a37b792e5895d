/*
 * Restricts text typed or pasted into an Android text field to numeric characters, optionally
 * allowing a sign and a decimal separator that follow a given locale. Each instance fixes its
 * accepted character set when it is built, from locale data, from a fallback ASCII table or from a
 * caller's string. The base NumberKeyListener removes anything outside that set, and filter() then
 * enforces where signs and separators may go. Static factories share instances through two caches,
 * one keyed by string and one by locale, each with its own lock. getInputType() tells the keyboard
 * whether a numeric layout can represent the accepted set.
 */
package com.veldanix.bikeapp.util;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;
import android.icu.text.DecimalFormatSymbols;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.NumberKeyListener;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class NumericKeyListener extends NumberKeyListener {
    /**
     * Fallback ASCII sets indexed by FLAG_SIGNED | FLAG_DECIMAL: 0 is digits only, 1 adds '-' and
     * '+', 2 adds '.', and 3 adds all three; for example signed plus decimal gives index 3.
     */
    private static final char[][] ACCEPTED_CHAR_TABLES;
    private static final Object stringCacheLock;
    /**
     * Listeners made by forString, keyed by the exact accepted string; read and written only
     * inside stringCacheLock.
     */
    @GuardedBy("stringCacheLock")
    private static final HashMap<String, NumericKeyListener> stringCache;
    /**
     * Per-locale arrays of four listeners, with the slot chosen by the same flag index as
     * ACCEPTED_CHAR_TABLES; a null locale is a valid key, and the map is used only under
     * localeCacheLock.
     */
    @GuardedBy("localeCacheLock")
    private static final HashMap<Locale, NumericKeyListener[]> localeCache;
    private static final Object localeCacheLock;
    private static final int FLAG_DECIMAL = 0x2;
    private static final int FLAG_SIGNED = 0x1;
    private final boolean signed;
    private final boolean decimal;
    /**
     * True when some accepted char is missing from the matching ASCII table, which makes
     * getInputType() stop reporting a number class.
     */
    private boolean textOnly;
    private char[] acceptedChars;
    /**
     * Set only by the string constructor; forLocaleCopy returns such listeners unchanged because
     * their set does not come from a locale.
     */
    private final boolean fromString;
    @Nullable
    private final Locale locale;
    /**
     * filter() treats these as the decimal separator and the sign characters; they start as "."
     * and "-+" and are replaced by locale symbols only when those fit in one char.
     */
    private String decimalSeparator;
    private String signChars;

    private static final String decimalPoint = ".";
    private static final String defaultSigns = "-+";
    private static final char hyphenChar = '-';
    private static final char unicodeMinus = '\u2212'; // minus sign
    private static final char enDash = '\u2013';

    static {
        ACCEPTED_CHAR_TABLES = new char[][]{
                new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'},
                new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '+'},
                new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.'},
                new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-', '+', '.'}};

        localeCacheLock = new Object();
        localeCache = new HashMap<>();
        stringCacheLock = new Object();
        stringCache = new HashMap<>();
    }

    @Deprecated
    public NumericKeyListener() {
        this(null, false, false);
    }

    @Deprecated
    public NumericKeyListener(boolean signed, boolean decimal) {
        this(null, signed, decimal);
    }

    public NumericKeyListener(@Nullable Locale locale) {
        this(locale, false, false);
    }

    /**
     * Starts from the ASCII defaults and, for a non-null locale, builds the accepted set from that
     * locale's digits plus, as the flags require, its minus, plus and decimal separator; any
     * symbol that fails the one-char check sends the whole listener back to resetToDefaults().
     */
    public NumericKeyListener(@Nullable Locale locale, boolean signed, boolean decimal) {
        this.decimalSeparator = decimalPoint;
        this.signChars = defaultSigns;
        this.signed = signed;
        this.decimal = decimal;
        this.fromString = false;
        this.locale = locale;
        if (locale == null) {
            resetToDefaults();
            return;
        }
        // LinkedHashSet drops duplicate chars while keeping insertion order: digits first, then
        // signs, then the separator.
        Collection<Character> chars = new LinkedHashSet<>();
        if (!addLocaleDigits(chars, locale)) {
            resetToDefaults();
            return;
        }
        if (signed || decimal) {
            DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance(locale);
            if (signed) {
                // Bidi control characters around the sign are stripped first, so a symbol padded
                // with them still counts as one char.
                String sMinus = removeIgnorable(String.valueOf(dfs.getMinusSign()));
                String sPlus = removeIgnorable(String.valueOf(dfs.getPlusSign()));
                // A multi-char symbol cannot be one entry in the accepted set, so the listener
                // falls back to ASCII entirely rather than mixing the two.
                if (sMinus.length() > 1 || sPlus.length() > 1) {
                    resetToDefaults();
                    return;
                }
                char minus = sMinus.charAt(0);
                char plus = sPlus.charAt(0);
                chars.add(minus);
                chars.add(plus);
                this.signChars = "" + minus + plus;
                // When the locale's minus is U+2212 or an en dash, the ASCII hyphen is also
                // accepted and treated as a sign, so a hyphen key still enters a negative value.
                if (minus == unicodeMinus || minus == enDash) {
                    chars.add(hyphenChar);
                    this.signChars += hyphenChar;
                }
            }
            if (decimal) {
                String sDecSep = String.valueOf(dfs.getDecimalSeparator());
                if (sDecSep.length() > 1) {
                    resetToDefaults();
                    return;
                }
                Character decSep = sDecSep.charAt(0);
                chars.add(decSep);
                this.decimalSeparator = decSep.toString();
            }
        }
        // Reached only when every locale symbol fitted in one char; textOnly is then derived from
        // this final set.
        this.acceptedChars = toCharArray(chars);
        computeTextOnly();
    }

    /**
     * Adds the locale's ten digits in 0 to 9 order; returns false only for a null locale, which
     * the constructor has already ruled out.
     */
    private boolean addLocaleDigits(@NonNull Collection<Character> chars, @Nullable Locale locale) {
        if (locale == null) {
            return false;
        }

        char[] digits = DecimalFormatSymbols.getInstance(locale).getDigits();
        for (int i = 0; i < 10; i++) {
            chars.add(digits[i]);
        }

        return true;
    }

    /**
     * Picks the ASCII table for the current flags and marks the listener text-only if any accepted
     * char is absent from it, for example any locale digit other than '0' to '9'.
     */
    private void computeTextOnly() {
        int index = 0;
        if (this.signed) {
            index = 0 | FLAG_SIGNED;
        }
        if (this.decimal) {
            index |= FLAG_DECIMAL;
        }
        this.textOnly = !allCharsIn(ACCEPTED_CHAR_TABLES[index], this.acceptedChars);
    }

    @NonNull
    private char[] toCharArray(@NonNull Collection<Character> characterCollection) {
        char[] array = new char[characterCollection.size()];
        int index = 0;
        for (Character character : characterCollection) {
            array[index] = character;
            index++;
        }
        return array;
    }
    /**
     * For each char of subArray it counts the entries of array that differ; a count equal to
     * array.length means no match, so the result is false. An empty subArray gives true.
     */
    private boolean allCharsIn(char[] array, char[] subArray) {
        for (char element : subArray) {
            int count = 0;
            for (char pos : array) {
                if (pos != element) {
                    count++;
                }
            }
            if (count == array.length) { // if the item is not in the array
                return false;
            }
        }

        return true; // all chars in subArray are contained in array
    }

    @Deprecated
    @NonNull
    public static NumericKeyListener createDefault() {
        return forFlags(false, false);
    }

    /**
     * Returns one shared listener per distinct string, created on first request inside the lock so
     * two threads never get different instances for the same string.
     */
    @NonNull
    public static NumericKeyListener forString(@NonNull String accepted) {
        NumericKeyListener cachedListener;
        synchronized (stringCacheLock) {
            cachedListener = stringCache.get(accepted);
            if (cachedListener == null) {
                cachedListener = new NumericKeyListener(accepted);
                stringCache.put(accepted, cachedListener);
            }
        }
        return cachedListener;
    }

    @NonNull
    public static NumericKeyListener forLocale(@Nullable Locale locale) {
        return getCached(locale, false, false);
    }

    /**
     * Accepts exactly the chars of the string with both flags false, so filter() applies no sign
     * or separator rules and getInputType() reports the plain number class.
     */
    private NumericKeyListener(@NonNull String accepted) {
        this.decimalSeparator = decimalPoint;
        this.signChars = defaultSigns;
        this.signed = false;
        this.decimal = false;
        this.fromString = true;
        this.locale = null;
        this.acceptedChars = new char[accepted.length()];
        accepted.getChars(0, accepted.length(), this.acceptedChars, 0);
        this.textOnly = false;
    }

    /**
     * A string-made listener is returned as is; any other yields the cached listener for the new
     * locale with the source's signed and decimal flags.
     */
    @NonNull
    public static NumericKeyListener forLocaleCopy(@Nullable Locale locale, @NonNull NumericKeyListener source) {
        if (source.fromString) {
            return source;
        }
        return getCached(locale, source.signed, source.decimal);
    }

    /**
     * The slot index is built like the table index, so signed-only gives 1. The per-locale array
     * is created on first use, and the listener is constructed while the lock is held, so each
     * slot is filled once.
     */
    @NonNull
    public static NumericKeyListener getCached(@Nullable Locale locale, boolean signed, boolean decimal) {
        int index = (decimal ? FLAG_DECIMAL : 0) | (signed ? FLAG_SIGNED : 0);
        synchronized (localeCacheLock) {
            NumericKeyListener[] listeners = localeCache.get(locale);
            if (listeners != null) {
                NumericKeyListener cachedListener = listeners[index];
                if (cachedListener != null) {
                    return cachedListener;
                }
            }
            if (listeners == null) {
                listeners = new NumericKeyListener[4];
                localeCache.put(locale, listeners);
            }
            NumericKeyListener newListener = new NumericKeyListener(locale, signed, decimal);
            listeners[index] = newListener;
            return newListener;
        }
    }

    @Deprecated
    @NonNull
    public static NumericKeyListener forFlags(boolean signed, boolean decimal) {
        return getCached(null, signed, decimal);
    }

    private boolean isDecimalChar(char c) {
        return this.decimalSeparator.indexOf(c) != -1;
    }

    private boolean isSignChar(char c) {
        return this.signChars.indexOf(c) != -1;
    }

    /**
     * Restores the ASCII separator and signs and shares the static ASCII table as the accepted
     * set; textOnly is false because the set matches that table exactly.
     */
    private void resetToDefaults() {
        this.decimalSeparator = decimalPoint;
        this.signChars = defaultSigns;
        int index = 0;
        if (this.signed) {
            index = 0 | FLAG_SIGNED;
        }
        if (this.decimal) {
            index |= FLAG_DECIMAL;
        }
        this.acceptedChars = ACCEPTED_CHAR_TABLES[index];
        this.textOnly = false;
    }

    // Removes bidi control characters from a locale's sign string
    @NonNull
    private static String removeIgnorable(@NonNull String seq) {
        String newString = "";
        for (int i = 0; i < seq.length(); i++) {
            char charAt = seq.charAt(i);
            // keep the char unless it is a bidi control
            if (!UCharacter.hasBinaryProperty(charAt, UProperty.BIDI_CONTROL)) {
                newString = newString.isEmpty() ? String.valueOf(charAt) : newString + charAt;
            }
        }
        return newString;
    }

    /**
     * Lets the base class drop unaccepted chars first; for signed or decimal listeners it then
     * allows at most one sign, only at the very start, and at most one separator. Returning ""
     * rejects the edit, and returning out keeps the base result, which may be null.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (!this.signed && !this.decimal) {
            return out;
        }
        // When the base class changed the text, the later checks run on its output, which spans 0
        // to out.length().
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        int sign = -1;
        int decimal = -1;

        int dlen = dest.length();
        // Notes whether the part of dest before the edit already holds a sign or separator; later
        // code only tests whether these indexes are >= 0.
        for (int i = 0; i < dstart; i++) {
            char c = dest.charAt(i);
            if (isSignChar(c)) {
                sign = i;
            } else if (isDecimalChar(c)) {
                decimal = i;
            }
        }

        // A sign after the edit point would end up behind anything inserted, so the whole
        // insertion is rejected; for example inserting "5" in front of "-3" returns "". A
        // separator there blocks a new separator.
        for (int i = dend; i < dlen; i++) {
            char c = dest.charAt(i);
            if (isSignChar(c)) {
                return "";
            } else if (isDecimalChar(c)) {
                decimal = i;
            }
        }

        SpannableStringBuilder filtered = null;
        // Scans the inserted text backwards so that deleting char i leaves the offsets of the
        // chars still to visit unchanged. A sign survives only as the first inserted char at
        // position 0 with no earlier sign; among several new separators only the last is kept.
        // Example: with dest "12.5", inserting "." finds decimal=2 in the prefix, strips the
        // single char and returns "".
        for (int i = end - 1; i >= start; i--) {
            char c = source.charAt(i);
            boolean strip = false;
            if (isSignChar(c)) {
                if (i != start || dstart != 0 || sign >= 0) {
                    strip = true;
                } else {
                    sign = i;
                }
            } else if (isDecimalChar(c)) {
                if (decimal >= 0) {
                    strip = true;
                } else {
                    decimal = i;
                }
            }

            if (strip) {
                if (end == start + 1) {
                    return ""; // Only one character, and it was stripped - return empty String.
                }

                if (filtered == null) {
                    // The copy is made on the first strip only, so edits with nothing removed
                    // return the base result unchanged; offsets into it are i - start.
                    filtered = new SpannableStringBuilder(source, start, end);
                }
                filtered.delete(i - start, i + 1 - start);
            }
        }

        if (filtered != null) {
            return filtered;
        } else {
            return out;
        }
    }

    @Override
    @NotNull
    protected char[] getAcceptedChars() {
        return acceptedChars;
    }

    /**
     * Text-only listeners report TYPE_CLASS_TEXT instead of a number class; otherwise the result
     * is TYPE_CLASS_NUMBER with the signed and decimal flags ORed in as set.
     */
    @Override
    public int getInputType() {
        int result;
        if (this.textOnly) {
            result = InputType.TYPE_CLASS_TEXT;
        } else {
            result = InputType.TYPE_CLASS_NUMBER;
            if (this.signed) {
                result = InputType.TYPE_NUMBER_FLAG_SIGNED | result;
            }
            if (this.decimal) {
                result = InputType.TYPE_NUMBER_FLAG_DECIMAL | result;
            }
        }
        return result;
    }
}
