/*
 * Sets the SSID and passphrase of the CCU's Wi-Fi. On the wire:
 * {"SetWifiCredentials": {"Passphrase": "...", "SSID": "..."}}.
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

public class SetWifiCredentialsRequest extends ServiceRequest {
    private static final String REQUESTTYPE = "SetWifiCredentials";

    /**
     * Nests the two values so that the wire form is one object under "SetWifiCredentials" with
     * "Passphrase" and "SSID" keys.
     */
    private static class Credentials {
        @Expose
        @SerializedName("Passphrase")
        String passphrase;
        @Expose
        @SerializedName("SSID")
        String ssid;
    }

    /**
     * Created with the request and final, so it is never null and the constructor only fills its
     * two fields.
     */
    @Expose
    @SerializedName(REQUESTTYPE)
    private final Credentials credentials = new Credentials();

    /**
     * The parameters come passphrase first, then SSID, the same order
     * WifiClient.setWiFiCredentials and the client listener use.
     */
    public SetWifiCredentialsRequest(String passphrase, String ssid) {
        super(SetWifiCredentialsResponse.class);
        credentials.passphrase = passphrase;
        credentials.ssid = ssid;
    }

    public SetWifiCredentialsRequest(JsonElement requestJson) throws RrSyntaxException {
        // Fetches the nested object once for each field; both "Passphrase" and "SSID" must be
        // readable as strings, or RrSyntaxException follows.
        this(JsonHelper.getString(JsonHelper.getJsonElement(requestJson, REQUESTTYPE), "Passphrase"),
             JsonHelper.getString(JsonHelper.getJsonElement(requestJson, REQUESTTYPE), "SSID"));
    }

    @Override
    public void process(RRListener rrListener) {
        // The order flips here: WifiServerListener.onSetWifiCredentials takes the SSID first and
        // the passphrase second, so swapping these would store the passphrase as the SSID.
        response = ((WifiServerListener) rrListener).onSetWifiCredentials(credentials.ssid, credentials.passphrase);
    }

    /**
     * The client listener again takes the passphrase first, with the values this request carried.
     */
    @Override
    public void deployResponse(RRListener rrListener) {
        ((WifiClientListener) rrListener).onSetWifiCredentialsResult(response.result(), credentials.passphrase, credentials.ssid);
    }

    @Override
    public Response responseFactory(Result result) {
        // Built from a bare result, so done is false.
        return new SetWifiCredentialsResponse(result);
    }
}
