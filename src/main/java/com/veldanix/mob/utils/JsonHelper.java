/*
 * Reads typed members of a JSON object message; a missing member or a member of another kind is
 * a syntax error of the request.
 */
package com.veldanix.mob.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.exceptions.MobKeyDoesNotExist;

/**
 * Only static helpers; the private constructor prevents instances.
 */
public class JsonHelper {
    private JsonHelper() {
    }

    /**
     * A null json, an array, a primitive or a JSON null each fail with RrSyntaxException, and a
     * missing key fails with MobKeyDoesNotExist. A key that is present with the value null returns
     * a JsonNull rather than null.
     */
    public static JsonElement getJsonElement(JsonElement json, String key) throws RrSyntaxException {
        if (json == null || !json.isJsonObject()) {
            throw new RrSyntaxException("not a JSON object: " + json);
        }
        JsonObject object = json.getAsJsonObject();
        if (!object.has(key)) {
            throw new MobKeyDoesNotExist("missing key '" + key + "'");
        }
        return object.get(key);
    }

    /**
     * Catching RuntimeException turns Gson's errors for JsonNull, objects and arrays into a syntax
     * error. A number or boolean primitive still returns its text, so 42 gives "42".
     */
    public static String getString(JsonElement json, String key) throws RrSyntaxException {
        try {
            return getJsonElement(json, key).getAsString();
        } catch (RuntimeException e) {
            throw new RrSyntaxException("'" + key + "' is not a string");
        }
    }

    public static int getInt(JsonElement json, String key) throws RrSyntaxException {
        try {
            // A numeric string is parsed, so "7" gives 7. A string that cannot be parsed throws a
            // NumberFormatException and is reported as not an int. A number with a fraction such
            // as 7.5 is truncated to 7.
            return getJsonElement(json, key).getAsInt();
        } catch (RuntimeException e) {
            throw new RrSyntaxException("'" + key + "' is not an int");
        }
    }

    public static long getLong(JsonElement json, String key) throws RrSyntaxException {
        try {
            // Uses the same conversion rules as getInt, but with long range, so 3000000000 is
            // accepted here while getInt rejects it.
            return getJsonElement(json, key).getAsLong();
        } catch (RuntimeException e) {
            throw new RrSyntaxException("'" + key + "' is not a long");
        }
    }

    public static boolean getBoolean(JsonElement json, String key) throws RrSyntaxException {
        try {
            // A primitive that is not a boolean goes through Boolean.parseBoolean of its text. So
            // "TRUE" gives true, but "yes" or 1 gives false rather than an error.
            return getJsonElement(json, key).getAsBoolean();
        } catch (RuntimeException e) {
            throw new RrSyntaxException("'" + key + "' is not a boolean");
        }
    }
}
