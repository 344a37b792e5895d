/*
 * Carries a vehicle-status query. The JSON constructor accepts only a "Get" value of
 * VehicleStatus. process fetches the answer from a BaseServerListener into the inherited response,
 * and deployResponse passes the result and its vehicle status to a BaseClientListener. Only the
 * exposed get field is serialized.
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

public class VehicleStatusRequest extends ServiceRequest {

    /**
     * Set to VehicleStatus by the constructor and checked again after parsing.
     */
    @Expose
    @SerializedName(REQUESTTYPE)
    private BaseGetOption get;

    private final static String REQUESTTYPE = "Get";
    public VehicleStatusRequest() {
        super(VehicleStatusResponse.class);
        get = BaseGetOption.VehicleStatus;
    }

    /**
     * Calls this() first so ServiceRequest gets the response class, then overwrites get. A name
     * outside BaseGetOption throws IllegalArgumentException from valueOf, and another option such
     * as BatteryStatus throws MobKeyDoesNotExist.
     */
    public VehicleStatusRequest(JsonElement requestJson) throws RrProtocolException,RrSyntaxException {
        this();
        get = BaseGetOption.valueOf(JsonHelper.getString(requestJson, REQUESTTYPE));
        if (get != BaseGetOption.VehicleStatus) {
            throw new MobKeyDoesNotExist("not a " + this.getClass().getSimpleName() + " request");
        }
    }

    /**
     * response must already be a VehicleStatusResponse, set for example by process; otherwise the
     * cast throws ClassCastException.
     */
    @Override
    public void deployResponse(RRListener baseClientListener) {
        ((BaseClientListener) baseClientListener).onGetVehicleStatusResult(response.result(),
                ((VehicleStatusResponse) response).vehicleStatus);
    }

    @Override
    public void process(RRListener baseServerListener) {
        response = ((BaseServerListener) baseServerListener).onGetVehicleStatus();
    }


    /**
     * Wraps a bare Result in a VehicleStatusResponse.
     */
    @Override
    public Response responseFactory(Result result) {
        return new VehicleStatusResponse(result);
    }

}
