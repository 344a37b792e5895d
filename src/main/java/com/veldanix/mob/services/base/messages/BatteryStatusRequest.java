/*
 * Carries a battery-status query through the request/response framework. The JSON constructor
 * rebuilds it from a message whose "Get" key names BatteryStatus. process asks a
 * BaseServerListener for the answer and stores it in the inherited response, and deployResponse
 * then hands that result and its battery status to a BaseClientListener. Gson serializes only the
 * exposed get field, so the wire form is the "Get" key alone.
 */
package com.veldanix.mob.services.base.messages;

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
import com.veldanix.mob.services.base.BaseClientListener;
import com.veldanix.mob.services.base.BaseGetOption;
import com.veldanix.mob.services.base.BaseServerListener;
import com.veldanix.mob.utils.JsonHelper;

public class BatteryStatusRequest extends ServiceRequest {

    /**
     * Holds BatteryStatus in any instance that was built without error, and is serialized under
     * "Get".
     */
    @Expose
    @SerializedName(REQUESTTYPE)
    private BaseGetOption get;

    private final static String REQUESTTYPE = "Get";

    public BatteryStatusRequest() {
        super(BatteryStatusResponse.class);
        get = BaseGetOption.BatteryStatus;
    }

    /**
     * this() runs first so the response class is passed to ServiceRequest, and then get is
     * replaced by the parsed value. A name that is no BaseGetOption constant makes Enum.valueOf
     * throw IllegalArgumentException. A valid but different option, such as VehicleStatus, ends in
     * MobKeyDoesNotExist.
     */
    public BatteryStatusRequest(JsonElement requestJson) throws RrProtocolException, RrSyntaxException {
        this();
        get = BaseGetOption.valueOf(JsonHelper.getString(requestJson, REQUESTTYPE));
        if (get != BaseGetOption.BatteryStatus) {
            throw new MobKeyDoesNotExist("not a " + this.getClass().getSimpleName() + " request");
        }
    }

    /**
     * Expects response to hold a BatteryStatusResponse; any other Response subtype fails the cast
     * with ClassCastException.
     */
    @Override
    public void deployResponse(RRListener baseClientListener) {
        ((BaseClientListener) baseClientListener).onGetBatteryStatusResult(response.result(),
                ((BatteryStatusResponse) response).batteryStatus);
    }

    /**
     * On the server side the listener's result becomes response, which deployResponse later reads.
     */
    @Override
    public void process(RRListener baseServerListener) {
        response = ((BaseServerListener) baseServerListener).onGetBatteryStatus();
    }

    /**
     * Wraps a bare Result, such as an error code, in the matching response type.
     */
    @Override
    public Response responseFactory(Result result) {
        return new BatteryStatusResponse(result);
    }
}
