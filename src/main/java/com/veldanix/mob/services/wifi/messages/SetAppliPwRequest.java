/*
 * Sets the application password, the password of the CCU's services. On the wire:
 * {"SetAppliPw": "<password>"}.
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

public class SetAppliPwRequest extends ServiceRequest {
    private static final String REQUESTTYPE = "SetAppliPw";

    /**
     * The password is the plain string value of "SetAppliPw" in the request JSON.
     */
    @Expose
    @SerializedName(REQUESTTYPE)
    private final String applicationPw;

    public SetAppliPwRequest(String applicationPw) {
        // Tells ServiceRequest that SetAppliPwResponse answers this request.
        super(SetAppliPwResponse.class);
        this.applicationPw = applicationPw;
    }

    /**
     * Server side: a "SetAppliPw" value that JsonHelper cannot read as a string ends in
     * RrSyntaxException.
     */
    public SetAppliPwRequest(JsonElement requestJson) throws RrSyntaxException {
        this(JsonHelper.getString(requestJson, REQUESTTYPE));
    }

    @Override
    public void process(RRListener rrListener) {
        // The server listener gets the received password, and its answer becomes the response.
        response = ((WifiServerListener) rrListener).onSetApplicationPw(applicationPw);
    }

    /**
     * The client listener gets the password this request carried, not one echoed by the server,
     * since SetAppliPwResponse holds only a done flag.
     */
    @Override
    public void deployResponse(RRListener rrListener) {
        ((WifiClientListener) rrListener).onSetApplicationPwResult(response.result(), applicationPw);
    }

    @Override
    public Response responseFactory(Result result) {
        // Built from a bare result, so done is false.
        return new SetAppliPwResponse(result);
    }
}
