/*
 * The CCU identifier the Wi-Fi configuration service tells. On the wire: {"CcuId": "..."}, with
 * "Error" and "Error_Detail" when it failed.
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

public class GetCcuIdResponse extends ServiceResponse {
    private static final String RESPONSETYPE = "CcuId";

    /**
     * Null for a result-only response or when the received value is JSON null.
     */
    @Expose
    @SerializedName(RESPONSETYPE)
    public String ccuId;

    public GetCcuIdResponse(String ccuId) {
        super();
        this.ccuId = ccuId;
    }

    public GetCcuIdResponse(Result result) {
        super(result);
    }

    public GetCcuIdResponse(JsonElement responseJson) throws RrSyntaxException, RrProtocolException {
        super();
        // The key is fetched as an element first so that {"CcuId": null} becomes a null identifier
        // instead of going through getString.
        JsonElement value = JsonHelper.getJsonElement(responseJson, RESPONSETYPE);
        this.ccuId = value.isJsonNull() ? null : JsonHelper.getString(responseJson, RESPONSETYPE);
        // The error part is read under ERROR and mapped with WifiResponseCodes, so
        // GUIDELINE_VIOLATED can come back as the result.
        this.result = readResult(responseJson, ERROR, WifiResponseCodes.class);
    }
}
