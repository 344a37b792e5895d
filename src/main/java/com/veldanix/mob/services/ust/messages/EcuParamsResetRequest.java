/*
 * Asks the CCU to reset the ECU parameters to their factory values. On the wire:
 * {"EcuParamsReset": true}.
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
 * The client builds this request from a flag and the CCU side rebuilds it from JSON; process asks
 * the server listener for the answer, and deployResponse passes that answer's result to the client
 * listener.
 */
public class EcuParamsResetRequest extends ServiceRequest {
    private static final String REQUESTTYPE = "EcuParamsReset";

    /**
     * Serialized under the request key, so the request type and its value share one JSON member.
     */
    @Expose
    @SerializedName(REQUESTTYPE)
    private final boolean flag;

    public EcuParamsResetRequest(boolean flag) {
        // Registers the matching response class with the base class.
        super(EcuParamsResetResponse.class);
        this.flag = flag;
    }

    public EcuParamsResetRequest(JsonElement requestJson) throws RrSyntaxException {
        // Reads the flag under the same key; any syntax problem that JsonHelper reports surfaces
        // as RrSyntaxException from this constructor.
        this(JsonHelper.getBoolean(requestJson, REQUESTTYPE));
    }

    /**
     * Client side: response must already be set and the listener must be a UstClientListener, or
     * the cast fails; only the Result is passed on, not the done value.
     */
    @Override
    public void deployResponse(RRListener listener) {
        ((UstClientListener) listener).onEcuResetParamsResult(response.result());
    }

    @Override
    public void process(RRListener listener) {
        // Server side: the listener's answer is kept in the inherited response field.
        response = ((UstServerListener) listener).onEcuParamsResetRequest();
    }

    @Override
    public Response responseFactory(Result result) {
        // Builds an answer that carries only a Result and no done value.
        return new EcuParamsResetResponse(result);
    }
}
