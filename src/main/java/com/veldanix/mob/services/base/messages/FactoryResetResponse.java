/*
 * Answer to a factory reset. On the wire: {"FactoryReset": value}, the value null and "Error"/"Error_Detail" added when it
 * failed.
 */
package com.veldanix.mob.services.base.messages;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veldanix.kmrc.request_response.RRListener;
import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.exceptions.MobKeyDoesNotExist;
import com.veldanix.mob.mesages.ServiceRequest;
import com.veldanix.mob.mesages.ServiceResponse;
import com.veldanix.mob.services.base.BaseClientListener;
import com.veldanix.mob.services.base.BaseGetOption;
import com.veldanix.mob.services.base.BaseResponseCodes;
import com.veldanix.mob.services.base.BaseServerListener;
import com.veldanix.mob.services.base.params.BatteryStatus;
import com.veldanix.mob.services.base.params.BikeError;
import com.veldanix.mob.services.base.params.CcuStatus;
import com.veldanix.mob.services.base.params.VehicleStatus;
import com.veldanix.mob.utils.JsonHelper;

/**
 * Carries the outcome of a factory reset as a nullable Boolean beside the inherited result.
 * Servers build it from a value or from a Result. Clients parse it from JSON in two ordered steps:
 * first the value under the FactoryReset key, then the error result read from the same object.
 */
public class FactoryResetResponse extends ServiceResponse {
    private static final String RESPONSETYPE = "FactoryReset";

    /**
     * Boxed so that a null value, sent when the reset failed, can be held; the annotations make
     * Gson use the FactoryReset key for it.
     */
    @Expose
    @SerializedName(RESPONSETYPE)
    public Boolean done;

    public FactoryResetResponse(Boolean done) {
        super();
        this.done = done;
    }

    /**
     * Used by FactoryResetRequest.responseFactory, so done stays null and only the result is set.
     */
    public FactoryResetResponse(Result result) {
        super(result);
    }

    public FactoryResetResponse(JsonElement responseJson) throws RrSyntaxException, RrProtocolException {
        super();
        JsonElement value = JsonHelper.getJsonElement(responseJson, RESPONSETYPE);
        try {
            // JSON null maps to null directly. Anything Gson cannot read as a Boolean, such as an
            // object or array, raises a RuntimeException, which is turned into RrSyntaxException
            // with the key named in the message.
            this.done = value.isJsonNull() ? null
                    : new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(value, Boolean.class);
        } catch (RuntimeException e) {
            throw new RrSyntaxException("'" + RESPONSETYPE + "' is not a Boolean");
        }
        // Reached only after the value parsed, so a malformed value aborts before the error keys
        // are examined.
        this.result = readResult(responseJson, ERROR, BaseResponseCodes.class);
    }
}
