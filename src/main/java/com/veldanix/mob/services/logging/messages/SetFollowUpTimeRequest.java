/*
 * Sets the logging follow-up time in seconds. On the wire: {"SetFollowUpTime": value}.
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
 * Carries one follow-up time from client to server: the client builds it from a value, the server
 * rebuilds it from JSON, process() asks the server listener for the answer, and deployResponse()
 * hands that answer's result and value to the client listener.
 */
public class SetFollowUpTimeRequest extends ServiceRequest {
    private static final String REQUESTTYPE = "SetFollowUpTime";

    @Expose
    @SerializedName(REQUESTTYPE)
    private final Integer followUpTime;

    public SetFollowUpTimeRequest(Integer followUpTime) {
        // Names SetFollowUpTimeResponse as the response type this request expects.
        super(SetFollowUpTimeResponse.class);
        this.followUpTime = followUpTime;
    }

    public SetFollowUpTimeRequest(JsonElement requestJson) throws RrSyntaxException {
        // Reads the integer stored under the "SetFollowUpTime" key; the constructor passes on any
        // RrSyntaxException from the read.
        this(JsonHelper.getInt(requestJson, REQUESTTYPE));
    }

    /**
     * The value is passed only when the stored response is a SetFollowUpTimeResponse; any other
     * response type gives the client listener null alongside its result.
     */
    @Override
    public void deployResponse(RRListener listener) {
        ((LoggingClientListener) listener).onSetFollowUpTimeResult(response.result(), response instanceof SetFollowUpTimeResponse ? ((SetFollowUpTimeResponse) response).followUpTime : null);
    }

    @Override
    public void process(RRListener listener) {
        // The server listener's answer becomes this request's response, which deployResponse()
        // later reads on the client side.
        response = ((LoggingServerListener) listener).onSetFollowUpTime(followUpTime);
    }

    @Override
    public Response responseFactory(Result result) {
        // Builds a response that holds only a result, so its followUpTime stays null.
        return new SetFollowUpTimeResponse(result);
    }
}
