/*
 * Base of the CCU service clients over KMRC: login to the service, and parsing of incoming
 * responses. parseResponse keeps the text and the JSON of the last response for the service
 * subclasses (responseJsonElement, stringed) and returns the common responses (login); anything
 * else raises MobUnknownResponse, after which the subclass tries its own responses.
 */
package com.veldanix.mob;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.veldanix.kmrc.request_response.RRClient;
import com.veldanix.kmrc.request_response.Request;
import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.access.AccessControlResult;
import com.veldanix.mob.exceptions.MobKeyDoesNotExist;
import com.veldanix.mob.exceptions.MobUnknownResponse;
import com.veldanix.mob.mesages.LoginRequest;
import com.veldanix.mob.mesages.LoginResponse;

import java.nio.charset.StandardCharsets;

public abstract class MobClient extends RRClient {
    protected JsonElement responseJsonElement;
    protected String stringed;

    public MobClient(AccessControlResult listener) {
        super(listener);
    }

    public void login(String password) {
        pushRequest(new LoginRequest(password));
    }

    public void login(String password, String response) {
        Request request = new LoginRequest(password);
        request.setPoisonResponse(response);
        pushRequest(request);
    }

    @Override
    public Response parseResponse(byte[] responseData) throws RrSyntaxException, RrProtocolException {
        stringed = new String(responseData, StandardCharsets.UTF_8);
        try {
            responseJsonElement = JsonParser.parseString(stringed);
        } catch (JsonParseException e) {
            throw new RrSyntaxException("response is no JSON: " + stringed);
        }
        if (!responseJsonElement.isJsonObject()) {
            throw new RrSyntaxException("response is no JSON object: " + stringed);
        }
        try {
            return new LoginResponse(responseJsonElement);
        } catch (MobKeyDoesNotExist e) {
            // not a login response
        }
        throw new MobUnknownResponse("not a common response " + stringed);
    }
}
