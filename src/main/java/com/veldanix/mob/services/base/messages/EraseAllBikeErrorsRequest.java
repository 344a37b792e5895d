/*
 * Asks the CCU to erase all bike errors. On the wire: {"EraseAllBikeErrors": value}.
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
 * Asks the CCU to erase all bike errors, and is recognised when parsed from JSON. process calls
 * the server listener's onEraseAllBikeErrors and keeps its response; deployResponse gives the
 * client listener only that response's Result, since erasing returns no data.
 */
public class EraseAllBikeErrorsRequest extends ServiceRequest {
    private final static String REQUESTTYPE = "EraseAllBikeErrors";

    /**
     * flag is serialised under "EraseAllBikeErrors" and is final, so it is set once by a
     * constructor.
     */
    @Expose
    @SerializedName(REQUESTTYPE)
    private final boolean flag;

    public EraseAllBikeErrorsRequest(boolean flag) {
        super(EraseAllBikeErrorsResponse.class);
        this.flag = flag;
    }

    /**
     * Reads the boolean under "EraseAllBikeErrors" and delegates to the boolean constructor; the
     * value itself is not checked, so true and false both yield a request.
     */
    public EraseAllBikeErrorsRequest(JsonElement requestJson) throws RrSyntaxException {
        this(JsonHelper.getBoolean(requestJson, REQUESTTYPE));
    }

    /**
     * The cast throws ClassCastException if the listener is not a BaseClientListener.
     */
    @Override
    public void deployResponse(RRListener baseClientListener) {
        ((BaseClientListener) baseClientListener).onEraseAllBikeErrorsResult(response.result());
    }

    @Override
    public void process(RRListener baseServerListener) {
        response = ((BaseServerListener) baseServerListener).onEraseAllBikeErrors();
    }

    /**
     * Builds an EraseAllBikeErrorsResponse holding only the given Result.
     */
    @Override
    public Response responseFactory(Result result) {
        return new EraseAllBikeErrorsResponse(result);
    }
}
