/*
 * The log status of the CCU. On the wire: {"LogStatus": value}, the value null and "Error"/"Error_Detail" added when it
 * failed.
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
 * Answer holding the CCU's LogStatus, or null when the answer failed or was built from a Result
 * only.
 */
public class GetLogStatusResponse extends ServiceResponse {
    private static final String RESPONSETYPE = "LogStatus";

    @Expose
    @SerializedName(RESPONSETYPE)
    public LogStatus logStatus;

    /**
     * Success form returned by LoggingServerListener.onGetLogStatus.
     */
    public GetLogStatusResponse(LogStatus logStatus) {
        super();
        this.logStatus = logStatus;
    }

    /**
     * Used by GetLogStatusRequest.responseFactory; logStatus stays null.
     */
    public GetLogStatusResponse(Result result) {
        super(result);
    }

    /**
     * Parses a received answer: first the value under "LogStatus", then the Result from the error
     * part.
     */
    public GetLogStatusResponse(JsonElement responseJson) throws RrSyntaxException, RrProtocolException {
        super();
        JsonElement value = JsonHelper.getJsonElement(responseJson, RESPONSETYPE);
        try {
            // JSON null maps straight to null. Otherwise Gson fills only the @Expose fields of
            // LogStatus, and a value of the wrong shape, such as a number in place of an object,
            // makes Gson throw; that exception is turned into RrSyntaxException.
            this.logStatus = value.isJsonNull() ? null
                    : new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(value, LogStatus.class);
        } catch (RuntimeException e) {
            throw new RrSyntaxException("'" + RESPONSETYPE + "' is not a LogStatus");
        }
        // Runs only once the value has parsed; error codes are resolved in LoggingResponseCodes.
        this.result = readResult(responseJson, ERROR, LoggingResponseCodes.class);
    }
}
