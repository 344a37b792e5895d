/*
 * Cuts strings to a maximum number of chars, ending in "..." where there is room, and main prints
 * sample calls between quotes to show the exact results at the boundary lengths.
 */
package com.veldanix.mob.utils;

import java.io.PrintStream;

import org.jetbrains.annotations.NotNull;

public class StrElipsed {

    final static private String ELIPSE_CHAR = ".";
    final static private String ELIPSE_STRG = "...";

    /**
     * Simple, but general, String elipsing.
     * @param src     String The input string to be elipsed if necessary.
     * @param maxLen  int The maximum length for the output string.  Note: This is not a
     * display length, but a maximum number of Java UTF-16 'chars'.
     * @return String The input if it fits, else its first maxLen chars, ending in "..."
     * when maxLen is greater than 3.
     */
    public static String elipse(@NotNull String src, int maxLen) {
        String elipsed = src;
        if(src.length() > maxLen) {
            // When maxLen leaves no room for the three dots plus any text, the string is simply
            // cut; maxLen 3 on "123456" gives "123".
            if(maxLen <= ELIPSE_STRG.length()) {
                return src.substring(0, maxLen);
            }
            // Example: a 40-char input with maxLen 32 keeps 29 chars and appends "...", giving
            // exactly 32.
            elipsed = src.substring(0, maxLen - ELIPSE_STRG.length()) + ELIPSE_STRG;
        }

        return elipsed;
    }

    public static void main(String[] args) {
        PrintStream out = System.out;

        // The samples cover inputs longer than, equal to and shorter than maxLen, the cuts without
        // dots at 3 and below, and non-ASCII letters, which are counted as chars rather than by
        // display width.
        out.println("'" + elipse("1234567891123456789212345678931234567894", 32) + "'");
        out.println("'" + elipse("123456789112345678921234567893", 30) + "'");
        out.println("'" + elipse("123456789112345678921234567893", 5) + "'");
        out.println("'" + elipse("123456789112345678921234567893", 4) + "'");
        out.println("'" + elipse("123456789112345678921234567893", 3) + "'");
        out.println("'" + elipse("123456789112345678921234567893", 2) + "'");
        out.println("'" + elipse("123456789112345678921234567893", 1) + "'");
        out.println("'" + elipse("123456789112345678921234567893", 0) + "'");
        out.println("'" + elipse("123", 15) + "'");
        out.println("'" + elipse("123", 3) + "'");
        out.println("'" + elipse("123", 2) + "'");
        out.println("'" + elipse("123", 1) + "'");
        out.println("'" + elipse("1Ä2Ö3Ü4ä5ö6ü", 15) + "'");
        out.println("'" + elipse("1Ä2Ö3Ü4ä5ö6ü", 11) + "'");
        out.println("'" + elipse("1Ä2Ö3Ü4ä5ö6ü", 5) + "'");

    }

}
