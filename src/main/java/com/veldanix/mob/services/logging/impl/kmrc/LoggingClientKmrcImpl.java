/*
 * Acts as the logging client on top of MobClient. Each public call builds one logging request,
 * optionally attaches a poison response, and hands the request to pushRequest. parseResponse turns
 * incoming JSON into a response object: it tries the base client first, then each logging response
 * type in a fixed order on responseJsonElement, and finally a generic ServiceResponse.
 * Reconnecting is switched off at construction. The constructor passes the listener to the base
 * class and also keeps it in a public field.
 */
package com.veldanix.mob.services.logging.impl.kmrc;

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
import com.veldanix.mob.services.logging.LoggingClient;
import com.veldanix.mob.services.logging.LoggingClientListener;
import com.veldanix.mob.services.logging.LoggingResponseCodes;
import com.veldanix.mob.services.logging.messages.CcuModeResponse;
import com.veldanix.mob.services.logging.messages.EraseAllBucketDataRequest;
import com.veldanix.mob.services.logging.messages.EraseAllBucketDataResponse;
import com.veldanix.mob.services.logging.messages.GetBucketDataRequest;
import com.veldanix.mob.services.logging.messages.GetBucketDataResponse;
import com.veldanix.mob.services.logging.messages.GetCcuModeRequest;
import com.veldanix.mob.services.logging.messages.GetLogStatusRequest;
import com.veldanix.mob.services.logging.messages.GetLogStatusResponse;
import com.veldanix.mob.services.logging.messages.SetAutoStartRequest;
import com.veldanix.mob.services.logging.messages.SetAutoStartResponse;
import com.veldanix.mob.services.logging.messages.SetCcuModeRequest;
import com.veldanix.mob.services.logging.messages.SetFollowUpTimeRequest;
import com.veldanix.mob.services.logging.messages.SetFollowUpTimeResponse;

import org.jetbrains.annotations.NotNull;

public class LoggingClientKmrcImpl extends MobClient implements LoggingClient {

    /**
     * The same listener instance the base class receives, kept here under its
     * LoggingClientListener type.
     */
    public final LoggingClientListener loggingClientListener;

    public LoggingClientKmrcImpl(LoggingClientListener loggingClientListener) {
        super(loggingClientListener);
        this.loggingClientListener = loggingClientListener;
        //no reconnect
        setShallReconnect(false);
    }

    @Override
    public Response parseResponse(byte[] json) throws RrSyntaxException, RrProtocolException {
        try {
            try {
                // The base parser runs first, and only a MobUnknownResponse from it moves on to
                // the logging types. responseJsonElement and stringed, used below, are inherited
                // fields that this class never assigns.
                return super.parseResponse(json);
            } catch (MobUnknownResponse unknownResponse) {
                //continue
            }

            // A constructor that finds its key missing throws MobKeyDoesNotExist, and the next
            // type is tried. The first type in this order that accepts the element wins, so
            // reordering changes which class a message becomes.
            try {
                return new CcuModeResponse(responseJsonElement);
            } catch (MobKeyDoesNotExist unknownResponse) {
                //continue
            }

            try {
                return new SetFollowUpTimeResponse(responseJsonElement);
            } catch (MobKeyDoesNotExist unknownResponse) {
                //continue
            }

            try {
                return new SetAutoStartResponse(responseJsonElement);
            } catch (MobKeyDoesNotExist unknownResponse) {
                //continue
            }

            try {
                return new GetLogStatusResponse(responseJsonElement);
            } catch (MobKeyDoesNotExist unknownResponse) {
                //continue
            }

            try {
                return new EraseAllBucketDataResponse(responseJsonElement);
            } catch (MobKeyDoesNotExist unknownResponse) {
                //continue
            }

            try {
                return new GetBucketDataResponse(responseJsonElement);
            } catch (MobKeyDoesNotExist unknownResponse) {
                //continue
            }
        } catch (MobProtocolData | MobProtocolArg e) {
            // A MobProtocolData or MobProtocolArg from any attempt, including the base parser,
            // ends the search and is rethrown as MobResponseProtocol with the same message.
            throw new MobResponseProtocol(e.getMessage());
        }

        try {
            // Reached only when no specific type matched. The element is read as a generic
            // response with "Error" and LoggingResponseCodes; if that fails, the raw text is
            // reported in MobUnknownResponse.
            return new ServiceResponse(responseJsonElement, "Error", LoggingResponseCodes.class);
        } catch (RrProtocolException e) {
            throw new MobUnknownResponse("unknown response message received " + stringed);
        }
    }

