/*
 * Asks the base service for BikeErrors. On the wire: {"Get": "BikeErrors"}.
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
 * Requests the bike errors and recognises the same request when parsed from JSON. The no-argument
 * constructor builds it for sending; process stores the server listener's answer, and
 * deployResponse hands a response's Result and errors to the client listener.
 */
public class BikeErrorsRequest extends ServiceRequest {
    private final static String REQUESTTYPE = "Get";

    @Expose
    @SerializedName(REQUESTTYPE)
    private BaseGetOption get;

    /**
     * Passes BikeErrorsResponse.class to ServiceRequest as the response type and fixes the Get
     * value to BikeErrors.
     */
    public BikeErrorsRequest() {
        super(BikeErrorsResponse.class);
        get = BaseGetOption.BikeErrors;
    }

    public BikeErrorsRequest(JsonElement requestJson) throws RrProtocolException, RrSyntaxException {
        // this() runs first so get is set; then a "Get" other than "BikeErrors" throws
        // MobKeyDoesNotExist, which BaseServerKmrcImpl takes as "try the next request". Comparing
        // from the constant side makes a null option a mismatch rather than a
        // NullPointerException.
        this();
        String option = JsonHelper.getString(requestJson, REQUESTTYPE);
        if (!BaseGetOption.BikeErrors.name().equals(option)) {
            throw new MobKeyDoesNotExist("not a " + this.getClass().getSimpleName() + " request");
        }
    }

    /**
     * The Result is always passed on; the errors array is passed only when the response is a
     * BikeErrorsResponse, and null is passed otherwise.
     */
    @Override
    public void deployResponse(RRListener baseClientListener) {
        ((BaseClientListener) baseClientListener).onGetBikeErrorsResult(response.result(),
                response instanceof BikeErrorsResponse ? ((BikeErrorsResponse) response).bikeErrors : null);
    }

    @Override
    public void process(RRListener baseServerListener) {
        response = ((BaseServerListener) baseServerListener).onGetBikeErrors();
    }

    /**
     * Builds a response holding only the given Result and no errors array.
     */
    @Override
    public Response responseFactory(Result result) {
        return new BikeErrorsResponse(result);
    }
}
