/*
 * Sets UST settings (the groups present in the UstParams). On the wire: {"SetSetting": {...}}.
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
 * Carries a UstParams under SetSetting: process passes it to the server listener, and
 * deployResponse gives the client listener the result together with the params this request sent.
 */
public class UstSetRequest extends ServiceRequest {
    private static final String REQUESTTYPE = "SetSetting";

    /**
     * Also the serialized body, named SetSetting.
     */
    @Expose
    @SerializedName(REQUESTTYPE)
    private final UstParams ustParams;

    public UstSetRequest(UstParams ustParams) {
        // Ties this request to UstSetResponse in the base class.
        super(UstSetResponse.class);
        this.ustParams = ustParams;
    }

    public UstSetRequest(JsonElement requestJson) throws RrSyntaxException {
        // Parsing sits in a static helper because Java allows no try/catch before a this(...)
        // call.
        this(parse(requestJson));
    }

    private static UstParams parse(JsonElement requestJson) throws RrSyntaxException {
        // Takes the value under SetSetting; errors from this lookup pass through as
        // RrSyntaxException.
        JsonElement value = JsonHelper.getJsonElement(requestJson, REQUESTTYPE);
        try {
            // Only @Expose fields of UstParams are taken from the JSON, so unknown members are
            // ignored and absent ones keep their defaults.
            return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(value, UstParams.class);
        } catch (RuntimeException e) {
            // Any RuntimeException from Gson, such as a number where an object is expected, is
            // reported with this fixed message.
            throw new RrSyntaxException("'" + REQUESTTYPE + "' is not a UST setting");
        }
    }

    /**
     * The params passed on are this request's own, not values from the CCU; the set answer itself
     * carries only done and a result.
     */
    @Override
    public void deployResponse(RRListener listener) {
        ((UstClientListener) listener).onSetResult(response.result(), ustParams);
    }

    @Override
    public void process(RRListener listener) {
        // Server side: the listener's answer is stored in the inherited response field.
        response = ((UstServerListener) listener).onSetRequest(ustParams);
    }

    @Override
    public Response responseFactory(Result result) {
        // Failure answer with no done value.
        return new UstSetResponse(result);
    }
}
