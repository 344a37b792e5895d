/*
 * Static string helpers for log and error text: shortening long values, formatting key/value
 * pairs, building a parenthesised error suffix from a code and a reason, and indenting request
 * lines.
 */
package com.veldanix.mob.utils;

import com.google.gson.JsonElement;
import com.veldanix.kmrc.request_response.Result;

import org.jetbrains.annotations.Nullable;

public class Formatter {

    // Default length used by truncate(String):
    private static final int DEFAULT_TRUNCATE_SIZE = 80;


    /**
     * Shortens a string longer than size, keeping its start and end around a skipped-length note.
     */
    public static String truncate(String value, int size) {

        // Example: a 100-char value with size 80 keeps the first 40 and last 40 chars and reports
        // 20 skipped; the note makes the result longer than size.
        if (value.length() <= size) { return value; }

        int half = size/2;
        return value.substring(0, half) + "... (SKIPPED " + (value.length() - 2 * half) + " BYTES) ..." + value.substring(value.length() - half);
    }

    public static String truncate(String value) {
        return truncate(value, DEFAULT_TRUNCATE_SIZE);
    }

    /**
     * Formats a key and its quoted value for an error message.
     */
    public static String errKV(String key, String value,  String lineEnd) {
        return "\""+key+"\":" + "\"" + value + "\" " + lineEnd;
    }

    /**
     * Formats a key and its value for an error message.
     */
    public static String errKV(String key, Integer value, String lineEnd) {
        return "\"" + key + "\":" + value + " " + lineEnd;
    }

    /**
     * Formats a key and its JSON value for an error message.
     */
    public static String errKV(String key, JsonElement value, String lineEnd) {
        return "\"" + key + "\":" + value.toString() + " " + lineEnd;
    }

    /**
     * Formats error message details.
     */
    public static String errorMsg(String code, String err) {
        String errorSuffix = "";

        // Without a code nothing is produced, even when err is set. For example, ("404", "Not
        // Found") gives " (404: Not Found)" and ("404", null) gives " (404)".
        if (null != code) {
            errorSuffix = " (" + code;

            if (null != err) {
                errorSuffix += (": " + err);
            }

            errorSuffix += ")";
        }

        return errorSuffix;
    }

    public static String errorMsg(@Nullable Result restResult) {
        // A null Result gives an empty suffix, so callers can append the result unconditionally.
        if (null == restResult) {
            return "";
        }

        return Formatter.errorMsg(restResult.getResponseCode().toString(), restResult.getReason());
    }

    public static String indent(String requestString) {
        // Lines that start with an arrow marker get one space and all others get four, so "-> GET"
        // becomes " -> GET".
        return (requestString.startsWith("<-") || requestString.startsWith("->"))
                ? " " + requestString
                : "    " + requestString;
    }
}
