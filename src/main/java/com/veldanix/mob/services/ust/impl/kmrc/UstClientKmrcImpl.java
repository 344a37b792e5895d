/*
 * Implements the UST client over the MOB/KMRC request-response layer: each public call wraps its
 * argument in a request message and queues it with pushRequest. Replies come back through
 * parseResponse, which first tries the base MobClient parser and then each UST response type in
 * turn. The constructor turns off automatic reconnect. The overloads that take a poisoned response
 * differ only in attaching that string to the request before queuing it.
 */
package com.veldanix.mob.services.ust.impl.kmrc;

import com.veldanix.kmrc.request_response.Request;
import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.exceptions.RrProtocolException;
import com.veldanix.kmrc.request_response.exceptions.RrSyntaxException;
import com.veldanix.mob.MobClient;
import com.veldanix.mob.exceptions.MobKeyDoesNotExist;
import com.veldanix.mob.exceptions.MobProtocolArg;
import com.veldanix.mob.exceptions.MobProtocolData;
import com.veldanix.mob.exceptions.MobResponseProtocol;
import com.veldanix.mob.exceptions.MobUnknownResponse;
import com.veldanix.mob.mesages.ServiceResponse;
import com.veldanix.mob.services.ust.UstClient;
import com.veldanix.mob.services.ust.UstClientListener;
import com.veldanix.mob.services.ust.UstGetOption;
import com.veldanix.mob.services.ust.UstResponseCodes;
import com.veldanix.mob.services.ust.messages.EcuParamsResetRequest;
import com.veldanix.mob.services.ust.messages.EcuParamsResetResponse;
import com.veldanix.mob.services.ust.messages.UstGetRequest;
import com.veldanix.mob.services.ust.messages.UstGetResponse;
import com.veldanix.mob.services.ust.messages.UstSetRequest;
import com.veldanix.mob.services.ust.messages.UstSetResponse;
import com.veldanix.mob.services.ust.params.UstParams;

import org.jetbrains.annotations.NotNull;

public class UstClientKmrcImpl extends MobClient implements UstClient {

    public UstClientKmrcImpl(UstClientListener ustListener) {
        super(ustListener);

        // Reconnect is off, so after a connection drops a new connection must be set up
        // explicitly.
        setShallReconnect(false);
    }

    @Override
    public void ecuParamsReset() {
        // The reset request is always built with true; the overload below uses the same flag.
        pushRequest(new EcuParamsResetRequest(true));
    }

    @Override
    public void get(@NotNull UstGetOption option) {
        pushRequest(new UstGetRequest(option));
    }

    @Override
    public void set(@NotNull UstParams ustParams) {
        pushRequest(new UstSetRequest(ustParams));
    }

    @Override
    public void ecuParamsReset(@NotNull final String poisonedResponse) {
        Request ecuParamsResetRequest = new EcuParamsResetRequest(true);
        // setPoisonResponse must be called before pushRequest, because the request is handed to
        // the queue after this.
        ecuParamsResetRequest.setPoisonResponse(poisonedResponse);
        pushRequest(ecuParamsResetRequest);
    }

    @Override
    public void get(@NotNull UstGetOption option, @NotNull final String poisonedResponse) {
        Request ustGetRequest = new UstGetRequest(option);
        ustGetRequest.setPoisonResponse(poisonedResponse);
        pushRequest(ustGetRequest);
    }

    @Override
    public void set(@NotNull UstParams ustParams, @NotNull final String poisonedResponse) {
        Request ustSetRequest = new UstSetRequest(ustParams);
        ustSetRequest.setPoisonResponse(poisonedResponse);
        pushRequest(ustSetRequest);
    }

    @Override
    public Response parseResponse(byte[] rawMessage) throws RrSyntaxException, RrProtocolException {
        try {
            try {
                return super.parseResponse(rawMessage);
            } catch (MobUnknownResponse ust) {
                try {
                    return new UstGetResponse(responseJsonElement);
                } catch (MobKeyDoesNotExist get) {
                    try {
                        return new UstSetResponse(responseJsonElement);
                    } catch (MobKeyDoesNotExist set) {
                        try {
                            return new EcuParamsResetResponse(responseJsonElement);
                        } catch (MobKeyDoesNotExist e) {
                            /* do nothing */
                        }
                    }
                }
            }
        } catch (MobProtocolData mpd) {
            // Data and argument errors from any of these decoders are rethrown as
            // MobResponseProtocol, so callers get a single protocol error type.
            throw new MobResponseProtocol(mpd.getMessage());
        } catch (MobProtocolArg mpa) {
            throw new MobResponseProtocol(mpa.getMessage());
        }

        // Reached only when no UST type matched: the message is then read as a ServiceResponse
        // with its "Error" key checked against UstResponseCodes, and if that also fails it is
        // reported as an unknown response with the stringed text.
        try {
            return new ServiceResponse(responseJsonElement, "Error", UstResponseCodes.class);
        } catch (RrProtocolException e) {
            throw new MobUnknownResponse("unknown response message received " + stringed);
        }

    }
}
