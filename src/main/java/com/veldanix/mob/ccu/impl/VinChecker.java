/*
 * Checks the VIN a CCU reports at login. REQUEST: a service for a known bike accepts only that
 * bike's VIN (any VIN while none is expected yet). CLAIMING: a claim needs the CCU to report a
 * VIN. A login that failed is passed on as it is; a refused VIN gives CcuServiceError.VIN_ERROR.
 */
package com.veldanix.mob.ccu.impl;

import com.veldanix.kmrc.request_response.Result;
import com.veldanix.kmrc.request_response.RrResponseCodes;
import com.veldanix.mob.ccu.CcuServiceError;

import org.jetbrains.annotations.Nullable;

public class VinChecker {
    public enum VinCheckMode {
        REQUEST,
        CLAIMING
    }

    private VinChecker() {
    }

    public static Result check(Result loginResult, @Nullable String vin, @Nullable String expectedVin, VinCheckMode mode) {
        if (loginResult.getResponseCode() != RrResponseCodes.SUCCESS) return loginResult;
        if (mode == VinCheckMode.CLAIMING && (vin == null || vin.isEmpty())) return new Result(CcuServiceError.VIN_ERROR, "the CCU reports no VIN");
        if (mode == VinCheckMode.REQUEST && expectedVin != null && !expectedVin.isEmpty() && !expectedVin.equalsIgnoreCase(vin)) {
            return new Result(CcuServiceError.VIN_ERROR, "the CCU reports VIN " + vin + ", expected " + expectedVin);
        }
        return loginResult;
    }

    public static Result check(Result loginResult, @Nullable String vin, @Nullable Integer displacement, VinCheckMode mode) {
        return check(loginResult, vin, (String) null, mode);
    }
}
