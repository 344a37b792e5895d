/*
 * Answer to resetting the ECU parameters. On the wire: {"EcuParamsReset": value}, the value null and "Error"/"Error_Detail" added when it
 * failed.
 */
package com.veldanix.mob.services.ust.messages;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.kmrc.request_response.RRListener;
import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.mesages.ServiceRequest;
import com.veldanix.mob.mesages.ServiceResponse;
import com.veldanix.mob.services.ust.UstClientListener;
import com.veldanix.mob.services.ust.UstResponseCodes;
import com.veldanix.mob.services.ust.UstServerListener;
import com.veldanix.mob.services.ust.params.UstParams;
import com.veldanix.mob.utils.JsonHelper;

/**
 * Reset answer with a nullable done flag: a success is built from the flag, a failure from a
 * Result, and the client rebuilds either one from JSON.
 */
public class EcuParamsResetResponse extends ServiceResponse {
    private static final String RESPONSETYPE = "EcuParamsReset";

    /**
     * Boolean rather than boolean, so a failed answer can hold null, which the JSON constructor
     * maps from a JSON null.
     */
    @Expose
    @SerializedName(RESPONSETYPE)
    public Boolean done;

    /**
     * Success path: only done is set here.
     */
    public EcuParamsResetResponse(Boolean done) {
        super();
        this.done = done;
    }

    /**
     * Failure path: done stays null.
     */
    public EcuParamsResetResponse(Result result) {
        super(result);
    }

    public EcuParamsResetResponse(JsonElement responseJson) throws RrSyntaxException, RrProtocolException {
        super();
        // Looked up under the same key the request uses.
        JsonElement value = JsonHelper.getJsonElement(responseJson, RESPONSETYPE);
        try {
            // A JSON null becomes null; anything else goes through Gson, so an object in place of
            // true or false throws and ends up as RrSyntaxException.
            this.done = value.isJsonNull() ? null
                    : new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(value, Boolean.class);
        } catch (RuntimeException e) {
            throw new RrSyntaxException("'" + RESPONSETYPE + "' is not a Boolean");
        }
        // Read after the value, so a malformed value is reported before the error fields are
        // looked at; the codes are resolved against UstResponseCodes.
        this.result = readResult(responseJson, ERROR, UstResponseCodes.class);
    }
}
