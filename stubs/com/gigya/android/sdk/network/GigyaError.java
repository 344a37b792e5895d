/*
 * Stand-in for the Gigya sign-in SDK (com.gigya.android.sdk.network): an error answer, with its
 * code, message and the raw JSON of the answer as data. See Gigya.java.
 */
package com.gigya.android.sdk.network;

import org.json.JSONException;
import org.json.JSONObject;

public class GigyaError {
    private final int errorCode;
    private final String localizedMessage;
    private final String data;

    public GigyaError(int errorCode, String localizedMessage, String data) {
        this.errorCode = errorCode;
        this.localizedMessage = localizedMessage;
        this.data = data;
    }

    /** Builds the error with its data holding errorCode, errorMessage and errorDetails. */
    public static GigyaError of(int errorCode, String message, String details) {
        JSONObject json = new JSONObject();
        try {
            json.put("errorCode", errorCode);
            json.put("errorMessage", message);
            json.put("errorDetails", details == null ? message : details);
        } catch (JSONException ignored) {
        }
        return new GigyaError(errorCode, message, json.toString());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getLocalizedMessage() {
        return localizedMessage;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "GigyaError{errorCode=" + errorCode + ", localizedMessage=" + localizedMessage + "}";
    }
}
