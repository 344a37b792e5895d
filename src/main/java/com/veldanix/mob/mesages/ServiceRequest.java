/*
 * Base of the CCU services' requests. On the wire a request is the JSON object of its exposed
 * fields; a poison response set on the client travels along under "PoisonResponse", and the
 * server then answers with that text instead of processing the request.
 */
package com.veldanix.mob.mesages;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.veldanix.kmrc.request_response.Request;
import com.veldanix.kmrc.request_response.Response;

import java.nio.charset.StandardCharsets;

public abstract class ServiceRequest extends Request {
    public static final String POISONRESPONSE = "PoisonResponse";

    private final Class<? extends Response> responseClass;

    protected ServiceRequest(Class<? extends Response> responseClass) {
        this.responseClass = responseClass;
    }

    public Class<? extends Response> responseClass() {
        return responseClass;
    }

    @Override
    public byte[] toBytes() {
        JsonObject json = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJsonTree(this).getAsJsonObject();
        if (getPoisonResponse() != null) {
            json.addProperty(POISONRESPONSE, getPoisonResponse());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return new String(toBytes(), StandardCharsets.UTF_8);
    }
}
