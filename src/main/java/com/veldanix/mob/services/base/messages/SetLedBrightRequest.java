/*
 * Sets the CCU LED brightness. On the wire: {"SetLedBrightness": value}.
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
 * Request that sets the CCU LED brightness. The super call hands SetLedBrightResponse.class to
 * ServiceRequest, which ties this request to that answer type.
 */
public class SetLedBrightRequest extends ServiceRequest {
    private final static String REQUESTTYPE = "SetLedBrightness";

    /**
     * No range check is made on this side. A value the CCU refuses comes back as an error result,
     * because CcuBase catches the RrException from ccu.setLedBrightness.
     */
    @Expose
    @SerializedName(REQUESTTYPE)
    private final Integer brightness;

    public SetLedBrightRequest(Integer brightness) {
        super(SetLedBrightResponse.class);
        this.brightness = brightness;
    }

    /**
     * Builds a request from received JSON. Any RrSyntaxException can only come from
     * JsonHelper.getInt reading the value under the key.
     */
    public SetLedBrightRequest(JsonElement requestJson) throws RrSyntaxException {
        this(JsonHelper.getInt(requestJson, REQUESTTYPE));
    }

    /**
     * Client side: the casts require a BaseClientListener. The value reported is the brightness
     * this request asked for, not the one in the answer. This method reads the inherited response,
     * so it may only run once that field has been filled.
     */
    @Override
    public void deployResponse(RRListener baseClientListener) {
        ((BaseClientListener) baseClientListener).onSetLedBrightnessResult(response.result(), brightness);
    }

    @Override
    public void process(RRListener baseServerListener) {
        // Server side: the listener builds the answer, and it is kept in the inherited response
        // field.
        response = ((BaseServerListener) baseServerListener).onSetLedBrightness(brightness);
    }

    /**
     * Answer holding only a Result and no brightness value.
     */
    @Override
    public Response responseFactory(Result result) {
        return new SetLedBrightResponse(result);
    }
}
