/*
 * Asks the CCU for a factory reset. On the wire: {"FactoryReset": value}.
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
 * Requests a factory reset and routes its answer. The client builds it from a flag, and the server
 * rebuilds it from JSON. On the server, process asks the server listener for the answer and stores
 * it in the inherited response field. On the client, deployResponse passes that answer's result to
 * the client listener. responseFactory supplies a result-only FactoryResetResponse when an answer
 * has to be built from a Result alone.
 */
public class FactoryResetRequest extends ServiceRequest {
    private final static String REQUESTTYPE = "FactoryReset";

    @Expose
    @SerializedName(REQUESTTYPE)
    private final boolean flag;

    /**
     * Hands the base request the response class that answers this request.
     */
    public FactoryResetRequest(boolean flag) {
        super(FactoryResetResponse.class);
        this.flag = flag;
    }

    /**
     * Reads the boolean under the FactoryReset key and delegates, so {"FactoryReset": true} gives
     * flag true.
     */
    public FactoryResetRequest(JsonElement requestJson) throws RrSyntaxException {
        this(JsonHelper.getBoolean(requestJson, REQUESTTYPE));
    }

    /**
     * Only the result reaches the listener, not the answer's done value; response must already be
     * set, because it is dereferenced here.
     */
    @Override
    public void deployResponse(RRListener baseClientListener) {
        ((BaseClientListener) baseClientListener).onFactoryResetResult(response.result());
    }

    @Override
    public void process(RRListener baseServerListener) {
        // The server listener alone decides the answer, and its return value replaces whatever
        // response held before.
        response = ((BaseServerListener) baseServerListener).onFactoryReset();
    }

    @Override
    public Response responseFactory(Result result) {
        // Builds the answer from the result only, so its done value stays null.
        return new FactoryResetResponse(result);
    }
}
