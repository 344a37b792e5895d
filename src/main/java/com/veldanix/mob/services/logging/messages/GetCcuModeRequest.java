/*
 * Asks for the CCU mode. On the wire: {"GetCCUMode": value}.
 */
package com.veldanix.mob.services.logging.messages;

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
import com.veldanix.mob.services.logging.LoggingClientListener;
import com.veldanix.mob.services.logging.LoggingResponseCodes;
import com.veldanix.mob.services.logging.LoggingServerListener;
import com.veldanix.mob.services.logging.params.BucketData;
import com.veldanix.mob.services.logging.params.BucketInfo;
import com.veldanix.mob.services.logging.params.LogStatus;
import com.veldanix.mob.utils.JsonHelper;

/**
 * Request for the current CCU mode. Going by the listener types they cast to, process runs on the
 * CCU side and deployResponse on the client side.
 */
public class GetCcuModeRequest extends ServiceRequest {
    private static final String REQUESTTYPE = "GetCCUMode";

    /**
     * The key "GetCCUMode" names the request; process never reads the flag.
     */
    @Expose
    @SerializedName(REQUESTTYPE)
    private final boolean flag;

    public GetCcuModeRequest(boolean flag) {
        // Passes CcuModeResponse.class to ServiceRequest, the same class that responseFactory
        // builds and deployResponse unwraps.
        super(CcuModeResponse.class);
        this.flag = flag;
    }

    /**
     * Rebuilds a received request from the boolean under "GetCCUMode"; a failure to read it
     * surfaces as the declared RrSyntaxException.
     */
    public GetCcuModeRequest(JsonElement requestJson) throws RrSyntaxException {
        this(JsonHelper.getBoolean(requestJson, REQUESTTYPE));
    }

    /**
     * The listener must be a LoggingClientListener, otherwise the cast throws ClassCastException.
     * A response of another class still passes on its Result, with a null mode.
     */
    @Override
    public void deployResponse(RRListener listener) {
        ((LoggingClientListener) listener).onGetCcuModeResult(response.result(), response instanceof CcuModeResponse ? ((CcuModeResponse) response).ccuMode : null);
    }

    @Override
    public void process(RRListener listener) {
        // Asks the LoggingServerListener for the mode and keeps its answer in response.
        response = ((LoggingServerListener) listener).onGetCcuMode();
    }

    @Override
    public Response responseFactory(Result result) {
        // Result-only answer whose mode is null.
        return new CcuModeResponse(result);
    }
}
