/*
 * Switches logging auto start on or off. On the wire: {"SetAutoStart": value}.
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
 * Switches logging auto start on or off. The request and its answer share the key "SetAutoStart":
 * for example, {"SetAutoStart": true} goes out, and a successful reply echoes {"SetAutoStart":
 * true}.
 */
public class SetAutoStartRequest extends ServiceRequest {
    private static final String REQUESTTYPE = "SetAutoStart";

    /**
     * Primitive, so a request always carries true or false; only the answer's boxed value can be
     * null.
     */
    @Expose
    @SerializedName(REQUESTTYPE)
    private final boolean autoStart;

    public SetAutoStartRequest(boolean autoStart) {
        // Pairs the request with SetAutoStartResponse for responseFactory and deployResponse.
        super(SetAutoStartResponse.class);
        this.autoStart = autoStart;
    }

    public SetAutoStartRequest(JsonElement requestJson) throws RrSyntaxException {
        // Rebuilds a received request from the boolean under "SetAutoStart", throwing
        // RrSyntaxException as declared when it cannot be read.
        this(JsonHelper.getBoolean(requestJson, REQUESTTYPE));
    }

    @Override
    public void deployResponse(RRListener listener) {
        ((LoggingClientListener) listener).onSetAutoStartResult(response.result(), response instanceof SetAutoStartResponse ? ((SetAutoStartResponse) response).autoStart : null);
    }

    @Override
    public void process(RRListener listener) {
        // The requested value is boxed and handed to the CCU-side listener, whose returned
        // response is stored.
        response = ((LoggingServerListener) listener).onSetAutoStart(autoStart);
    }

    @Override
    public Response responseFactory(Result result) {
        // Result-only answer whose autoStart is null.
        return new SetAutoStartResponse(result);
    }
}
