/*
 * Server side of the base service over KMRC. parseRequest turns incoming bytes into a typed
 * request: the common requests (login) first, then the base service requests one after another;
 * a poison response asked for travels with the request.
 */
package com.veldanix.mob.services.base.impl.kmrc;

import com.veldanix.kmrc.request_response.Request;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.MobRootServer;
import com.veldanix.mob.exceptions.MobKeyDoesNotExist;
import com.veldanix.mob.exceptions.MobUnknownRequest;
import com.veldanix.mob.services.base.BaseServer;
import com.veldanix.mob.services.base.BaseServerListener;
import com.veldanix.mob.services.base.messages.BatteryStatusRequest;
import com.veldanix.mob.services.base.messages.BikeErrorsRequest;
import com.veldanix.mob.services.base.messages.EraseAllBikeErrorsRequest;
import com.veldanix.mob.services.base.messages.FactoryResetRequest;
import com.veldanix.mob.services.base.messages.GetCcuFwRequest;
import com.veldanix.mob.services.base.messages.GetCcuIdRequest;
import com.veldanix.mob.services.base.messages.GetCcuLogsRequest;
import com.veldanix.mob.services.base.messages.GetCcuStatusRequest;
import com.veldanix.mob.services.base.messages.GetKmrcVersionRequest;
import com.veldanix.mob.services.base.messages.GetVinRequest;
import com.veldanix.mob.services.base.messages.SetLedBrightRequest;
import com.veldanix.mob.services.base.messages.SetUtcSystemTimeRequest;
import com.veldanix.mob.services.base.messages.VehicleStatusRequest;

/**
 * Turns raw request bytes into typed base service requests by trying candidate parsers in a fixed
 * order until one accepts the message. It relies on inherited fields: requestMessageAsJS is the
 * parsed message each candidate reads, poisonResponseJS is an optional poison response, and
 * stringed is used in the final error. Each request's process method later casts the listener
 * given here to BaseServerListener.
 */
public class BaseServerKmrcImpl extends MobRootServer implements BaseServer {
    public BaseServerKmrcImpl(BaseServerListener listener) {
        super(listener);
    }

    /**
     * Copies the inherited poison response, when present, onto the request as a string and returns
     * that same request, so each return in parseRequest can wrap a constructor call; with no
     * poison the request is left unchanged.
     */
    private Request withPoison(Request request) {
        if (poisonResponseJS != null) {
            request.setPoisonResponse(poisonResponseJS.getAsString());
        }
        return request;
    }

    /**
     * Only MobKeyDoesNotExist counts as "not this one" and moves on to the next candidate; any
     * other exception from a constructor, such as RrSyntaxException for a malformed value, ends
     * parsing at once.
     */
    @Override
    public Request parseRequest(byte[] requestData) throws RrSyntaxException, RrProtocolException {
        // The superclass gets the first chance, and only its MobKeyDoesNotExist lets the base
        // requests be tried.
        try {
            return super.parseRequest(requestData);
        } catch (MobKeyDoesNotExist e) {
            // not a common request
        }
        try {
            return withPoison(new BatteryStatusRequest(requestMessageAsJS));
        } catch (MobKeyDoesNotExist e) {
            // not this request
        }
        // A {"Get": "BikeErrors"} message that reaches this step gives option "BikeErrors", which
        // equals BikeErrors.name(), so the request is returned; {"Get": "VIN"} throws
        // MobKeyDoesNotExist here and moves on.
        try {
            return withPoison(new BikeErrorsRequest(requestMessageAsJS));
        } catch (MobKeyDoesNotExist e) {
            // not this request
        }
        try {
            return withPoison(new GetCcuFwRequest(requestMessageAsJS));
        } catch (MobKeyDoesNotExist e) {
            // not this request
        }
        try {
            return withPoison(new GetCcuIdRequest(requestMessageAsJS));
        } catch (MobKeyDoesNotExist e) {
            // not this request
        }
        try {
            return withPoison(new GetCcuLogsRequest(requestMessageAsJS));
        } catch (MobKeyDoesNotExist e) {
            // not this request
        }
        try {
            return withPoison(new GetCcuStatusRequest(requestMessageAsJS));
        } catch (MobKeyDoesNotExist e) {
            // not this request
        }
        try {
            return withPoison(new GetKmrcVersionRequest(requestMessageAsJS));
        } catch (MobKeyDoesNotExist e) {
            // not this request
        }
        try {
            return withPoison(new GetVinRequest(requestMessageAsJS));
        } catch (MobKeyDoesNotExist e) {
            // not this request
        }
        try {
            return withPoison(new VehicleStatusRequest(requestMessageAsJS));
        } catch (MobKeyDoesNotExist e) {
            // not this request
        }
        // EraseAllBikeErrorsRequest is matched by its "EraseAllBikeErrors" key rather than by a
        // Get value, and it accepts either boolean.
        try {
            return withPoison(new EraseAllBikeErrorsRequest(requestMessageAsJS));
        } catch (MobKeyDoesNotExist e) {
            // not this request
        }
        try {
            return withPoison(new FactoryResetRequest(requestMessageAsJS));
        } catch (MobKeyDoesNotExist e) {
            // not this request
        }
        try {
            return withPoison(new SetLedBrightRequest(requestMessageAsJS));
        } catch (MobKeyDoesNotExist e) {
            // not this request
        }
        try {
            return withPoison(new SetUtcSystemTimeRequest(requestMessageAsJS));
        } catch (MobKeyDoesNotExist e) {
            // not this request
        }
        // Reached only when every candidate threw MobKeyDoesNotExist.
        throw new MobUnknownRequest("unknown request message received " + stringed);
    }
}
