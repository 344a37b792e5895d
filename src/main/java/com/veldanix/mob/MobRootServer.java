/*
 * Base of the CCU service servers over KMRC. parseRequest keeps the text and the JSON of the
 * request for the service subclasses (stringed, requestMessageAsJS, and the poison response
 * asked for, poisonResponseJS) and returns the common requests (login); for anything else the
 * MobKeyDoesNotExist of the login parse leaves, and the subclass tries its own requests.
 */
package com.veldanix.mob;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.veldanix.kmrc.request_response.RRServer;
import com.veldanix.kmrc.request_response.Request;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.access.AccessControl;
import com.veldanix.mob.mesages.LoginRequest;
import com.veldanix.mob.mesages.ServiceRequest;

import java.nio.charset.StandardCharsets;

public abstract class MobRootServer extends RRServer {
    protected JsonElement requestMessageAsJS;
    protected JsonElement poisonResponseJS;
    protected String stringed;

    public MobRootServer(AccessControl listener) {
        super(listener);
    }

    @Override
    public Request parseRequest(byte[] requestData) throws RrSyntaxException, RrProtocolException {
        stringed = new String(requestData, StandardCharsets.UTF_8);
        JsonElement json;
        try {
            json = JsonParser.parseString(stringed);
        } catch (JsonParseException e) {
            throw new RrSyntaxException("request is no JSON: " + stringed);
        }
        if (!json.isJsonObject()) {
            throw new RrSyntaxException("request is no JSON object: " + stringed);
        }
        JsonObject request = json.getAsJsonObject().deepCopy();
        poisonResponseJS = request.remove(ServiceRequest.POISONRESPONSE);
        requestMessageAsJS = request;

        LoginRequest loginRequest = new LoginRequest(requestMessageAsJS);
        if (poisonResponseJS != null) {
            loginRequest.setPoisonResponse(poisonResponseJS.getAsString());
        }
        return loginRequest;
    }
}
