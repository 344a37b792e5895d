/*
 * Server-side access control of a CCU service: login with the CCU password, the authorization
 * state, and the answer to a request that is not allowed. The factory password must be changed
 * before a service grants access.
 */
package com.veldanix.mob.access;

import com.veldanix.kmrc.request_response.RRListener;
import com.veldanix.kmrc.request_response.Result;
import com.veldanix.mob.exceptions.MobSetPasswordRequired;
import com.veldanix.mob.exceptions.MobUnauthorized;
import com.veldanix.mob.mesages.LoginResponse;

public interface AccessControl extends RRListener {
    String FACTORYPASSWORD = "factory";

    void isAuthorized() throws MobUnauthorized, MobSetPasswordRequired;

    AccessDeniedResponse onAccessDeniedRequest(Result result);

    LoginResponse onLoginRequest(String password);
}
