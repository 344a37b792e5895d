/*
 * Turns BaseClient calls into request objects, queues them through the inherited pushRequest, and
 * decodes incoming replies into the matching response type. Each operation exists twice: the plain
 * form queues the request as built, while the poison form first stores a caller-given string on
 * the same request with setPoisonResponse. get builds its request through getRequestFactory, which
 * maps each BaseGetOption to a fresh request object. parseResponse lets the base class try first;
 * if that reports an unknown message, it tries each base response type in a fixed order, then a
 * generic ServiceResponse, and only then gives up with MobUnknownResponse.
 */
package com.veldanix.mob.services.base.impl.kmrc;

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
import com.veldanix.mob.mesages.ServiceRequest;
import com.veldanix.mob.mesages.ServiceResponse;
import com.veldanix.mob.services.base.BaseClient;
import com.veldanix.mob.services.base.BaseClientListener;
import com.veldanix.mob.services.base.BaseGetOption;
import com.veldanix.mob.services.base.BaseResponseCodes;
import com.veldanix.mob.services.base.messages.BatteryStatusRequest;
import com.veldanix.mob.services.base.messages.BatteryStatusResponse;
import com.veldanix.mob.services.base.messages.BikeErrorsRequest;
import com.veldanix.mob.services.base.messages.BikeErrorsResponse;
import com.veldanix.mob.services.base.messages.EraseAllBikeErrorsRequest;
import com.veldanix.mob.services.base.messages.EraseAllBikeErrorsResponse;
import com.veldanix.mob.services.base.messages.FactoryResetRequest;
import com.veldanix.mob.services.base.messages.FactoryResetResponse;
import com.veldanix.mob.services.base.messages.GetCcuFwRequest;
import com.veldanix.mob.services.base.messages.GetCcuFwResponse;
import com.veldanix.mob.services.base.messages.GetCcuIdRequest;
import com.veldanix.mob.services.base.messages.GetCcuIdResponse;
import com.veldanix.mob.services.base.messages.GetCcuLogsRequest;
import com.veldanix.mob.services.base.messages.GetCcuLogsResponse;
import com.veldanix.mob.services.base.messages.GetCcuStatusRequest;
import com.veldanix.mob.services.base.messages.GetCcuStatusResponse;
import com.veldanix.mob.services.base.messages.GetKmrcVersionRequest;
import com.veldanix.mob.services.base.messages.GetKmrcVersionResponse;
import com.veldanix.mob.services.base.messages.GetVinRequest;
import com.veldanix.mob.services.base.messages.GetVinResponse;
import com.veldanix.mob.services.base.messages.SetLedBrightRequest;
import com.veldanix.mob.services.base.messages.SetLedBrightResponse;
import com.veldanix.mob.services.base.messages.SetUtcSystemTimeRequest;
import com.veldanix.mob.services.base.messages.SetUtcSystemTimeResponse;
import com.veldanix.mob.services.base.messages.VehicleStatusRequest;
import com.veldanix.mob.services.base.messages.VehicleStatusResponse;

import org.jetbrains.annotations.NotNull;

public class BaseClientKmrcImpl extends MobClient implements BaseClient
{
    /**
     * The same listener handed to the superclass, kept here with its BaseClientListener type and
     * set once in the constructor.
     */
    public final BaseClientListener baseClientUserListener;

    @Override
    public void eraseAllBikeErrors()
    {
        // A new request is built on every call, so no request object is shared between queued
        // calls.
        pushRequest(new EraseAllBikeErrorsRequest(true));
    }

    @Override
    public void factoryReset()
    {
        pushRequest(new FactoryResetRequest(true));
    }

    @Override
    public void get(@NotNull final BaseGetOption baseGetOption)
    {
        // An option not handled by getRequestFactory throws IllegalArgumentException here, before
        // anything is queued.
        pushRequest(getRequestFactory(baseGetOption));
    }

    @Override
    public void setUtcSystemTime(@NotNull final Long secondsSinceEpoch)
    {
        // The time value is queued as given, with no range check on this side.
        pushRequest(new SetUtcSystemTimeRequest(secondsSinceEpoch));
    }

    @Override
    public void setledBrightness(@NotNull final Integer brightness)
    {
        // The brightness is queued without any range check on the client side.
        pushRequest(new SetLedBrightRequest(brightness));
    }

    @Override
    public void eraseAllBikeErrors(@NotNull final String poison)
    {
        final Request _rrServiceRequest = new EraseAllBikeErrorsRequest(true);
        // The poison string is set before pushRequest so it is already on the request when it is
        // queued; otherwise this matches the one-argument overload.
        _rrServiceRequest.setPoisonResponse(poison);
        pushRequest(_rrServiceRequest);
    }

    @Override
    public void factoryReset(@NotNull final String poison)
    {
        final Request _rrServiceRequest = new FactoryResetRequest(true);
        _rrServiceRequest.setPoisonResponse(poison);
        pushRequest(_rrServiceRequest);
    }

    @Override
    public void get(@NotNull final BaseGetOption baseGetOption, @NotNull final String poison)
    {
        // Uses the same factory as get(BaseGetOption), so the same option mapping and
        // IllegalArgumentException case apply here too.
        final Request _rrServiceRequest = getRequestFactory(baseGetOption);
        _rrServiceRequest.setPoisonResponse(poison);
        pushRequest(_rrServiceRequest);
    }

    @Override
    public void setUtcSystemTime(@NotNull final Long secondsSinceEpoch, final String poison)
    {
        final Request _rrServiceRequest = new SetUtcSystemTimeRequest(secondsSinceEpoch);
        _rrServiceRequest.setPoisonResponse(poison);
        pushRequest(_rrServiceRequest);
    }

