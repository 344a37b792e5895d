/*
 * Builds the login answer of a (virtual) CCU with the VIN it reports.
 */
package com.veldanix.mob.utils;

import com.veldanix.mob.MobVersion;
import com.veldanix.mob.VinLookupMode;
import com.veldanix.mob.mesages.LoginResponse;

public class VinHelper {
    private VinHelper() {
    }

    public static LoginResponse createLoginResponseWithVin(boolean loggedIn, VinLookupMode vinLookupMode, String vin) {
        LoginResponse loginResponse = new LoginResponse(loggedIn);
        loginResponse.vin = vin;
        loginResponse.swVersion = "VirtCcu-" + MobVersion.get();
        return loginResponse;
    }
}
