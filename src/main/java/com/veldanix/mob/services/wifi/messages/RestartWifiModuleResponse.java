/*
 * Answer to a Wi-Fi module restart. On the wire: {"RestartWifiModule": true}, with "Error" and "Error_Detail" when it failed.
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

public class RestartWifiModuleResponse extends ServiceResponse {
    private static final String RESPONSETYPE = "RestartWifiModule";

    /**
     * True when the server reports the restart done, false for any response built from a bare
     * result.
     */
    @Expose
    @SerializedName(RESPONSETYPE)
    public boolean done;

    public RestartWifiModuleResponse(boolean done) {
        super();
        this.done = done;
    }

    public RestartWifiModuleResponse(Result result) {
        super(result);
        // Set explicitly so that a failure result can never read as done.
        this.done = false;
    }

    public RestartWifiModuleResponse(JsonElement responseJson) throws RrSyntaxException, RrProtocolException {
        super();
        // Unlike GetCcuIdResponse, the key is read as a plain boolean with no check for JSON null.
        this.done = JsonHelper.getBoolean(responseJson, RESPONSETYPE);
        // The error part under ERROR becomes the result, mapped through WifiResponseCodes.
        this.result = readResult(responseJson, ERROR, WifiResponseCodes.class);
    }
}
