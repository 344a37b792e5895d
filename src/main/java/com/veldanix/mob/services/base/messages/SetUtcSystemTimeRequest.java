/*
 * Sets the CCU system time (UTC seconds since the epoch). On the wire: {"SetUtcSystemTime": value}.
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
 * Request that sets the CCU system time. SetUtcSystemTimeResponse.class is handed to
 * ServiceRequest as the answer type for this request.
 */
public class SetUtcSystemTimeRequest extends ServiceRequest {
    private final static String REQUESTTYPE = "SetUtcSystemTime";

    /**
     * The value is whole seconds, not milliseconds; SetUtcSystemTimeCmd derives it as
     * currentTimeMillis()/1000, so 1234567 ms gives 1234. A Long holds values past the int range.
     */
    @Expose
    @SerializedName(REQUESTTYPE)
    private final Long secondsSinceEpoch;

    public SetUtcSystemTimeRequest(Long secondsSinceEpoch) {
        super(SetUtcSystemTimeResponse.class);
        this.secondsSinceEpoch = secondsSinceEpoch;
    }

    /**
     * Builds a request from received JSON. Any RrSyntaxException comes only from
     * JsonHelper.getLong reading the value under the key.
     */
    public SetUtcSystemTimeRequest(JsonElement requestJson) throws RrSyntaxException {
        this(JsonHelper.getLong(requestJson, REQUESTTYPE));
    }

    /**
     * Client side: the cast requires a BaseClientListener. The listener gets the seconds this
     * request sent, not the value in the answer. This method reads the inherited response, so it
     * must only run after that field is set.
     */
    @Override
    public void deployResponse(RRListener baseClientListener) {
        ((BaseClientListener) baseClientListener).onSetUtcSystemTimeResult(response.result(), secondsSinceEpoch);
    }

    @Override
    public void process(RRListener baseServerListener) {
        // Server side: the listener's answer is kept in the inherited response field.
        response = ((BaseServerListener) baseServerListener).onSetUtcSystemTime(secondsSinceEpoch);
    }

    @Override
    public Response responseFactory(Result result) {
        // Answer that carries only a Result and no time value.
        return new SetUtcSystemTimeResponse(result);
    }
}
