/*
 * CCU-side base service listener: answers each request from the CCU it serves and logs it with a
 * "[BASE CCU]" prefix. A setting the CCU refuses (an RrException, for example an LED brightness
 * out of range) is answered with the exception's result instead of being thrown.
 */
package com.veldanix.mob.services.base.shell;

import com.veldanix.kmrc.request_response.Response;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.exceptions.RrException;
import com.veldanix.mob.Ccuable;
import com.veldanix.mob.MobVersion;
import com.veldanix.mob.access.AccessControlImpl;
import com.veldanix.mob.mesages.ServiceResponse;
import com.veldanix.mob.services.base.BaseServerListener;
import com.veldanix.mob.services.base.messages.BatteryStatusResponse;
import com.veldanix.mob.services.base.messages.BikeErrorsResponse;
import com.veldanix.mob.services.base.messages.EraseAllBikeErrorsResponse;
import com.veldanix.mob.services.base.messages.FactoryResetResponse;
import com.veldanix.mob.services.base.messages.GetCcuFwResponse;
import com.veldanix.mob.services.base.messages.GetCcuIdResponse;
import com.veldanix.mob.services.base.messages.GetCcuLogsResponse;
import com.veldanix.mob.services.base.messages.GetCcuStatusResponse;
import com.veldanix.mob.services.base.messages.GetKmrcVersionResponse;
import com.veldanix.mob.services.base.messages.GetVinResponse;
import com.veldanix.mob.services.base.messages.SetLedBrightResponse;
import com.veldanix.mob.services.base.messages.SetUtcSystemTimeResponse;
import com.veldanix.mob.services.base.messages.VehicleStatusResponse;
import com.veldanix.mob.utils.Formatter;

import java.util.Base64;

/**
 * Server listener for the base service on the CCU side. It uses the ccu field inherited from
 * AccessControlImpl. Each handler logs through onServiceMsg and returns a response, which the
 * request's process method stores.
 */
public class CcuBase extends AccessControlImpl implements BaseServerListener {
    public CcuBase(Ccuable ccu) {
        super(ccu);
    }

    /**
     * Builds a generic ServiceResponse holding only the given result, not tied to any one request
     * type.
     */
    @Override
    public Response errroResponseFactory(Result result) {
        return new ServiceResponse(result);
    }

    @Override
    public void onServiceErrorMsg(String msg) {
        // Error lines go to ccu.logErr, with the message passed through Formatter.indent after the
        // "[BASE CCU]" prefix.
        ccu.logErr("[BASE CCU]" + Formatter.indent(msg));
    }

    @Override
    public void onServiceMsg(String msg) {
        // Normal lines go to ccu.log with the same prefix and indentation.
        ccu.log("[BASE CCU]" + Formatter.indent(msg));
    }

    @Override
    public void onServiceOffline() {
        // The inherited isAuthorized flag is cleared before logging when the service goes offline.
        this.isAuthorized = false;
        onServiceMsg("services offline");
    }

    @Override
    public void onServiceOnline() {
        // Going online only logs; it does not set isAuthorized back.
        onServiceMsg("services online");
    }

    @Override
    public EraseAllBikeErrorsResponse onEraseAllBikeErrors() {
        // The erase runs first, then the log line. The answer is always true, since no failure
        // path exists here.
        ccu.eraseBikeErrors();
        onServiceMsg("erased all bike errors");
        return new EraseAllBikeErrorsResponse(true);
    }

    @Override
    public FactoryResetResponse onFactoryReset() {
        // The reset is given the CCU's current password, read from ccu.getPassword() just before
        // the call.
        ccu.setFactoryResetState(ccu.getPassword());
        onServiceMsg("factory reset");
        return new FactoryResetResponse(true);
    }

    @Override
    public BatteryStatusResponse onGetBatteryStatus() {
        onServiceMsg("get battery status");
        return new BatteryStatusResponse(ccu.getBatteryStatus());
    }

    @Override
    public BikeErrorsResponse onGetBikeErrors() {
        onServiceMsg("get bike errors");
        // The errors come from ccu.getNewRandomBikeErrors() on every call, not from a list kept in
        // this class.
        return new BikeErrorsResponse(ccu.getNewRandomBikeErrors());
    }

    @Override
    public GetCcuFwResponse onGetCcuFw() {
        onServiceMsg("get CCU firmware version");
        return new GetCcuFwResponse(ccu.getCcuFirmwareVersion());
    }

    @Override
    public GetCcuIdResponse onGetCcuId() {
        onServiceMsg("get CCU identifier");
        return new GetCcuIdResponse(ccu.getCcuId());
    }

    @Override
    public GetCcuLogsResponse onGetCcuLogs() {
        onServiceMsg("get CCU logs");
        // Raw log bytes are Base64-encoded so they fit in a JSON string. For example, bytes 0x41
        // 0x42 0x43 become "QUJD", and an empty array becomes "".
        return new GetCcuLogsResponse(Base64.getEncoder().encodeToString(ccu.getCcuLogs()));
    }

    @Override
    public GetCcuStatusResponse onGetCcuStatus() {
        onServiceMsg("get CCU status");
        return new GetCcuStatusResponse(ccu.getCcuStatus());
    }

    @Override
    public GetKmrcVersionResponse onGetKmrcVersion() {
        onServiceMsg("get KMRC version");
        // The version comes from MobVersion, not from the ccu object.
        return new GetKmrcVersionResponse(MobVersion.get());
    }

    @Override
    public VehicleStatusResponse onGetVehicleStatus() {
        onServiceMsg("get vehicle status");
        return new VehicleStatusResponse(ccu.getNewRandomVehicleStatus());
    }

    @Override
    public GetVinResponse onGetVin() {
        onServiceMsg("get VIN");
        return new GetVinResponse(ccu.getVin());
    }

    @Override
    public SetLedBrightResponse onSetLedBrightness(Integer brightness) {
        // The setter runs first. The log line and the success answer echoing the brightness follow
        // only if it returns normally.
        try {
            ccu.setLedBrightness(brightness);
            onServiceMsg("set LED brightness " + brightness);
            return new SetLedBrightResponse(brightness);
        } catch (RrException e) {
            onServiceErrorMsg("set LED brightness " + e.getMessage());
            return new SetLedBrightResponse(e.result());
        }
    }

    @Override
    public SetUtcSystemTimeResponse onSetUtcSystemTime(Long secondsSinceEpoch) {
        // The time is set first. Logging and the echoed success answer follow only if no exception
        // was thrown.
        try {
            ccu.setUtcSystemTime(secondsSinceEpoch);
            onServiceMsg("set UTC system time " + secondsSinceEpoch);
            return new SetUtcSystemTimeResponse(secondsSinceEpoch);
        } catch (RrException e) {
            onServiceErrorMsg("set UTC system time " + e.getMessage());
            return new SetUtcSystemTimeResponse(e.result());
        }
    }
}
