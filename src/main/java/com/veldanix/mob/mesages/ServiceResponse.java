/*
 * Base of the CCU services' responses, and the plain response that only carries a result. On the
 * wire a response is the JSON object of its exposed fields; a result other than SUCCESS adds
 * "Error" (the code's name) and "Error_Detail" (the reason). A received "Error" is looked up in
 * the service's response codes, then in the common MOB and request/response codes. A response
 * field without a value is sent as null, so a failed answer still names its kind.
 */
package com.veldanix.mob.mesages;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.veldanix.kmrc.request_response.ResponseCode;
import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.RrResponseCodes;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.mob.MobResponseCodes;
import com.veldanix.mob.exceptions.MobResponseProtocol;

import java.nio.charset.StandardCharsets;

public class ServiceResponse extends Response {
    public static final String ERROR = "Error";
    public static final String ERRORDETAIL = "Error_Detail";

    /** A response with the result SUCCESS. */
    public ServiceResponse() {
        super(new Result(RrResponseCodes.SUCCESS));
    }

    public ServiceResponse(Result result) {
        super(result);
    }

    /** Reads a plain error response: the code under errorKey, found in the given codes or the common ones. */
    public ServiceResponse(JsonElement json, String errorKey, Class<? extends ResponseCode> responseCodes) throws RrProtocolException {
        super();
        if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has(errorKey)) {
            throw new MobResponseProtocol("no " + errorKey + " in response " + json);
        }
        this.result = readResult(json, errorKey, responseCodes);
    }

    /** The result a response carries: SUCCESS without "Error", else the named code and its detail. */
    protected static Result readResult(JsonElement json, String errorKey, Class<? extends ResponseCode> responseCodes) throws RrProtocolException {
        JsonObject object = json.getAsJsonObject();
        if (!object.has(errorKey)) {
            return new Result(RrResponseCodes.SUCCESS);
        }
        String name = object.get(errorKey).getAsString();
        String detail = object.has(ERRORDETAIL) ? object.get(ERRORDETAIL).getAsString() : null;
        ResponseCode code = find(responseCodes, name);
        if (code == null) code = find(MobResponseCodes.class, name);
        if (code == null) code = find(RrResponseCodes.class, name);
        if (code == null) {
            throw new MobResponseProtocol("unknown response code " + name);
        }
        return new Result(code, detail);
    }

    private static ResponseCode find(Class<? extends ResponseCode> codes, String name) {
        if (codes == null || codes.getEnumConstants() == null) return null;
        for (ResponseCode code : codes.getEnumConstants()) {
            if (code.name().equals(name)) return code;
        }
        return null;
    }

    protected static Result readResult(JsonElement json) throws RrProtocolException {
        return readResult(json, ERROR, null);
    }

    @Override
    public byte[] toBytes() {
        JsonObject json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create().toJsonTree(this).getAsJsonObject();
        if (result != null && result.getResponseCode() != RrResponseCodes.SUCCESS) {
            json.addProperty(ERROR, result.getResponseCode().name());
            if (result.getReason() != null) json.addProperty(ERRORDETAIL, result.getReason());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return new String(toBytes(), StandardCharsets.UTF_8);
    }
}
