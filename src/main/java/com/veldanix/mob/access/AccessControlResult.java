/*
 * Client side of a CCU service login: whether access was granted, the result, the CCU's software
 * version and its VIN (either may be null).
 */
package com.veldanix.mob.access;

import com.veldanix.kmrc.request_response.RRListener;
import com.veldanix.kmrc.request_response.Result;

public interface AccessControlResult extends RRListener {
    void onLoginResult(boolean loggedIn, Result result, String swVersion, String vin);
}
