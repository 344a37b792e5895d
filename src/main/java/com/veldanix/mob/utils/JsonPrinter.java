/*
 * Pretty-prints a message object as JSON for log lines.
 */
package com.veldanix.mob.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonPrinter {
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    private JsonPrinter() {
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