    @Override
    public void setledBrightness(@NotNull final Integer brightness, final String poison)
    {
        final Request _rrServiceRequest = new SetLedBrightRequest(brightness);
        _rrServiceRequest.setPoisonResponse(poison);
        pushRequest(_rrServiceRequest);
    }

    public BaseClientKmrcImpl(final BaseClientListener baseClientListener)
    {
        super(baseClientListener);
        baseClientUserListener = baseClientListener;

        // Runs after super so the flag is set on the fully built MobClient; this client therefore
        // starts with reconnection switched off.
        this.setShallReconnect(false);
    }

    /**
     * Returns a new request on every call, which matters because the poison overloads modify the
     * returned object; a null option throws NullPointerException at the switch.
     */
    private ServiceRequest getRequestFactory(BaseGetOption baseGetOption)
    {
        switch (baseGetOption)
        {
            case BatteryStatus:
                return new BatteryStatusRequest();

            case BikeErrors:
                return new BikeErrorsRequest();

            case CCUFW:
                return new GetCcuFwRequest();

            case CCUID:
                return new GetCcuIdRequest();

            case VIN:
                return new GetVinRequest();

            case KMRCVersion:
                return new GetKmrcVersionRequest();

            case CCUStatus:
                return new GetCcuStatusRequest();

            case CCULogs:
                return new GetCcuLogsRequest();

            case VehicleStatus:
                return new VehicleStatusRequest();
        }
        // Reached only for a BaseGetOption constant that none of the nine cases above names.
        throw new IllegalArgumentException();
    }

    @Override
    public Response parseResponse(byte[] data)
            throws RrSyntaxException, RrProtocolException
    {
        try
        {
            // Anything the base class can decode is returned unchanged; only MobUnknownResponse
            // leads into the fallback chain below, and other exceptions from it propagate.
            return super.parseResponse(data);
        } catch (final MobUnknownResponse m0)
        {
            // Each candidate constructor reads the inherited responseJsonElement, not data, and
            // throws MobKeyDoesNotExist when the keys it needs are absent. The first one that
            // succeeds wins, so a message acceptable to two types always becomes the earlier one;
            // for example, BatteryStatusResponse is tried before BikeErrorsResponse.
            try
            {
                return new BatteryStatusResponse(responseJsonElement);
            } catch (final MobKeyDoesNotExist m2)
            {
                try
                {
                    return new BikeErrorsResponse(responseJsonElement);
                } catch (final MobKeyDoesNotExist m3)
                {
                    try
                    {
                        return new GetCcuFwResponse(responseJsonElement);
                    } catch (final MobKeyDoesNotExist m4)
                    {
                        try
                        {
                            return new GetKmrcVersionResponse(responseJsonElement);
                        } catch (final MobKeyDoesNotExist m5)
                        {
                            try
                            {
                                return new GetCcuIdResponse(responseJsonElement);
                            } catch (final MobKeyDoesNotExist m6)
                            {
                                try
                                {
                                    return new GetVinResponse(responseJsonElement);
                                } catch (final MobKeyDoesNotExist m7)
                                {
                                    try
                                    {
                                        return new GetCcuLogsResponse(responseJsonElement);
                                    } catch (final MobKeyDoesNotExist m8)
                                    {
                                        try
                                        {
                                            return new GetCcuStatusResponse(responseJsonElement);
                                        } catch (final MobKeyDoesNotExist m9)
                                        {
                                            try
                                            {
                                                return new VehicleStatusResponse(responseJsonElement);
                                            } catch (final MobKeyDoesNotExist m10)
                                            {
                                                try
                                                {
                                                    return new EraseAllBikeErrorsResponse(responseJsonElement);
                                                } catch (final MobKeyDoesNotExist m11)
                                                {
                                                    try
                                                    {
                                                        return new FactoryResetResponse(responseJsonElement);
                                                    } catch (final MobKeyDoesNotExist m12)
                                                    {
                                                        try
                                                        {
                                                            return new SetUtcSystemTimeResponse(responseJsonElement);
                                                        } catch (final MobKeyDoesNotExist m13)
                                                        {
                                                            try
                                                            {
                                                                // This is the last candidate; if it also lacks its
                                                                // keys, control leaves the catch block and continues
                                                                // to the generic ServiceResponse attempt below.
                                                                return new SetLedBrightResponse(responseJsonElement);
                                                            } catch (final MobKeyDoesNotExist m14)
                                                            {
                                                                // fall through to the generic service response below
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        } catch (MobProtocolData | MobProtocolArg m1)
        {
            // This handler belongs to the outermost try, so it covers only super.parseResponse. A
            // MobProtocolData or MobProtocolArg raised by a candidate constructor runs inside the
            // MobUnknownResponse catch block, is not caught here, and leaves the method unwrapped.
            // The original message text is carried over into MobResponseProtocol.
            throw new MobResponseProtocol(m1.getMessage());
        }

        // still unknown response - check if one of the pre-defined service responses fits this message - else throw error!
        try
        {
            // Built from the same inherited responseJsonElement, with "Error" and
            // BaseResponseCodes.class as the other arguments; an RrProtocolException from this
            // constructor means the message matches no known shape, and the raw stringed text is
            // appended to the error.
            return new ServiceResponse(responseJsonElement, "Error", BaseResponseCodes.class);
        } catch (final RrProtocolException m15)
        {
            // response is definitively unknown now
            throw new MobUnknownResponse("unknown response message received " + stringed);
        }
    }

}
