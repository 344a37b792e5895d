/*
 * The current UST settings of the CCU. On the wire: {"CurrentSetting": value}, the value null and "Error"/"Error_Detail" added when it
 * failed.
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
 * Answer to a get request: success holds the settings as UstParams, failure holds only a Result,
 * and the JSON constructor rebuilds either one.
 */
public class UstGetResponse extends ServiceResponse {
    private static final String RESPONSETYPE = "CurrentSetting";

    /**
     * Written under CurrentSetting, with the nested members following their own annotations.
     */
    @Expose
    @SerializedName(RESPONSETYPE)
    public UstParams ustParamsStruct;

    /**
     * Success path: the settings object is stored as given.
     */
    public UstGetResponse(UstParams ustParamsStruct) {
        super();
        this.ustParamsStruct = ustParamsStruct;
    }

    /**
     * Failure path: ustParamsStruct stays null.
     */
    public UstGetResponse(Result result) {
        super(result);
    }

    public UstGetResponse(JsonElement responseJson) throws RrSyntaxException, RrProtocolException {
        super();
        // Looks up CurrentSetting in the answer object.
        JsonElement value = JsonHelper.getJsonElement(responseJson, RESPONSETYPE);
        try {
            // With excludeFieldsWithoutExposeAnnotation, Gson reads only the @Expose fields of
            // UstParams and its nested types; a member the JSON leaves out keeps its default, so a
            // missing gear1 in QuickShift stays an empty array.
            this.ustParamsStruct = value.isJsonNull() ? null
                    : new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(value, UstParams.class);
        } catch (RuntimeException e) {
            // Any Gson failure, such as a string where an object is expected, becomes
            // RrSyntaxException without the cause.
            throw new RrSyntaxException("'" + RESPONSETYPE + "' is not a UstParams");
        }
        // Error fields are read last and matched against UstResponseCodes.
        this.result = readResult(responseJson, ERROR, UstResponseCodes.class);
    }
}
