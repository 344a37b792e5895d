/*
 * Stand-in for the Gigya sign-in SDK (com.gigya.android.sdk.api): one answer of the service as
 * JSON, readable as text, as a map or by key. See Gigya.java.
 */
package com.gigya.android.sdk.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GigyaApiResponse {
    private final String json;

    public GigyaApiResponse(String json) {
        this.json = json;
    }

    public String asJson() {
        return json;
    }

    public boolean contains(String key) {
        try {
            return new JSONObject(json).has(key);
        } catch (JSONException e) {
            return false;
        }
    }

    public String getErrorDetails() {
        try {
            JSONObject obj = new JSONObject(json);
            return obj.has("errorDetails") ? obj.getString("errorDetails") : null;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getErrorCode() {
        try {
            return new JSONObject(json).optInt("errorCode", 0);
        } catch (JSONException e) {
            return 0;
        }
    }

    /** Nested objects become maps and arrays become ArrayLists. */
    public Map<String, Object> asMap() {
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            return new LinkedHashMap<>();
        }
    }

    private static Map<String, Object> toMap(JSONObject obj) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, convert(obj.get(key)));
        }
        return map;
    }

    private static Object convert(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(array.get(i)));
            }
            return list;
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }

    @Override
    public String toString() {
        return json;
    }
}