    @Override
    public void eraseBucketData(@NotNull String memoryBucketIndex) {
        pushRequest(new EraseAllBucketDataRequest(memoryBucketIndex));
    }

    @Override
    public void eraseBucketData(@NotNull String memoryBucketIndex, @NotNull String poisonResponse) {
        EraseAllBucketDataRequest r = new EraseAllBucketDataRequest(memoryBucketIndex);
        // The poison response is set before the request is queued, so pushRequest already sees it.
        // The other poison overloads follow the same order.
        r.setPoisonResponse(poisonResponse);
        pushRequest(r);
    }

    @Override
    public void getBucketData(@NotNull String memoryBucketIndex, int sequenceNumber) {
        // The bucket index and sequence number are passed through as given; this client does no
        // paging or bounds checks.
        pushRequest(new GetBucketDataRequest(memoryBucketIndex, sequenceNumber));
    }

    @Override
    public void getBucketData(@NotNull String memoryBucketIndex, int sequenceNumber, @NotNull String poisonResponse) {
        GetBucketDataRequest r = new GetBucketDataRequest(memoryBucketIndex, sequenceNumber);
        r.setPoisonResponse(poisonResponse);
        pushRequest(r);
    }

    @Override
    public void getCcuMode() {
        pushRequest(new GetCcuModeRequest(true));
    }

    @Override
    public void getCcuMode(@NotNull String poisonResponse) {
        GetCcuModeRequest r = new GetCcuModeRequest(true);
        r.setPoisonResponse(poisonResponse);
        pushRequest(r);
    }

    @Override
    public void getLogStatus() {
        pushRequest(new GetLogStatusRequest(true));
    }

    @Override
    public void getLogStatus(@NotNull String poisonResponse) {
        GetLogStatusRequest r = new GetLogStatusRequest(true);
        r.setPoisonResponse(poisonResponse);
        pushRequest(r);
    }

    @Override
    public void setAutoStart(boolean autoStartOnOff) {
        pushRequest(new SetAutoStartRequest(autoStartOnOff));
    }

    @Override
    public void setAutoStart(boolean autoStartOnOff, @NotNull String poisonResponse) {
        SetAutoStartRequest r = new SetAutoStartRequest(autoStartOnOff);
        r.setPoisonResponse(poisonResponse);
        pushRequest(r);
    }

    @Override
    public void setCcuMode(@NotNull String CCU_Mode_off_on_blank_manu) {
        // The mode string is forwarded unchanged, with no check on its value here.
        pushRequest(new SetCcuModeRequest(CCU_Mode_off_on_blank_manu));
    }

    @Override
    public void setCcuMode(@NotNull String CCU_Mode_off_on_blank_manu, @NotNull String poisonResponse) {
        SetCcuModeRequest r = new SetCcuModeRequest(CCU_Mode_off_on_blank_manu);
        r.setPoisonResponse(poisonResponse);
        pushRequest(r);
    }

    @Override
    public void setFollowUpTime(@NotNull Integer follow_up_time) {
        pushRequest(new SetFollowUpTimeRequest(follow_up_time));
    }

    @Override
    public void setFollowUpTime(@NotNull Integer follow_up_time, @NotNull String poisonResponse) {
        SetFollowUpTimeRequest r = new SetFollowUpTimeRequest(follow_up_time);
        r.setPoisonResponse(poisonResponse);
        pushRequest(r);
    }

}
