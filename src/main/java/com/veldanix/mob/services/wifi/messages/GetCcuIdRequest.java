/*
 * Asks the Wi-Fi configuration service for the CCU identifier. On the wire: {"GetCcuId": true}.
 */
package com.veldanix.mob.services.wifi.messages;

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
import com.veldanix.mob.services.wifi.WifiClientListener;
import com.veldanix.mob.services.wifi.WifiResponseCodes;
import com.veldanix.mob.services.wifi.WifiServerListener;
import com.veldanix.mob.utils.JsonHelper;

public class GetCcuIdRequest extends ServiceRequest {
    private static final String REQUESTTYPE = "GetCcuId";

    /**
     * The request type travels as this boolean's key; REQUESTTYPE names both the serialized key
     * and the key the JSON constructor reads, so the two always match.
     */
    @Expose
    @SerializedName(REQUESTTYPE)
    private final boolean flag;

    public GetCcuIdRequest(boolean flag) {
        // Tells ServiceRequest which response class belongs to this request.
        super(GetCcuIdResponse.class);
        this.flag = flag;
    }

    /**
     * Server side: rebuilds the request from received JSON, and a "GetCcuId" value JsonHelper
     * cannot read as a boolean ends in RrSyntaxException.
     */
    public GetCcuIdRequest(JsonElement requestJson) throws RrSyntaxException {
        this(JsonHelper.getBoolean(requestJson, REQUESTTYPE));
    }

    @Override
    public void process(RRListener rrListener) {
        // The server listener's answer is kept in the inherited response field, where
        // deployResponse and the framework find it.
        response = ((WifiServerListener) rrListener).onGetCcuI();
    }

    /**
     * Client side: the identifier is handed on only when response is a GetCcuIdResponse; any other
     * response type gives the listener its result with a null ccuId.
     */
    @Override
    public void deployResponse(RRListener rrListener) {
        ((WifiClientListener) rrListener).onWifiGetCcuIdResult(response.result(), response instanceof GetCcuIdResponse ? ((GetCcuIdResponse) response).ccuId : null);
    }

    @Override
    public Response responseFactory(Result result) {
        // A response built from a bare result leaves ccuId null.
        return new GetCcuIdResponse(result);
    }
}
